/*
 * Shows the launcher hub as a HubItemList over the navigator's items. The entry whose id equals
 * selectedItemId is marked, and entries pass input to onOpenPlayer and onHubItem only while
 * isActive.
 */
package launcher

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.credentials.HubItemAction
import app.model.ContentItemModel
import navigation.PlayerNavigator

/** The launcher hub: lists the navigator's items; opening one calls [onOpenPlayer]. */
@Composable
fun ShellPlayerLauncher(
    playerNavigator: PlayerNavigator,
    selectedItemId: String?,
    onOpenPlayer: (ContentItemModel) -> Unit,
    onHubItem: HubItemAction,
    firstContentItemRequester: FocusRequester,
    initialIndex: Int,
    initialOffset: Int,
    menuFocusRequester: FocusRequester,
    isActive: Boolean,
    onContentItemFocused: () -> Unit,
) {
    // The list holds the items present at this composition. Blurring an entry does nothing here,
    // because its callback is empty.
    HubItemList(
        playerNavigator.items.value, selectedItemId, onOpenPlayer, onHubItem, firstContentItemRequester,
        initialIndex, initialOffset, menuFocusRequester, isActive, onContentItemFocused, {},
    )
}
