package app.player

/** Which part of the player controls holds the focus. */
enum class ControlsFocus {
    BOTTOM_CONTROLS,
}
