package app.player

/** State of the player's auto-switch timer; [Countdown] while counting down. */
abstract class TimerState
