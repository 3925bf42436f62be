// Stand-in for AndroidX credentials' play-services CredentialProviderGetSignInIntentController: c(...) is its Play Services task
// success body, which hands the result to the captured callback; v(controller) is the body of its
// delivery lambda, which hands the controller's response to its callback.
package androidx.credentials.playservices.controllers.identityauth.getsigninintent

import app.credentials.CredentialRequest

class CredentialProviderGetSignInIntentController {
    @JvmField var callback: CredentialRequest? = null
    @JvmField var response: Any? = null

    companion object {
        @JvmStatic
        fun c(callback: CredentialRequest, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun v(controller: CredentialProviderGetSignInIntentController) {
            controller.callback?.invoke(controller.response)
        }
    }
}
