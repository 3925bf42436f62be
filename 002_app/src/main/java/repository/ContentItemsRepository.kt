package repository

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.model.ContentItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapper.DtoMapper
import network.ApiService

/**
 * A hub's source: the items it lists and whether it was updated since they were set. update(true)
 * reloads the served contents that [keep] accepts from [api] in [scope], when given.
 */
open class ContentItemsRepository(
    items: List<ContentItemModel>,
    private val api: ApiService?,
    private val scope: CoroutineScope?,
    private val keep: (ContentItemModel) -> Boolean,
) {
    val items: MutableState<List<ContentItemModel>> = mutableStateOf(items)
    val updated: MutableState<Boolean> = mutableStateOf(false)

    fun update(updated: Boolean) {
        this.updated.value = updated
        if (updated && api != null) scope?.launch {
            runCatching { api.getContents() }.onFailure { Log.e(javaClass.simpleName, "contents failed", it) }
                .onSuccess { response -> items.value = response.items().map { DtoMapper.toContentItem(it, false) }.filter(keep) }
        }
    }
}
