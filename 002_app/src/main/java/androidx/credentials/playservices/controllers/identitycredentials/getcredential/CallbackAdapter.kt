/*
 * Routes callbacks from many unrelated interfaces through one adapter object: each overridden
 * method casts the stored target to the type that callback needs and forwards work to it, with
 * kind choosing among branches where one interface serves several uses. Both target and kind are
 * fixed at construction, so a target that does not match the invoked callback fails with a
 * ClassCastException only at call time. The largest path, sendRequest, posts a log batch as
 * gzip-compressed JSON. It maps connection and encoding failures to status codes, and turns the
 * server reply into a BackendResponse that carries either a redirect URL or a wait time.
 */
package androidx.credentials.playservices.controllers.identitycredentials.getcredential

import transport.BackendResponse

import loading.LoadListener


import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import sqlite.OpenHelperFactory

import json.JsonDataEncoder
import json.JsonEncoderContext

import android.content.Context
import android.util.Log

import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController
import androidx.media3.common.C
import androidx.media3.common.G_2
import androidx.media3.common.S_2
import androidx.media3.common.f0_2
import androidx.media3.common.q0_2
import androidx.media3.exoplayer.trackselection.h_2
import androidx.media3.exoplayer.trackselection.k_2
import androidx.media3.exoplayer.trackselection.p_2

import app.auth.CredentialHolder
import app.credentials.CredentialRequest

import caption.CaptionGroup

import cct.CctBackend
import cct.HttpRequest

import cea.CaptionUtil

import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.collect.ImmutableList
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.util.Util
import com.mux.stats.sdk.muxstats.INetworkRequest
import com.theoplayer.android.internal.util.Condition
import com.theoplayer.android.internal.util.ResultCallback

import db.OpenHelperCallback

import encoding.EncoderException

import extractor.CaptionReader

import framework.FrameworkOpenHelper

import functions.ObserverFunction

import indexing.Message

import logging.Logging

import payload.LogBatch
import payload.LogResponse

import snapshot.Snapshots

import text.CueSerializer

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import subtitle.CueSample
import subtitle.SubtitleCollector
import subtitle.TimedCues

import util.ReplyProxy
import util.FeatureFlags
import util.BaseReceiverClient

import transfer.TransferListener

import playback.InitState

