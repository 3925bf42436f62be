package shell

import backend.LoopbackBackend
import kotlinx.coroutines.*
import network.ApiSettings
import org.robolectric.shadows.ShadowSystemClock
import java.nio.file.Files
import java.time.Duration
import java.util.PriorityQueue
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Runs coroutines with virtual time: delays advance [now] at once, and Robolectric's clock with it
 * (System.currentTimeMillis too in classes of Robolectric-instrumented packages); other threads may dispatch back.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class VirtualTime : CoroutineDispatcher(), Delay {
    private val lock = Object()
    private val tasks = PriorityQueue<Triple<Long, Long, Runnable>>(compareBy({ it.first }, { it.second }))
    private var seq = 0L
    var now = 0L
        private set

    override fun dispatch(context: CoroutineContext, block: Runnable) = schedule(0, block)

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) =
        schedule(timeMillis) { continuation.resume(Unit) }

    private fun schedule(delay: Long, block: Runnable) = synchronized(lock) {
        tasks.add(Triple(now + delay, seq++, block)); lock.notifyAll()
    }

    fun <T> run(block: suspend CoroutineScope.() -> T): T {
        val result = CoroutineScope(this).async { block() }
        while (!result.isCompleted) {
            val task = synchronized(lock) {
                if (tasks.isEmpty()) lock.wait(20)
                tasks.poll()
            } ?: continue
            if (task.first > now) ShadowSystemClock.advanceBy(Duration.ofMillis(task.first - now))
            now = maxOf(now, task.first)
            task.third.run()
        }
        return result.getCompleted()
    }
}

/** A loopback backend on a temp data dir holding [files] (name to content); the client's base URL points at it. */
fun backend(vararg files: Pair<String, Any>): LoopbackBackend {
    val dir = Files.createTempDirectory("shell-data")
    files.forEach { (name, content) -> write(dir.resolve(name), content) }
    return LoopbackBackend.start(dir, 0).also { ApiSettings.baseUrl = it.baseUrl(); ApiSettings.hostMap = null }
}

fun write(path: java.nio.file.Path, content: Any) {
    Files.createDirectories(path.parent)
    if (content is ByteArray) Files.write(path, content) else Files.writeString(path, content.toString())
}

/** A w x h PNG. */
fun png(w: Int, h: Int): ByteArray = java.io.ByteArrayOutputStream().also {
    javax.imageio.ImageIO.write(java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
}.toByteArray()
