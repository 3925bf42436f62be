// Stand-in for AndroidX credentials' play-services CreatePublicKeyCredentialController: p(...) is its Play Services task
// success body, which hands the result to the captured callback.
package androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential

import app.auth.CredentialHolder

class CreatePublicKeyCredentialController {
    companion object {
        @JvmStatic
        fun p(callback: CredentialHolder, result: Any?) = callback.invoke(result)
    }
}
