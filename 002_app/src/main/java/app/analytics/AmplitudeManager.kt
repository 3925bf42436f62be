/*
 * Forwards user identity changes and analytics events to an AmplitudeSession held in a mutable
 * field. Both methods do nothing while that field is null, apart from tracking logging a warning,
 * so it must be assigned first. Setting the user id writes it to the session's store and identity
 * holder while holding the session's lock.
 */
package app.analytics

import amplitude.AmplitudeSession
import android.content.Context
import android.util.Log
import app.analytics.events.AnalyticsEvent
import clipdata.ClipDataHolder
import identify.Identify
import identify.IdentifyType
import identity.IdentityHolder
import pending.PendingUserId

class AmplitudeManager(
    val context: Context,
    val apiKey: String
) {
    var amplitude: AmplitudeSession? = null

    fun setUserId(userId: String?) {
        val session = amplitude ?: return
        val state = session.clipSession
        synchronized(state.lock) {
            (state.store as ClipDataHolder).setUserId(userId)
            val identityHolder = state.identityHolder as IdentityHolder?
            val updated = identityHolder?.let {
                // Reuses the existing device id so that only the user id changes.
                val deviceId = it.getIdentity().deviceId
                it.setIdentity(Identify(userId, deviceId), IdentifyType.Updated)
            }
            // No identity holder yet: remember the user id until one is available
            if (updated == null) {
                state.pendingUserId = PendingUserId(userId)
            }
        }
    }

    fun trackEvent(event: AnalyticsEvent) {
        amplitude?.let {
            // Null-valued properties are dropped, and an event left with none is tracked by name
            // only.
            val properties = event.properties.filterValues { value -> value != null }
            if (properties.isEmpty()) {
                it.track(event.name)
            } else {
                it.track(event.name, properties)
            }
            Log.d("AmplitudeManager", "track: ${event.name}")
        } ?: Log.w("AmplitudeManager", "track(${event.name}): Amplitude not initialized")
    }
}
