// Stand-in for AndroidX credentials' play-services CreateDigitalCredentialController: k(...) is its Play Services task
// success body, which hands the result to the captured callback; e(controller) is the body of its
// delivery lambda, which hands the controller's response to its callback.
package androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential

import app.credentials.CredentialRequest

class CreateDigitalCredentialController {
    @JvmField var callback: CredentialRequest? = null
    @JvmField var response: Any? = null

    companion object {
        @JvmStatic
        fun k(callback: CredentialRequest, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun e(controller: CreateDigitalCredentialController) {
            controller.callback?.invoke(controller.response)
        }
    }
}
