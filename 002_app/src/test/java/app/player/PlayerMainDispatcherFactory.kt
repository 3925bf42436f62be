package app.player

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Dispatchers.Main for the Robolectric tests, as kotlinx-coroutines-android gives it on a device
 * (that artifact is not on the class path): coroutines run on the main looper, and Main.immediate
 * runs them at once when already on it. Registered in META-INF/services.
 */
@OptIn(InternalCoroutinesApi::class)
class PlayerMainDispatcherFactory : MainDispatcherFactory {
    override val loadPriority: Int = 0

    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher = LooperDispatcher(false)

    private class LooperDispatcher(private val invokeImmediately: Boolean) : MainCoroutineDispatcher() {
        override val immediate: MainCoroutineDispatcher get() = if (invokeImmediately) this else LooperDispatcher(true)

        override fun isDispatchNeeded(context: CoroutineContext): Boolean =
            !invokeImmediately || Looper.myLooper() != Looper.getMainLooper()

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
