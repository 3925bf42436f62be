package session

/** Loads the app's session; throws when it cannot be loaded. */
fun interface SessionClient {
    suspend fun load(): Any?
}
