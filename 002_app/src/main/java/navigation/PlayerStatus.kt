package navigation

/** Whether the player is on screen. */
data class PlayerStatus(val isOnScreen: Boolean)
