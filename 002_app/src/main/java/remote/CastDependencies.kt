package remote

import android.util.Log

/**
 * Cast/Vizbee wiring the player uses: whether a player adapter is handed to the receiver chain
 * ([playerAdapterHandler], enabled by the start once the chain runs) and the chain's sender
 * connection callback ([castEventHandler], created on first use from [castEventHandlerFactory]).
 */
object CastDependencies {
    val playerAdapterHandler = PlayerAdapterHandler()

    @Volatile
    var castEventHandlerFactory: (() -> Any?)? = null

    val castEventHandler: Any? by lazy { castEventHandlerFactory?.invoke() }

    class PlayerAdapterHandler {
        @Volatile
        var isEnabled: Boolean = false

        /** Called before a new player adapter is handed to the receiver chain. */
        fun prepare() {
            Log.d("VizbeePlayerAdapterHandler", "prepare")
        }
    }
}
