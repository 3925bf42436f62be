package app.receiver

import adapter.SmartPlayAdapter
import com.ballyscorp.ballylive.TvApp

/**
 * The app's adapter for the receiver: a START goes to [TvApp.starter] (a holder whose target is
 * the app's VideoStarter) once the app set it, or waits in [pendingStart] until then.
 */
class ReceiverAppAdapter(val host: TvApp) : SmartPlayAdapter {
    @Volatile
    var pendingStart: PendingStart? = null
}
