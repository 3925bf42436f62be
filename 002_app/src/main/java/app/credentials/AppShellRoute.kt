/*
 * Builds the composable that renders one shell hub and picks the screen from the hub's ordinal.
 * Ordinal 0 shows ShellPlayerLauncher, fed by playerNavigator. Ordinal 1 shows ShellPlayerContent,
 * fed by continueRepository. Any other ordinal throws NoWhenBranchMatchedException. Each branch
 * wraps its callbacks in remembered ShellActionHandler and HubItemAction objects, then passes on
 * the caller's focus requesters, initial index and offset, and active flag.
 */
package app.credentials

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import app.player.PlayerController
import continuewatching.ContinueRepository
import launcher.ShellPlayerLauncher
import app.model.ContentItemModel
import navigation.PlayerNavigator
import shellcontent.ShellPlayerContent

/**
 * Returns the content of a shell hub.
 *
 * The first hub renders [ShellPlayerLauncher] for [playerNavigator], the second
 * renders [ShellPlayerContent] for [continueRepository]. Both receive the id of
 * the item currently selected in [uiState].
 */
fun AppShellRoute(
    playerNavigator: PlayerNavigator,
    playerController: PlayerController,
    viewModel: AppShellViewModel,
    onItemSelected: (ContentItemModel) -> Unit,
    continueRepository: ContinueRepository,
    uiState: MutableState<ShellUiState>,
): @Composable (ShellHub, FocusRequester, Int, Int, FocusRequester, () -> Unit, () -> Unit, FocusRequester, Boolean) -> Unit =
    { hub, firstContentItemRequester, initialIndex, initialOffset, menuFocusRequester, onContentItemFocused, onContentItemBlurred, continueFocusRequester, isActive ->
        when (hub.ordinal) {
            0 -> {
                // Reading uiState.value during composition subscribes this hub to the state, so a
                // new selection recomposes it. With no selection, a null id is passed.
                val selectedItemId = uiState.value.selectedItem?.id
                // Keyed on its three inputs, the handler survives recomposition and is rebuilt
                // only when one of them changes. Kind 1 routes each chosen item through
                // ShellRouteActions.handleOpenPlayer.
                val onOpenPlayer = remember(playerController, viewModel, onItemSelected) {
                    ShellActionHandler(playerController, viewModel, onItemSelected, 1)
                }
                val onHubItem = remember(playerNavigator, viewModel) {
                    HubItemAction(0, playerNavigator, viewModel)
                }
                ShellPlayerLauncher(
                    playerNavigator,
                    selectedItemId,
                    onOpenPlayer,
                    onHubItem,
                    firstContentItemRequester,
                    initialIndex,
                    initialOffset,
                    menuFocusRequester,
                    isActive,
                    onContentItemFocused,
                )
            }
            1 -> {
                val onHubItem = remember(continueRepository, viewModel) {
                    HubItemAction(1, continueRepository, viewModel)
                }
                // Kind 2 also delegates to ShellRouteActions.handleOpenPlayer, so both hubs open
                // an item through the same call.
                val onOpenPlayer = remember(playerController, viewModel, onItemSelected) {
                    ShellActionHandler(playerController, viewModel, onItemSelected, 2)
                }
                val selectedItem = uiState.value.selectedItem
                // Unlike the launcher, this hub also receives onContentItemBlurred.
                ShellPlayerContent(
                    continueRepository,
                    onHubItem,
                    onOpenPlayer,
                    selectedItem?.id,
                    firstContentItemRequester,
                    initialIndex,
                    initialOffset,
                    menuFocusRequester,
                    isActive,
                    onContentItemFocused,
                    onContentItemBlurred,
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
