// Stand-in for AndroidX credentials' play-services CredentialProviderCreatePasswordController: d(...) is its Play Services task
// success body, which hands the result to the captured callback; c(controller) is the body of its
// delivery lambda, which hands the controller's response to its callback.
package androidx.credentials.playservices.controllers.identityauth.createpassword

import app.credentials.CredentialRequest

class CredentialProviderCreatePasswordController {
    @JvmField var callback: CredentialRequest? = null
    @JvmField var response: Any? = null

    companion object {
        @JvmStatic
        fun d(callback: CredentialRequest, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun c(controller: CredentialProviderCreatePasswordController) {
            controller.callback?.invoke(controller.response)
        }
    }
}
