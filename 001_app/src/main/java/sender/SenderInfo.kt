/*
 * Holds one sender's friendly name, device id, device type and session id, with value equality
 * over all four strings.
 */
package sender

/**
 * Information from one sender.
 */
class SenderInfo(
    val friendlyName: String,
    val deviceId: String,
    val deviceType: String,
    val sessionId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SenderInfo) return false

        if (friendlyName != other.friendlyName) return false
        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false
        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four fields in declaration order with multiplier 31, so swapping two field
        // values usually changes the hash. Equal objects still hash alike because equals compares
        // the same four fields.
        var result = friendlyName.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + sessionId.hashCode()
        return result
    }

    override fun toString(): String =
        "SenderInfo(" +
            "friendlyName=$friendlyName, " +
            "deviceId=$deviceId, " +
            "deviceType=$deviceType, " +
            "sessionId=$sessionId" +
            ")"
}
