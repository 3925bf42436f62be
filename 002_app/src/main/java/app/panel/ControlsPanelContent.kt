package app.panel

import androidx.compose.runtime.MutableIntState

/**
 * Items of the controls panel's lazy row: the playlist title, one item per track, then the back
 * button (its click is [onBackClick]).
 */
class ControlsPanelContent(
    private val colors: i0.n_2,
    private val tracks: List<*>,
    private val playlistTitle: String,
    private val onBackClick: (Any?) -> Any?,
    private val controlsVisibleTicks: MutableIntState,
    private val changedMask: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val list = scope as vb.b_2
        list.item("title", playlistTitle)
        tracks.forEachIndexed { index, track -> list.item("track$index", track) }
        list.item("back", onBackClick)
        return Unit
    }
}
