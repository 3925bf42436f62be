package app.player

import app.model.ContentItemModel

/**
 * Seconds remaining before auto-switching to [nextItem].
 */
data class Countdown(
    val nextItem: ContentItemModel,
    val secondsRemaining: Int,
    val totalSeconds: Int = 5,
    val isDefaultChannel: Boolean,
) : TimerState()
