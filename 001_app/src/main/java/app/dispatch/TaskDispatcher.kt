/*
 * Each interface method casts the stored target to the type it needs and forwards the work to it:
 * codec matching against a media format, cache progress reporting, reflective object creation,
 * committing IME content to a view, credential success callbacks, ad progress, event-store upkeep
 * jobs and time-to-sample conversion. Only construct, onSuccess and execute read kind; every other
 * method relies on the target already having the type it casts to. Both fields are set once and
 * never change, so calls share no other state and need no particular order.
 */
package app.dispatch

import app.auth.RequestContext
import app.auth.CredentialHolder
import app.auth.CredentialCallbacks
import app.config.ConfigHolder
import app.credentials.CredentialRequest
import app.adapter.InputContentSource
import app.adapter.MultiKindAdapter
import content.ContentInfoBuilder
import app.content.ContentInfoBuilderImpl
import app.content.ContentCommitter
import android.view.View
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.media3.common.Format
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.gms.tasks.OnSuccessListener
import com.theoplayer.android.internal.util.ResultCallback
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.HashMap
import app.sync.EventListener2
import app.codec.MediaListener
import app.codec.MediaMatcher
import app.codec.MediaUtils
import app.cache.PlayerListener
import app.download.ProgressState
import app.util.MathUtils
import app.task.TaskListener
import app.task.TaskResult
import app.session.SessionController
import app.extractor.MediaTimeline
import app.extractor.MediaTrack2
import app.json.JsonSerializable
import app.json.ObjectFactory
import app.reflect.ReflectionHelper
import app.request.NetworkRequest
import app.callback.ResultCallbackHolder
import app.callback.IntegrationResult
import app.persistence.EventStore
import app.metrics.SummaryHolder
import app.metrics.DropReason
import app.log.LogEventBuilder
import app.transform.CursorMapper
import app.upload.MetricsHolder
import app.upload.MetricsUploader
import app.query.PredicateFactory
import app.event.MetricEvent

// One callback type for many call sites; [kind] selects what each method does with [target].
class TaskDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : ContentProgressProvider, EventListener2, ResultCallback<Any?>, MediaListener, OnSuccessListener<Any?>, PlayerListener, TaskListener, MediaTimeline, JsonSerializable {

    /**
     * The config argument is not stored; only the context becomes the target, with kind 1.
     */
    constructor(context: RequestContext, config: ConfigHolder) : this(context, 1)

    /**
     * Kind 14 pairs with invokeMethod, which casts the target back to ResultCallbackHolder.
     */
    constructor(holder: ResultCallbackHolder) : this(holder, 14)

    /**
     * The target must be a Format and the argument a MediaMatcher; the result is 1 for a usable
     * codec and 0 otherwise.
     */
    override fun matches(o: Any): Int {
        val codecInfo = o as MediaMatcher
        val format = target as Format
        val sampleMimeType = format.sampleMimeType
        val mimeType = codecInfo.mimeType
        // The codec's mime type may equal either the sample mime type or the alternative one from
        // MediaUtils. Because && short-circuits, the two support checks run only after a mime
        // match, and isCodecSupported is always asked with false.
        return if ((mimeType == sampleMimeType || mimeType == MediaUtils.alternativeMimeType(format)) && codecInfo.isCodecSupported(format, false) && codecInfo.isFormatSupported(format)) 1 else 0
    }

    /**
     * The target must be a ProgressState; its listener is read on each call, so a listener set or
     * cleared later takes effect on the next report.
     */
    override fun reportProgress(contentLength: Long, bytesCached: Long, newBytesCached: Long) {
        val state = target as ProgressState
        // With no listener the call returns before computing anything.
        if (state.listener == null) return
        // A contentLength of -1 or 0 yields the -1.0f value instead of calling MathUtils.ratio, so
        // ratio never gets a zero total. For example, contentLength 0 and bytesCached 0 report
        // -1.0f.
        val percent = if (contentLength != -1L && contentLength != 0L) MathUtils.ratio(bytesCached, contentLength) else -1.0f
        state.listener!!.onProgress(contentLength, bytesCached, percent)
    }

