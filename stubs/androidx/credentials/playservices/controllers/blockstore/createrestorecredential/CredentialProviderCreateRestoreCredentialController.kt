// Stand-in for AndroidX credentials' play-services CredentialProviderCreateRestoreCredentialController: g(...) is its Play Services task
// success body, which hands the result to the captured callback.
package androidx.credentials.playservices.controllers.blockstore.createrestorecredential

import app.auth.CredentialHolder

class CredentialProviderCreateRestoreCredentialController {
    companion object {
        @JvmStatic
        fun g(callback: CredentialHolder, result: Any?) = callback.invoke(result)
    }
}
