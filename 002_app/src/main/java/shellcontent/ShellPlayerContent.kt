/*
 * Renders the continue-watching hub by handing the ContinueRepository's current items, together
 * with the selection, focus and callback parameters, straight to HubItemList.
 */
package shellcontent

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.credentials.HubItemAction
import app.model.ContentItemModel
import continuewatching.ContinueRepository
import launcher.HubItemList

/** The continue-watching hub: lists the repository's items; opening one calls [onOpenPlayer]. */
@Composable
fun ShellPlayerContent(
    continueRepository: ContinueRepository,
    onHubItem: HubItemAction,
    onOpenPlayer: (ContentItemModel) -> Unit,
    selectedItemId: String?,
    firstContentItemRequester: FocusRequester,
    initialIndex: Int,
    initialOffset: Int,
    menuFocusRequester: FocusRequester,
    isActive: Boolean,
    onContentItemFocused: () -> Unit,
    onContentItemBlurred: () -> Unit,
) {
    // Arguments are positional, so their order must match HubItemList's parameters; opening an
    // item goes to onOpenPlayer.
    HubItemList(
        continueRepository.items.value, selectedItemId, onOpenPlayer, onHubItem, firstContentItemRequester,
        initialIndex, initialOffset, menuFocusRequester, isActive, onContentItemFocused, onContentItemBlurred,
    )
}
