// Stand-in for AndroidX credentials' play-services CredentialProviderBeginSignInController: l(...) is its Play Services task
// success body, which hands the result to the captured callback; t(controller) is the body of its
// delivery lambda, which hands the controller's response to its callback.
package androidx.credentials.playservices.controllers.identityauth.beginsignin

import app.credentials.CredentialRequest

class CredentialProviderBeginSignInController {
    @JvmField var callback: CredentialRequest? = null
    @JvmField var response: Any? = null

    companion object {
        @JvmStatic
        fun l(callback: CredentialRequest, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun t(controller: CredentialProviderBeginSignInController) {
            controller.callback?.invoke(controller.response)
        }
    }
}
