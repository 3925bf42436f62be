package app.credentials

import app.model.ContentItemModel
import continuewatching.ContinueRepository
import kotlinx.coroutines.flow.update
import navigation.PlayerNavigator

/**
 * A hub's item action (the detail gesture on an item, as opposed to opening it in the player):
 * selects the item and shows its detail, then updates the hub's source ([kind] 0: the launcher's
 * [PlayerNavigator], 1: the [ContinueRepository]).
 */
class HubItemAction private constructor(
    val kind: Int,
    private val target: Any,
    private val viewModel: AppShellViewModel,
) : (ContentItemModel) -> Unit {
    constructor(kind: Int, playerNavigator: PlayerNavigator, viewModel: AppShellViewModel) :
        this(kind, playerNavigator as Any, viewModel)

    constructor(kind: Int, continueRepository: ContinueRepository, viewModel: AppShellViewModel) :
        this(kind, continueRepository as Any, viewModel)

    override fun invoke(item: ContentItemModel) {
        viewModel.selectItem(item)
        viewModel.state.update { it.copy(detailVisible = true) }
        when (kind) {
            0 -> (target as PlayerNavigator).update(true)
            else -> (target as ContinueRepository).update(true)
        }
    }
}
