// Stand-in for Amplitude analytics-core's State: the user id and the device id (`c`) of the session.
package clipdata

class ClipDataHolder(deviceId: String? = null) {
    var userId: String? = null
        private set

    /** Device id. */
    var c: String? = deviceId

    fun setUserId(userId: String?) {
        this.userId = userId
    }
}
