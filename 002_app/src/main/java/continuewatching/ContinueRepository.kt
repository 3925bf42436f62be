package continuewatching

import app.model.ContentItemModel
import kotlinx.coroutines.CoroutineScope
import network.ApiService
import repository.ContentItemsRepository

/** The continue-watching hub's source: the served contents that have a video. */
class ContinueRepository(
    items: List<ContentItemModel> = emptyList(),
    api: ApiService? = null,
    scope: CoroutineScope? = null,
) : ContentItemsRepository(items, api, scope, { it.videoUrl != null })
