// Stand-in for AndroidX credentials' play-services SignalCredentialStateController: d(...) is its Play Services task
// success body, which hands the result to the captured callback.
package androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate

import app.auth.CredentialCallbacks

class SignalCredentialStateController {
    companion object {
        @JvmStatic
        fun d(callback: CredentialCallbacks, result: Any?) = callback.invoke(result)
    }
}
