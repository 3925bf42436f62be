// Stand-in for a captured callback of AndroidX credentials' CredentialProviderPlayServicesImpl (an R8
// lambda capture, name b_2): receives a Play Services task result.
package androidx.credentials.playservices

fun interface b_2 {
    fun invoke(result: Any?)
}
