// Stand-in for AndroidX credentials' play-services CreatePasswordCredentialController: g(...) is its Play Services task
// success body, which hands the result to the captured callback.
package androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential

import app.credentials.CredentialRequest

class CreatePasswordCredentialController {
    companion object {
        @JvmStatic
        fun g(callback: CredentialRequest, result: Any?) = callback.invoke(result)
    }
}
