package mux

import app.analytics.AmplitudeManager
import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.muxstats.MuxStatsTHEOplayer

/**
 * The app's Mux Data session: the monitor of the THEOplayer ([player], null until Mux is set up,
 * which skips all Mux reporting), the player and custom data it reports, and the analytics session
 * whose ids go into the custom data.
 */
class MuxSession(
    val analytics: AmplitudeManager,
    val player: MuxStatsTHEOplayer? = null,
) {
    val playerData: CustomerPlayerData? get() = player?.playerData
    val customData: CustomData? get() = player?.customData
}
