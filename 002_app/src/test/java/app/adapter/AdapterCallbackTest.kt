/*
 * Robolectric tests for CallbackAdapter, built from a target object and an integer, driving its
 * methods for many kinds of target. Each test builds a target, wraps it, calls the adapter method
 * and then reads the target's own state back: subtitle samples and outputs, caption bytes in every
 * output, relayed callback results, merged player data, registered snapshot observers, listener
 * calls and database files created.
 */
package app.adapter

import android.database.sqlite.SQLiteDatabase
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.CallbackAdapter
import androidx.media3.common.*
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.trackselection.*
import caption.CaptionGroup
import com.google.common.collect.ImmutableList
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.muxstats.INetworkRequest
import com.theoplayer.android.internal.trackselection.c_2
import com.theoplayer.android.internal.upstream.k_2 as LoadSource
import extractor.*
import functions.ObserverFunction
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import playback.InitState
import snapshot.Snapshots
import sqlite.OpenHelperConfig
import subtitle.*
import util.BaseReceiverClient
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdapterCallbackTest {
    /**
     * One shared cue list is used as the payload wherever only timing matters.
     */
    private val cues = listOf(Cue.Builder().setText("hi").build())
    /**
     * Lets byte values above 127, such as 0xFF, be written as ints; each int keeps only its low
     * byte.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Test
    fun acceptRecordsSamplesAndOutputsFromTheSeek() {
        val collector = SubtitleCollector(2_000_000)
        val adapter = CallbackAdapter(collector, 14)
        adapter.accept(TimedCues(cues, 0, 1_000_000))
        adapter.accept(TimedCues(cues, 1_500_000, 500_000))
        // Clearing the seek time lets later cues be written whatever their time, so the third cue
        // at 0 reaches written although the first cue at 0 did not.
        collector.seekTimeUs = C.TIME_UNSET
        adapter.accept(TimedCues(cues, 0, 10))
        assertEquals(listOf(0L, 1_500_000L, 0L), collector.samples.map { it.timeUs })
        assertEquals(listOf(1_500_000L, 0L), collector.written.map { it.timeUs })
        // With an ImmutableList.Builder as target, accept appends each TimedCues unchanged, in
        // call order.
        val builder = ImmutableList.builder<Any>()
        val items = listOf(TimedCues(cues, 0, 1), TimedCues(cues, 5, 1)).onEach { CallbackAdapter(builder, 3).accept(it) }
        assertEquals(items, builder.build())
    }

    @Test
    fun onTransferUpdateWritesCaptionBytesToEveryOutput() {
        // Two outputs check that each caption sample is copied to every output, not only the
        // first.
        val outputs = arrayOf(CaptionOutput(), CaptionOutput())
        val sei = bytes(5, 2, 1, 2, 4, 16, 0xB5, 0, 0x31, 0x47, 0x41, 0x39, 0x34, 3, 0x42, 0xFF, 0xFC, 0x94, 0x20, 0xFC, 0x94, 0x2C, 0x80)
        // The timestamp given to onTransferUpdate becomes the sample time, 1000 here.
        CallbackAdapter(CaptionReader(outputs), 27).onTransferUpdate(1000, BaseReceiverClient(sei))
        val plain = CallbackAdapter(CaptionReader(outputs), 0)
        plain.onTransferUpdate(2000, BaseReceiverClient(bytes(0x41, 0xFF, 0xFC, 0x80, 0x80)))
        plain.onTransferUpdate(3000, BaseReceiverClient(bytes(0x01, 0xFF, 0xFC, 0x80, 0x80))) // no process flag
        for (output in outputs) {
            // Each output holds only two samples, so the update at 3000 produced none.
            assertEquals(listOf(1000L, 2000L), output.samples.map { it.timeUs })
            assertArrayEquals(bytes(0xFC, 0x94, 0x20, 0xFC, 0x94, 0x2C), output.samples[0].data)
            assertArrayEquals(bytes(0xFC, 0x80, 0x80), output.samples[1].data)
        }
    }

    @Test
    fun trackInfosNegationAndRelays() {
        // Only two infos come back: the first call gives renderer 3 with tracks 0 and 1 taking
        // support values 4 and 1, leaving 9 unused, and the second call with an empty array adds
        // nothing.
        val infos = CallbackAdapter(k_2(), 0).a(3, f0_2(2), intArrayOf(4, 1, 9)) + CallbackAdapter(k_2(), 0).a(1, f0_2(0), IntArray(0))
        assertEquals(listOf(listOf(3, 0, 4), listOf(3, 1, 1)), infos.map { (it as h_2).run { listOf(rendererIndex, trackIndex, formatSupport) } })

        // The wrapped condition is inverted: it accepts x, so check returns false for x and true
        // for y.
        val not = CallbackAdapter(com.theoplayer.android.internal.util.Condition<Any?> { it == "x" }, 0)
        assertEquals(listOf(false, true), listOf(not.check("x"), not.check("y")))

        val got = ArrayList<Any?>()
        val relay = CallbackAdapter(com.theoplayer.android.internal.player.p_2 { got.add(it) }, 0)
        // A null result is relayed into got, while a String makes the relay throw
        // ClassCastException and adds nothing.
        relay.onResult(null)
        assertThrows(ClassCastException::class.java) { relay.onResult("done") }
        val source = LoadSource()
        // The index, loaded and total byte counts reach the load source unchanged, checked through
        // the string 2 100 400.
        CallbackAdapter(source, 0).onBytesLoaded(2, 100, 400)
        got.add("${source.lastIndex} ${source.lastBytesLoaded} ${source.lastBytesTotal}")
        val completion = INetworkRequest.IMuxNetworkRequestsCompletion2 { ok, _ -> got.add(ok) }
        CallbackAdapter(completion, 0).onComplete(true)
        CallbackAdapter(completion, 0).onComplete(false)
        // Both credential callbacks receive the result as passed, whichever integer the adapter
        // was built with.
        CallbackAdapter(app.auth.CredentialHolder { got.add("holder:$it") }, 0).onSuccess("r1")
        CallbackAdapter(app.credentials.CredentialRequest { got.add("request:$it") }, 7).onSuccess("r2")
        assertEquals(listOf(null, "2 100 400", true, false, "holder:r1", "request:r2"), got)

        val data = CustomerPlayerData().apply { playerName = "linear"; viewerUserId = "u1" }
        // apply copies the fields the argument sets over the target and leaves the rest, such as
        // viewerUserId, unchanged.
        CallbackAdapter(data, 0).apply(CustomerPlayerData().apply { playerName = "milb zone"; subPropertyId = "s" })
        assertEquals(listOf("milb zone", "s", "u1"), listOf(data.playerName, data.subPropertyId, data.viewerUserId))

        // Snapshots.observers is read statically, so the test compares with its value before
        // registering instead of assuming it is empty; each registerCallback appends one observer
        // in order.
        val before = Snapshots.observers
        val observers = listOf(ObserverFunction {}, ObserverFunction {})
        observers.forEach { CallbackAdapter(it, 0).registerCallback() }
        assertEquals(before + observers, Snapshots.observers)
    }

    @Test
    fun invokeCallsTheListenerMethodOfItsKind() {
        val calls = ArrayList<Any?>()
        val listener = object : S_2 {
            override fun onMediaMetadataChanged(m: G_2) { calls.add(m) }
            override fun onTrackSelectionParametersChanged(p: c_2.b_2) { calls.add(p) }
            override fun onCues(g: CaptionGroup) { calls.add(g) }
            override fun onCues(c: ImmutableList<*>) { calls.add(c) }
            override fun onMetadata(m: I_2) { calls.add(m) }
            override fun onVideoSizeChanged(v: q0_2) { calls.add(v) }
        }
        val current = G_2("now", null)
        val payloads = listOf(G_2("t", "a"), c_2.b_2("en"), CaptionGroup(emptyList(), 0), InitState(InitState.Player(current)),
            I_2(5, emptyList()), ImmutableList.of("c"), q0_2(1920, 1080))
        // The integer runs from 18 up, one per payload, and each invoke must add exactly one call,
        // through the overload matching that payload.
        payloads.forEachIndexed { i, target -> CallbackAdapter(target, 18 + i).invoke(listener) }
        // An InitState is not passed through: the listener receives the player's current metadata
        // in its place.
        assertEquals(payloads.map { if (it is InitState) current else it }, calls)
    }

    @Test
    fun createOpenHelperOpensTheNamedNoBackupDatabase() {
        val context = RuntimeEnvironment.getApplication()
        val created = ArrayList<String>()
        val callback = object : db.OpenHelperCallback(1) {
            override fun onCreate(db: SQLiteDatabase) { created.add(db.path) }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // Wrapping the application context makes the adapter an open-helper factory.
        val factory = CallbackAdapter(context, 0)
        val names = listOf("events.db", "metrics.db")
        names.forEach { factory.createOpenHelper(OpenHelperConfig(it, callback)).apply { writableDatabase; close() } }
        // onCreate runs once per name when writableDatabase first opens it, and each path lies
        // under noBackupFilesDir.
        assertEquals(names.map { File(context.noBackupFilesDir, it).path }, created)
        // Empty and null names are both rejected with IllegalArgumentException when the helper is
        // created.
        for (name in listOf("", null)) {
            assertThrows(IllegalArgumentException::class.java) { factory.createOpenHelper(OpenHelperConfig(name, callback)) }
        }
    }
}
