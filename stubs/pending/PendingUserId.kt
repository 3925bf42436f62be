// Stand-in for Amplitude analytics-core's pending user id, kept until an identity manager exists.
package pending

data class PendingUserId(val userId: String?)
