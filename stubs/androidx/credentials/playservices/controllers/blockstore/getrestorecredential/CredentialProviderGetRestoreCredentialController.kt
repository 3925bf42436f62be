// Stand-in for AndroidX credentials' play-services CredentialProviderGetRestoreCredentialController: f(...) is its Play Services task
// success body, which hands the result to the captured callback.
package androidx.credentials.playservices.controllers.blockstore.getrestorecredential

import app.auth.CredentialHolder

class CredentialProviderGetRestoreCredentialController {
    companion object {
        @JvmStatic
        fun f(callback: CredentialHolder, result: Any?) = callback.invoke(result)
    }
}