// One adapter serving many callback interfaces; [kind] selects what each callback does with [target].
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : OnSuccessListener<Any?>, p_2, Util.Consumer<Any?>,
    INetworkRequest.IMuxNetworkRequestsCompletion, ResultCallback<Any?>, LoadListener, Condition<Any?>,
    OpenHelperFactory, ReplyProxy<Any?>, FeatureFlags<Any?>, TransferListener {

    /**
     * Every event is cast to TimedCues before branching, so both kinds require that event type.
     * Kind 14 turns the cues into an encoded sample, while any other kind appends the raw event to
     * a list builder.
     */
    override fun accept(event: Any?) {
        val e = event as TimedCues
        when (kind) {
            14 -> {
                // record the sample and output it once it reaches the seek position
                val target = target as SubtitleCollector
                val cue = CueSample(e.startTimeUs, CueSerializer.encode(e.cues, e.durationUs))
                target.samples.add(cue)
                val j = target.seekTimeUs
                // Every sample is kept in samples, but it is output only if it ends at or after
                // seekTimeUs. When seekTimeUs is C.TIME_UNSET, every sample is output.
                if (j == C.TIME_UNSET || e.endTimeUs >= j) {
                    // Example: with seekTimeUs at 5,000,000, a cue ending at 4,900,000 stays only
                    // in samples, while one ending exactly at 5,000,000 is output because the
                    // comparison is inclusive.
                    target.output(cue)
                }
            }
            else -> {
                // Any kind other than 14 collects events into the builder in arrival order.
                val target = target as ImmutableList.Builder<Any>
                target.add(e)
            }
        }
    }

    /**
     * Adds one h_2 entry for each index from 0 up to group.a, passing the tracks element at that
     * index. tracks must hold at least group.a entries, or indexing throws. When group.a is 0, the
     * result is an empty list.
     */
    override fun a(type: Int, group: f0_2, tracks: IntArray): ImmutableList<Any> {
        val builder = ImmutableList.builder<Any>()
        for (i in 0 until group.a) {
            val t = target as k_2
            builder.add(
                h_2(type, group, i, t, tracks[i])
            )
        }
        return builder.build()
    }

    /**
     * Inverts the wrapped condition, so exactly the arguments the target rejects pass here.
     */
    override fun check(arg: Any?): Boolean {
        val target = target as Condition<Any?>
        return !target.check(arg)
    }

    /**
     * Both kinds read outputs from a CaptionReader target with the same arguments. Kind 27 hands
     * the data to CaptionUtil.consume and every other kind to consumeCcData.
     */
    override fun onTransferUpdate(p1: Long, p2: BaseReceiverClient) {
        when (kind) {
            27 -> {
                val t = target as CaptionReader
                CaptionUtil.consume(p1, p2, t.outputs)
            }
            else -> {
                val t = target as CaptionReader
                CaptionUtil.consumeCcData(p1, p2, t.outputs)
            }
        }
    }

    /**
     * The result is cast to Void?, so only null passes; any other value throws.
     */
    override fun onResult(arg1: Any?) {
        val target = target as com.theoplayer.android.internal.player.p_2
        target.a(arg1 as Void?)
    }

    /**
     * Connection and encoding failures while writing the body are reported as a BackendResponse
     * instead of thrown. Failures after that point, such as reading the response code, still
     * propagate as IOException.
     */
    fun sendRequest(request: HttpRequest): BackendResponse {
        val b = target as CctBackend
        val tag = Logging.tag("CctTransportBackend")
        // Request details are logged only when INFO is enabled for this tag.
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = request.url as URL
        if (loggable) {
            Log.i(
                tag,
                String.format("Making request to: %s", url)
            )
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is a fixed 30 seconds, while the read timeout comes from the
        // backend.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(b.readTimeout)
        connection.setDoOutput(true)
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the caller as a
        // status plus the Location URL.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty(
            "User-Agent",
            "datatransport/3.1.8 android/"
        )
        // Content-Encoding gzip matches the GZIPOutputStream wrapping below. Accept-Encoding
        // allows a compressed reply, which is unwrapped when the response is read.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key; a null key omits it.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty(
                "X-Goog-Api-Key",
                apiKey
            )
        }
        try {
            // The gzip stream is closed inside the output stream's use block, so its trailer is
            // written before the underlying connection stream closes.
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { it ->
                    val dataEncoder = b.dataEncoder
                    val event = request.body as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(it))
                    val cctEncoding = dataEncoder.encoder as JsonDataEncoder
                    // A fresh encoder context is built for each request from the configured
                    // encoders, so no writer state carries across calls.
                    val encoder = JsonEncoderContext(
                        writer,
                        cctEncoding.objectEncoders,
                        cctEncoding.valueEncoders,
                        cctEncoding.fallbackEncoder,
                        cctEncoding.ignoreNullValues
                    )
                    encoder.encode(event)
                    encoder.finish()
                    // Flushing pushes buffered JSON text into the gzip stream before the use
                    // blocks close it; the BufferedWriter itself is never closed here.
                    encoder.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // Connection failures map to 500, and encoding or other I/O failures while writing map
            // to 400. Each comes with no redirect URL and a zero wait.
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null, 0L)
        } catch (e2: UnknownHostException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
            return BackendResponse(500, null, 0L)
        } catch (e3: EncoderException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
            return BackendResponse(400, null, 0L)
        } catch (e4: IOException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return BackendResponse(400, null, 0L)
        }
        // Reading the response code lies outside the try, so an IOException here propagates to the
        // caller.
        val responseCode = connection.getResponseCode()
        val statusTag = Logging.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(
                statusTag,
                String.format("Status Code: %d", responseCode)
            )
        }
        Logging.debug(
            connection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        Logging.debug(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // Example: a 307 with a Location header returns code 307, that URL and wait 0. A 404
        // returns 404 with no URL. Only a 200 reaches body parsing.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return BackendResponse(responseCode, URL(connection.getHeaderField("Location")), 0L)
        }
        if (responseCode != 200) {
            return BackendResponse(responseCode, null, 0L)
        }
        // The body is gunzipped only when the response's Content-Encoding header is gzip;
        // otherwise the raw stream is parsed. The wait time parsed from the LogResponse becomes
        // the response's nextRequestWaitMillis.
        return connection.getInputStream().use { responseInputStream ->
            val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(responseInputStream)
            } else {
                responseInputStream
            }
            stream.use {
                val nextRequestWaitMillis =
                    LogResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                BackendResponse(responseCode, null, nextRequestWaitMillis)
            }
        }
    }

    override fun onBytesLoaded(p1: Int, p2: Long, p3: Long) {
        val t = target as com.theoplayer.android.internal.upstream.k_2
        com.theoplayer.android.internal.upstream.k_2.a(t, p1, p2, p3)
    }

    override fun apply(arg: Any?): Unit {
        (target as CustomerPlayerData).update(arg as CustomerPlayerData)
    }

    /**
     * The observers list is read and then reassigned to the result of Message.plus while holding
     * Snapshots.lock. Another registration that uses the same lock therefore cannot interleave
     * between the read and the write and drop this observer.
     */
    fun registerCallback() {
        val n = target as ObserverFunction
        synchronized(Snapshots.lock) {
            val w = Snapshots.observers as List<Any?>
            Snapshots.observers = Message.plus(w, n)
        }
    }

    /**
     * Here the argument is the listener and the target is the value delivered to it. Kinds 18 to
     * 23 each select one listener method, and any other kind reports a video size change. Kind 21
     * reads metadata from the player at call time rather than from a stored value.
     */
    override fun invoke(arg: Any?) {
        val t = arg as S_2
        when (kind) {
            18 -> t.onMediaMetadataChanged(target as G_2)
            19 -> t.onTrackSelectionParametersChanged(target as com.theoplayer.android.internal.trackselection.c_2.b_2)
            20 -> t.onCues(target as CaptionGroup)
            21 -> t.onMediaMetadataChanged((target as InitState).player.mediaMetadata)
            22 -> t.onMetadata(target as androidx.media3.common.I_2)
            23 -> t.onCues(target as ImmutableList<*>)
            else -> t.onVideoSizeChanged(target as q0_2)
        }
    }

    /**
     * Kind 0 forwards the success result to GetCredentialController with a credential holder
     * target. Every other kind forwards it to the digital credential controller with a request
     * target.
     */
    override fun onSuccess(arg: Any?) {
        when (kind) {
            0 -> {
                GetCredentialController.f(target as CredentialHolder, arg)
            }
            else -> {
                CredentialProviderGetDigitalCredentialController.g(target as CredentialRequest, arg)
            }
        }
    }

    override fun onComplete(p1: Boolean) {
        INetworkRequest.b(
            target as com.mux.stats.sdk.muxstats.INetworkRequest.IMuxNetworkRequestsCompletion2,
            p1
        )
    }

    /**
     * A null or empty database name is rejected before any helper is built. The two true flags
     * passed to FrameworkOpenHelper are the same for every helper this factory creates.
     */
    override fun createOpenHelper(arg: OpenHelperConfig): OpenHelper {
        val c = target as Context
        val n = arg.callback as OpenHelperCallback
        val s = arg.name as String?
        if (s == null || s.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(c, s, n, true, true)
    }
}
