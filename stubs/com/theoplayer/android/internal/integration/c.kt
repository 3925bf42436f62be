// Stand-in for THEOplayer's internal integration helper c: a(...) hands the (void) result to the
// waiting capture.
package com.theoplayer.android.internal.integration

import app.callback.IntegrationResult

class c {
    companion object {
        @JvmStatic
        fun a(waiting: IntegrationResult, result: Void?) = waiting.invoke(result)
    }
}
