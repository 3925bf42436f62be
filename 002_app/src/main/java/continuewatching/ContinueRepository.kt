package continuewatching

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.model.ContentItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapper.DtoMapper
import network.ApiService

/**
 * The continue-watching hub's source: the items it lists and whether it was updated since they
 * were set. update(true) reloads the served items that have a video from [api] in [scope], when given.
 */
class ContinueRepository(
    items: List<ContentItemModel> = emptyList(),
    private val api: ApiService? = null,
    private val scope: CoroutineScope? = null,
) {
    val items: MutableState<List<ContentItemModel>> = mutableStateOf(items)
    val updated: MutableState<Boolean> = mutableStateOf(false)

    fun update(updated: Boolean) {
        this.updated.value = updated
        if (updated && api != null) scope?.launch {
            runCatching { api.getContents() }.onFailure { Log.e("ContinueRepository", "contents failed", it) }
                .onSuccess { response -> items.value = response.items().map { DtoMapper.toContentItem(it, false) }.filter { it.videoUrl != null } }
        }
    }
}
