// Stand-in for a THEOplayer-internal capture that waits for an integration's (void) result.
package app.callback

fun interface IntegrationResult {
    fun invoke(result: Void?)
}
