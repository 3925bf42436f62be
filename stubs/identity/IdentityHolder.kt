// Stand-in for Amplitude analytics-core's IdentityManager: holds the current identity and records each update.
package identity

import identify.Identify
import identify.IdentifyType

class IdentityHolder(private var identity: Identify = Identify(null, null)) {
    /** Every identity set, with its update type, in order. */
    val updates = mutableListOf<Pair<Identify, IdentifyType>>()

    fun getIdentity(): Identify = identity

    fun setIdentity(identity: Identify, type: IdentifyType) {
        this.identity = identity
        updates += identity to type
    }
}
