package app.session

import kotlinx.coroutines.flow.StateFlow

/** Holds the app's session state; current() is the flow whose value is the current session. */
class SessionHolder(private val session: StateFlow<Any?>) {
    fun current(): StateFlow<Any?> = session
}