    /**
     * Kind 18 expects a Constructor invoked with no arguments; any other kind expects a Class and
     * hands creation to ObjectFactory.
     */
    override fun construct(): Any? {
        val value = target
        when (kind) {
            18 -> {
                val constructor = value as Constructor<*>
                try {
                    // Each failure is rethrown as a RuntimeException that names the constructor.
                    // For InvocationTargetException the wrapped cause is attached instead of the
                    // wrapper, so callers see the constructor's own exception.
                    return constructor.newInstance()
                } catch (e: InstantiationException) { throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.describe(constructor)}' with no args", e)
                } catch (e: InvocationTargetException) { throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.describe(constructor)}' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    val helper = ReflectionHelper.helper
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e) }
            }
            else -> {
                val type = value as Class<*>
                // Any exception from the factory is wrapped with a message naming the type.
                try { return ObjectFactory.instance.create(type)
                } catch (e: Exception) { throw RuntimeException("Unable to create instance of ${type}. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e) }
            }
        }
    }

    /**
     * Returns false if the permission request fails, and otherwise whatever the receive step
     * reports. The target must be a View, and content.target must be an InputContentSource.
     */
    fun commitContent(content: MultiKindAdapter, flags: Int, bundle: Bundle?): Boolean {
        var bundle = bundle
        // Permission is requested only on API 25 or newer and only when bit 1 of flags is set;
        // other bits are ignored.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try { (content.target as InputContentSource).requestPermission() }
            catch (e: Exception) { Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e); return false }
            val parcelable = (content.target as InputContentSource).unwrap() as Parcelable
            // The caller's bundle is copied, not changed, before the parcelable is added; with no
            // bundle a new empty one is made.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val info = content.target as InputContentSource
        // The clip holds exactly one item, the content URI, under the source's description.
        val data = ClipData(info.description, ClipData.Item(info.getContentUri()))
        // API 31 or newer builds through MultiKindAdapter with source 2; older versions fill
        // ContentInfoBuilderImpl's clip and source fields directly, so both paths get the same
        // clip and source.
        val builder: ContentInfoBuilder = if (Build.VERSION.SDK_INT >= 31) MultiKindAdapter(data, 2)
            else ContentInfoBuilderImpl(0).apply { this.clip = data; this.source = 2 }
        builder.setLinkUri(info.getLinkUri())
        builder.setExtras(bundle)
        val contentInfo = builder.build()
        // True only when receiveContent returns null.
        return ContentCommitter.receiveContent(target as View, contentInfo) == null
    }

    /**
     * Arguments are passed through unchanged to the holder.
     */
    fun invokeMethod(request: NetworkRequest, name: String, value: String) { (target as ResultCallbackHolder).invoke(request, name, value) }

    /**
     * Kinds 9, 12, 13 and 20 to 28 each route the target and result to their own static handler.
     * Any other kind, including 1 and 14 from the secondary constructors, takes the default
     * branch, which casts the target to CredentialHolder.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            20 -> CredentialProviderPlayServicesImpl.`$r8$lambda$J32sPMz85cxGkBJwfxnJCAq067Q`(target as androidx.credentials.playservices.a_2, result)
            21 -> CredentialProviderPlayServicesImpl.`$r8$lambda$ghKlOJ2C3_eb2a7qz75wiFvx2qs`(target as androidx.credentials.playservices.b_2, result)
            26 -> CredentialProviderGetSignInIntentController.c(target as CredentialRequest, result)
            22 -> CredentialProviderPlayServicesImpl.`$r8$lambda$7ZFGKvilATWIY5wUZ9wYqBrHTpU`(target as androidx.credentials.playservices.d, result)
            13 -> SignalCredentialStateController.d(target as CredentialCallbacks, result)
            9 -> CredentialProviderCreateRestoreCredentialController.g(target as CredentialHolder, result)
            12 -> CredentialProviderGetRestoreCredentialController.f(target as CredentialHolder, result)
            23 -> CredentialProviderBeginSignInController.l(target as CredentialRequest, result)
            24 -> CredentialProviderCreatePasswordController.d(target as CredentialRequest, result)
            28 -> CreatePasswordCredentialController.g(target as CredentialRequest, result)
            25 -> CredentialProviderCreatePublicKeyCredentialController.s(target as CredentialRequest, result)
            27 -> CreateDigitalCredentialController.k(target as CredentialRequest, result)
            else -> CreatePublicKeyCredentialController.p(target as CredentialHolder, result)
        }
    }

    override fun getContentProgress(): VideoProgressUpdate { return com.theoplayer.android.internal.ads.ima.i_2.a(target as com.theoplayer.android.internal.ads.ima.i_2) }
    /**
     * Asks the controller's factory for a result on each call rather than keeping one.
     */
    override fun get(): TaskResult { return (target as SessionController).factory.create() }

    /**
     * Kinds 4, 3 and 2 run maintenance on the event store; every other kind schedules stored
     * metric events through the uploader.
     */
    override fun execute(): Any? {
        val value = target
        when (kind) {
            4 -> {
                // Clearing the dropped-event counts and stamping the last upload time share one
                // transaction, so either both take effect or neither does.
                val store = (value as MetricsHolder).store as EventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The clock's current time is written straight into the SQL text.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${store.clock.getTime()}").execute()
                    database.setTransactionSuccessful()
                } finally { database.endTransaction() }
                return null
            }
            // Deletes events older than maxAgeMs, first recording how many were dropped for each
            // transport as TOO_OLD. For example, a clock of 10000 and maxAgeMs of 3000 give a
            // cutoff of 7000, so only rows with timestamp_ms below 7000 are counted and then
            // deleted.
            3 -> {
                val store = value as EventStore
                val cutoff = store.clock.getTime() - store.config.maxAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // The count query and the delete share this one argument array, so both use
                    // the same cutoff within the transaction.
                    val selectionArgs = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs)
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvents(count, DropReason.TOO_OLD, transportName)
                        }
                    } finally { cursor.close() }
                    // The cursor is closed before the delete runs.
                    val delete = database.delete("events", "timestamp_ms < ?", selectionArgs)
                    database.setTransactionSuccessful()
                    // Returns the number of deleted rows; the finally block still ends the
                    // transaction after this return.
                    return delete
                } finally { database.endTransaction() }
            }
            // Reads every dropped-event row and folds it through a CursorMapper that shares this
            // store, map and builder, giving a SummaryHolder.
            2 -> {
                val store = value as EventStore
                val defaultValue = SummaryHolder.defaultValue
                // The builder starts with no window, no global metrics, an empty source metrics
                // list and an empty namespace before the mapper fills it.
                val builder = LogEventBuilder(10); builder.window = null; builder.sourceMetrics = ArrayList<Any?>(); builder.globalMetrics = null; builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    val cursor = database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>())
                    val summary = EventStore.readCursor(cursor, CursorMapper(store, map, builder, 3)) as SummaryHolder
                    database.setTransactionSuccessful()
                    return summary
                } finally { database.endTransaction() }
            }
            else -> {
                val uploader = value as MetricsUploader
                val store = uploader.store as EventStore
                // The events come from store.inTransaction with a PredicateFactory of kind 2; each
                // one is scheduled with the arguments 1 and false.
                val iter = store.inTransaction(PredicateFactory(2)) as Iterable<MetricEvent>
                for (metricEvent in iter) { uploader.scheduler.schedule(metricEvent, 1, false) }
                return null
            }
        }
    }

    /**
     * The result is cast to Void? before the handler receives it, so a value of any other type
     * fails the cast.
     */
    override fun onResult(o: Any?) { com.theoplayer.android.internal.integration.c.a(target as IntegrationResult, o as Void?) }
    /**
     * Multiplies before dividing so that sub-second times keep precision, then clamps to the range
     * 0 to totalSamples - 1. For example, at 44100 Hz, 500000 µs gives index 22050; a negative
     * time gives 0, and a time past the end gives the last sample.
     */
    override fun toSampleIndex(timeUs: Long): Long { return MathUtils.clamp(timeUs * (target as MediaTrack2).sampleRate / 1000000L, 0L, (target as MediaTrack2).totalSamples - 1) }

}
