// Stand-in for AndroidX credentials' play-services GetCredentialController: f(...) is its Play Services
// task success body, which hands the result to the captured callback.
package androidx.credentials.playservices.controllers.identitycredentials.getcredential

import app.auth.CredentialHolder

class GetCredentialController {
    companion object {
        @JvmStatic
        fun f(holder: CredentialHolder, result: Any?) = holder.invoke(result)
    }
}
