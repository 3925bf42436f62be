package app.convert

import sender.Track
import sender.TrackInfo

/** Converts message fields to the player's types. */
object MessageConverter {
    fun toTrackInfoList(tracks: List<*>): List<TrackInfo> =
        tracks.filterIsInstance<Track>().map { TrackInfo(it.id, it.label) }
}
