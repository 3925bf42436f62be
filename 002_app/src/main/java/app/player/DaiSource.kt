/*
 * Holds an AdConfig variant with an asset key, a length in seconds and optional Freewheel
 * settings, and prints all three.
 */
package app.player

data class DaiSource(
    @JvmField val assetKey: String,
    val contentLengthSec: Long,
    val freewheelConfig: FreewheelConfig?,
) : AdConfig() {
    override fun toString(): String =
        "Dai(assetKey=$assetKey, contentLengthSec=$contentLengthSec, freewheelConfig=$freewheelConfig)"
}
