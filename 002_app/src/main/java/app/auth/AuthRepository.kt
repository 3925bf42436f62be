package app.auth

import app.model.AuthorizedState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds who is signed in: an [AuthorizedState], or null while signed out. */
class AuthRepository(initial: AuthorizedState? = null) {
    private val state = MutableStateFlow(initial)

    val authState: StateFlow<AuthorizedState?> = state.asStateFlow()

    fun signIn(userId: String?) {
        state.value = AuthorizedState(userId)
    }

    fun signOut() {
        state.value = null
    }
}
