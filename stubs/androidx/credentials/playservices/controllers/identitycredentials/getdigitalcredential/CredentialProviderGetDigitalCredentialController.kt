// Stand-in for AndroidX credentials' play-services CredentialProviderGetDigitalCredentialController:
// g(...) is its Play Services task success body, which hands the result to the captured callback.
package androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential

import app.credentials.CredentialRequest

class CredentialProviderGetDigitalCredentialController {
    companion object {
        @JvmStatic
        fun g(request: CredentialRequest, result: Any?) = request.invoke(result)
    }
}
