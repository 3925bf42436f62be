// Stand-in for Amplitude Android's Timeline: `e` holds the current session id.
package com.amplitude.android

import java.util.concurrent.atomic.AtomicLong

class Timeline {
    @JvmField
    val e = AtomicLong(-1L)
}
