package app.credentials

import app.model.ContentItemModel
import app.player.DaiSource
import app.player.PlayerController
import callback.ShellFocusCallback
import source.ContentKindResolver
import source.ContentTitleResolver

object ShellRouteActions {
    /**
     * Opens [item] in the player: selects it, plays it when it resolves to a URL or a DAI source
     * (continuing where the player is, not from the beginning), and reports it to [onItemSelected].
     */
    fun handleOpenPlayer(
        playerController: PlayerController,
        viewModel: AppShellViewModel,
        onItemSelected: (ContentItemModel) -> Unit,
        item: ContentItemModel,
    ) {
        playerController.userPaused = false
        viewModel.selectItem(item)
        viewModel.refresh()
        val contentId = ContentTitleResolver.resolve(item)
        val adConfig = ContentKindResolver.resolve(item)
        if (!contentId.isNullOrBlank() || adConfig is DaiSource) {
            playerController.play(contentId ?: "", adConfig, item, ShellFocusCallback(viewModel, 2))
        }
        onItemSelected(item)
    }
}
