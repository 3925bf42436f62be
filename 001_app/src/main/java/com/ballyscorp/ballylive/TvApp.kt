package com.ballyscorp.ballylive

import android.app.Application
import common.Wrapper

/**
 * The Application. [starter] holds the app's VideoStarter once the video screen can start videos;
 * the receiver's START_VIDEO waits in ReceiverAppAdapter.pendingStart until then.
 */
open class TvApp : Application() {
    @JvmField
    var starter: Wrapper? = null
}
