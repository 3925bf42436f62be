// Stand-in for Amplitude's Android SDK session (com.amplitude.core.Amplitude), which is not served:
// records the events it is asked to track and holds the identity state AmplitudeManager writes.
package amplitude

import clipdata.ClipDataHolder
import com.amplitude.android.Timeline
import identity.IdentityHolder

class AmplitudeSession(
    deviceId: String? = null,
    identityHolder: IdentityHolder? = null,
) {
    /** Identity state (stand-in for analytics-core's IdentityCoordinator). */
    val clipSession = ClipSession(ClipDataHolder(deviceId), identityHolder)

    /** The session's state store: `b.c` is the device id. */
    val b: ClipDataHolder get() = clipSession.store

    val timeline = Timeline()

    /** Every tracked event: name and properties (null when tracked by name only). */
    val tracked = mutableListOf<Pair<String, Map<String, Any?>?>>()

    fun track(eventType: String) {
        tracked += eventType to null
    }

    fun track(eventType: String, eventProperties: Map<String, Any?>) {
        tracked += eventType to eventProperties
    }
}

/** Stand-in for analytics-core's IdentityCoordinator: store, identity manager and pending user id under one lock. */
class ClipSession(val store: ClipDataHolder, var identityHolder: IdentityHolder?) {
    val lock = Any()
    var pendingUserId: pending.PendingUserId? = null
}
