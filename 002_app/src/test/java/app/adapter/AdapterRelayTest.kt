package app.adapter

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.a_2
import androidx.media3.common.G_2
import androidx.media3.common.I_2
import androidx.media3.common.S_2
import androidx.media3.common.f0_2
import androidx.media3.common.q0_2
import androidx.media3.exoplayer.trackselection.h_2
import androidx.media3.exoplayer.trackselection.k_2
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import caption.CaptionGroup
import collect.ReadOnlyList
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.muxstats.INetworkRequest
import com.theoplayer.android.internal.trackselection.c_2
import com.theoplayer.android.internal.upstream.k_2 as LoadSource
import db.OpenHelperCallback
import functions.ObserverFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.InitState
import snapshot.Snapshots
import sqlite.OpenHelperConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdapterRelayTest {
    @Test
    fun trackInfosConditionAndVoidResult() {
        val params = k_2()
        val group = f0_2(2)
        val infos = a_2(params, 0).a(3, group, intArrayOf(4, 1, 9)).map { it as h_2 }
        assertEquals(listOf(0 to 4, 1 to 1), infos.map { it.trackIndex to it.formatSupport })
        assertTrue(infos.all { it.rendererIndex == 3 && it.group === group && it.parameters === params })
        assertTrue(a_2(params, 0).a(3, f0_2(0), IntArray(0)).isEmpty())

        val condition = a_2(com.theoplayer.android.internal.util.Condition<Any?> { it == "x" }, 0)
        assertFalse(condition.check("x"))
        assertTrue(condition.check("y"))

        val results = ArrayList<Void?>()
        val relay = a_2(com.theoplayer.android.internal.player.p_2 { results.add(it) }, 0)
        relay.onResult(null)
        assertThrows(ClassCastException::class.java) { relay.onResult("done") }
        assertEquals(1, results.size)
    }

    @Test
    fun libraryCallbacksReachTheirTargets() {
        val source = LoadSource()
        a_2(source, 0).onBytesLoaded(2, 100, 400)
        assertEquals(Triple(2, 100L, 400L), Triple(source.lastIndex, source.lastBytesLoaded, source.lastBytesTotal))

        val completions = ArrayList<Boolean>()
        val completion = INetworkRequest.IMuxNetworkRequestsCompletion2 { ok, _ -> completions.add(ok) }
        a_2(completion, 0).onComplete(true)
        a_2(completion, 0).onComplete(false)
        assertEquals(listOf(true, false), completions)

        val data = CustomerPlayerData().apply { playerName = "linear"; viewerUserId = "u1" }
        a_2(data, 0).apply(CustomerPlayerData().apply { playerName = "milb zone"; subPropertyId = "s" })
        assertEquals(listOf("milb zone", "s", "u1"), listOf(data.playerName, data.subPropertyId, data.viewerUserId))

        val before = Snapshots.observers
        val first = ObserverFunction {}
        val second = ObserverFunction {}
        a_2(first, 0).registerCallback()
        a_2(second, 0).registerCallback()
        assertEquals(before + first + second, Snapshots.observers)

        val got = ArrayList<Any?>()
        a_2(app.auth.CredentialHolder { got.add("holder:$it") }, 0).onSuccess("r1")
        a_2(app.credentials.CredentialRequest { got.add("request:$it") }, 7).onSuccess("r2")
        assertEquals(listOf("holder:r1", "request:r2"), got)
    }

    @Test
    fun invokeCallsTheListenerMethodOfItsKind() {
        val calls = ArrayList<Pair<String, Any?>>()
        val listener = object : S_2 {
            override fun onMediaMetadataChanged(mediaMetadata: G_2) { calls.add("metadata" to mediaMetadata) }
            override fun onTrackSelectionParametersChanged(parameters: c_2.b_2) { calls.add("params" to parameters) }
            override fun onCues(cueGroup: CaptionGroup) { calls.add("cueGroup" to cueGroup) }
            override fun onCues(cues: ReadOnlyList) { calls.add("cues" to cues) }
            override fun onMetadata(metadata: I_2) { calls.add("timed" to metadata) }
            override fun onVideoSizeChanged(videoSize: q0_2) { calls.add("size" to videoSize) }
        }
        val meta = G_2("t", "a")
        val current = G_2("now", null)
        val params = c_2.b_2("en")
        val group = CaptionGroup(emptyList(), 0)
        val timed = I_2(5, emptyList())
        val cues = ReadOnlyList(listOf("c"))
        val size = q0_2(1920, 1080)
        val targets = listOf(18 to meta, 19 to params, 20 to group, 21 to InitState(InitState.Player(current)),
            22 to timed, 23 to cues, 24 to size)
        targets.forEach { (kind, target) -> a_2(target, kind).invoke(listener) }
        assertEquals(
            listOf("metadata" to meta, "params" to params, "cueGroup" to group, "metadata" to current,
                "timed" to timed, "cues" to cues, "size" to size),
            calls
        )
    }

    @Test
    fun createOpenHelperOpensTheNamedNoBackupDatabase() {
        val context: Context = RuntimeEnvironment.getApplication()
        val created = ArrayList<String>()
        val callback = object : OpenHelperCallback(1) {
            override fun onCreate(db: SQLiteDatabase) { db.execSQL("CREATE TABLE t (x INTEGER)"); created.add(db.path) }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val factory = a_2(context, 0)
        for (name in listOf("events.db", "metrics.db")) {
            val helper = factory.createOpenHelper(OpenHelperConfig(name, callback))
            helper.writableDatabase.execSQL("INSERT INTO t VALUES (?)", arrayOf(1))
            helper.close()
        }
        assertEquals(listOf("events.db", "metrics.db").map { File(context.noBackupFilesDir, it).path }, created)
        for (name in listOf("", null)) {
            val error = assertThrows(IllegalArgumentException::class.java) {
                factory.createOpenHelper(OpenHelperConfig(name, callback))
            }
            assertTrue(error.message!!.startsWith("Must set a non-null database name"))
        }
    }
}
