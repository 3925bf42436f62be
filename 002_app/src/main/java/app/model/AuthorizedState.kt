package app.model

/** Auth state of a signed-in user. */
data class AuthorizedState(val userId: String?)
