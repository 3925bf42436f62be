/*
 * Checks MultiKindAdapter in two roles: as a WatchProgressApi that posts through a
 * ProgramRepository to a local loopback backend, and as a wrapper that turns a SessionClient load
 * into a Result. The first test needs the backend open for the two calls it counts and closed for
 * the call that must fail. The second test shows how the Result is formed: a load of the wrong
 * type fails with ClassCastException, a thrown error is captured, and cancellation is rethrown to
 * the caller.
 */
package app.adapter

import app.player.WatchProgressApi
import backend.LoopbackBackend
import kotlinx.coroutines.*
import model.SessionInfo
import network.HttpApiService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ProgramRepository
import session.SessionClient
import java.io.IOException
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class AdapterWatchTest {
    @Test
    fun sendProgramWatchUpdatePostsOneUpdateBatchPerCall(): Unit = runBlocking {
        val backend = LoopbackBackend.start(Files.createTempDirectory("backend"), 0)
        val api: WatchProgressApi = MultiKindAdapter(ProgramRepository(HttpApiService(backend.baseUrl())))
        // use closes the backend when the block ends, so the recorded updates are read after it
        // has closed and the third call meets a closed backend.
        backend.use {
            api.sendProgramWatchUpdate("p1", null)
            api.sendProgramWatchUpdate("p2", 30)
        }
        // Each call yields exactly one JSON update, in call order, and a null offset is written as
        // an explicit null rather than left out.
        assertEquals(listOf("""{"type":"PROGRAM_WATCH_UPDATE","programId":"p1","offsetSeconds":null}""",
            """{"type":"PROGRAM_WATCH_UPDATE","programId":"p2","offsetSeconds":30}"""), backend.updates().map { it.toString() })
        assertThrows(IOException::class.java) { runBlocking { api.sendProgramWatchUpdate("p3", 60) } } // backend gone
    }

    @Test
    fun awaitSuspendCallWrapsTheSessionLoad(): Unit = runBlocking {
        val session = SessionInfo()
        assertSame(session, MultiKindAdapter(SessionClient { session }, 0).awaitSuspendCall().getOrThrow())
        // A String result surfaces as ClassCastException inside the Result, so the cast to
        // SessionInfo happens before the value reaches the caller.
        val errors = listOf(SessionClient { "not a session" }, SessionClient { throw IOException("offline") }).map { MultiKindAdapter(it, 0).awaitSuspendCall().exceptionOrNull() }
        assertEquals(listOf(ClassCastException::class, IOException::class), errors.map { it!!::class })
        // Cancellation is no failure of the load: it goes on to the caller.
        assertThrows(CancellationException::class.java) { runBlocking { MultiKindAdapter(SessionClient { throw CancellationException("cancelled") }, 0).awaitSuspendCall() } }
    }
}
