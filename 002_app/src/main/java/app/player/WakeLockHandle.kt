package app.player

/** A hold that keeps something alive until it is released; releasing twice is harmless. */
class WakeLockHandle(private val onRelease: () -> Unit = {}) {
    var isReleased: Boolean = false
        private set

    companion object {
        fun release(handle: WakeLockHandle) {
            if (handle.isReleased) return
            handle.isReleased = true
            handle.onRelease()
        }
    }
}
