// Stand-in for AndroidX credentials' CredentialProviderPlayServicesImpl: its R8 lambda bodies hand a
// Play Services task result to the captured callback.
package androidx.credentials.playservices

class CredentialProviderPlayServicesImpl {
    companion object {
        @JvmStatic
        fun `$r8$lambda$J32sPMz85cxGkBJwfxnJCAq067Q`(callback: a_2, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun `$r8$lambda$ghKlOJ2C3_eb2a7qz75wiFvx2qs`(callback: b_2, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun `$r8$lambda$7ZFGKvilATWIY5wUZ9wYqBrHTpU`(callback: d, result: Any?) = callback.invoke(result)
    }
}
