// Stand-in for a captured callback of AndroidX credentials' play-services controllers (an R8 lambda
// capture): receives a Play Services task result.
package app.credentials

fun interface CredentialRequest {
    fun invoke(result: Any?)
}
