package app.player

/** Whether the player screen's playback is active. */
data class PlayerState(@JvmField val isActive: Boolean)
