package navigation

import app.model.ContentItemModel
import kotlinx.coroutines.CoroutineScope
import network.ApiService
import repository.ContentItemsRepository

/** The launcher hub's source: every served content. */
class PlayerNavigator(
    items: List<ContentItemModel> = emptyList(),
    api: ApiService? = null,
    scope: CoroutineScope? = null,
) : ContentItemsRepository(items, api, scope, { true })
