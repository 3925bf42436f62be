// Stand-in for Amplitude analytics-core's Identity (user id, device id), which is not served.
package identify

data class Identify(val userId: String?, val deviceId: String?)

// Stand-in for Amplitude analytics-core's IdentityUpdateType.
enum class IdentifyType { Initialized, Updated }
