package app.credentials

/** The shell's hubs, in the order AppShellRoute dispatches on. */
enum class ShellHub {
    /** Hub 0: the launcher hub (ShellPlayerLauncher). */
    LAUNCHER,
    /** Hub 1: the continue-watching hub (ShellPlayerContent). */
    CONTINUE_WATCHING,
}
