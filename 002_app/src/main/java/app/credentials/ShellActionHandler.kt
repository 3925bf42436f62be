package app.credentials

import android.util.Log
import app.player.PlayerController
import app.player.DaiSource
import callback.ShellFocusCallback
import app.model.ContentItemModel
import source.ContentKindResolver
import source.ContentTitleResolver

/**
 * Handles an item chosen in a shell hub.
 *
 * [kind] variant behavior:
 * - 0: Starts playback of the item from the beginning.
 * - 1, 2, 3: Delegates to [ShellRouteActions.handleOpenPlayer].
 * - Any other value: Starts playback and, for live streams, seeks to the live edge.
 */
class ShellActionHandler(
    /** Background player that plays the item. */
    private val playerController: PlayerController,
    /** View model that records the selected item. */
    private val viewModel: AppShellViewModel,
    /** Callback invoked with the handled item. */
    private val onItemSelected: (ContentItemModel) -> Unit,
    /** Action variant, see the class description. */
    val kind: Int,
) : (ContentItemModel) -> Unit {
    /** Handles a single shell action request for the given [item]. */
    override operator fun invoke(item: ContentItemModel) {
        // Kinds 1, 2 and 3 behave identically; 0 and every other value play the item directly.
        when (kind) {
            0 -> {
                // Start from beginning: play the item from its start.
                playerController.userPaused = false
                // Selection and refresh happen before the playability check, so they run even when
                // play is skipped.
                viewModel.selectItem(item)
                viewModel.refresh()
                val contentId = ContentTitleResolver.resolve(item)
                val adConfig = ContentKindResolver.resolve(item)
                // Plays when the item resolves to a non-blank id or to a DaiSource; a DaiSource
                // with a null id is played with an empty id.
                if (!contentId.isNullOrBlank() || adConfig is DaiSource) {
                    playerController.play(contentId ?: "", adConfig, item, ShellFocusCallback(viewModel, 3), true)
                }
                // Called whether or not playback started.
                onItemSelected(item)
            }
            1 -> {
                ShellRouteActions.handleOpenPlayer(playerController, viewModel, onItemSelected, item)
            }
            2 -> {
                ShellRouteActions.handleOpenPlayer(playerController, viewModel, onItemSelected, item)
            }
            3 -> {
                ShellRouteActions.handleOpenPlayer(playerController, viewModel, onItemSelected, item)
            }
            else -> {
                // Jump to live: play the item and seek to the live edge.
                playerController.userPaused = false
                // Unlike kind 0, this branch resets startFromBeginning and calls play without the
                // trailing true.
                playerController.startFromBeginning = false
                viewModel.selectItem(item)
                viewModel.refresh()
                val contentId = ContentTitleResolver.resolve(item)
                val adConfig = ContentKindResolver.resolve(item)
                if (!contentId.isNullOrBlank() || adConfig is DaiSource) {
                    playerController.play(contentId ?: "", adConfig, item, ShellFocusCallback(viewModel, 1))
                    // For live streams, seek to the end of the seekable range.
                    val player = playerController.player
                    // The seek follows play in the same call and needs both an existing player and
                    // a live stream.
                    if (player != null && playerController.isLive) {
                        val seekableStart = playerController.seekableStart
                        val seekableEnd = playerController.seekableEnd
                        // Skips empty or inverted ranges: start 100, end 160 seeks to 160; start
                        // 160, end 160 does nothing.
                        if (!(seekableEnd <= seekableStart)) {
                            Log.d("BgTheoPlayer", "seekToLiveEdge(): seeking to $seekableEnd")
                            // A failed seek is logged and swallowed, so onItemSelected still runs.
                            runCatching {
                                player.currentTime = seekableEnd
                            }.onFailure { exception ->
                                Log.e("BgTheoPlayer", "seekToLiveEdge(): error", exception)
                            }
                        }
                    }
                }
                onItemSelected(item)
            }
        }
    }
}
