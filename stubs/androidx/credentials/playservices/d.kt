// Stand-in for a captured callback of AndroidX credentials' CredentialProviderPlayServicesImpl (an R8
// lambda capture, name d): receives a Play Services task result.
package androidx.credentials.playservices

fun interface d {
    fun invoke(result: Any?)
}
