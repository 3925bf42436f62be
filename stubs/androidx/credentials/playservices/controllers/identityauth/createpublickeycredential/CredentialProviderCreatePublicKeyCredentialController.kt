// Stand-in for AndroidX credentials' play-services CredentialProviderCreatePublicKeyCredentialController: s(...) is its Play Services task
// success body, which hands the result to the captured callback; i(controller) is the body of its
// delivery lambda, which hands the controller's response to its callback.
package androidx.credentials.playservices.controllers.identityauth.createpublickeycredential

import app.credentials.CredentialRequest

class CredentialProviderCreatePublicKeyCredentialController {
    @JvmField var callback: CredentialRequest? = null
    @JvmField var response: Any? = null

    companion object {
        @JvmStatic
        fun s(callback: CredentialRequest, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun i(controller: CredentialProviderCreatePublicKeyCredentialController) {
            controller.callback?.invoke(controller.response)
        }
    }
}
