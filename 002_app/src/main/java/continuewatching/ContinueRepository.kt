package continuewatching

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.model.ContentItemModel

/** The continue-watching hub's source: the items it lists and whether it was updated since they were set. */
class ContinueRepository(items: List<ContentItemModel> = emptyList()) {
    val items: MutableState<List<ContentItemModel>> = mutableStateOf(items)
    val updated: MutableState<Boolean> = mutableStateOf(false)

    fun update(updated: Boolean) {
        this.updated.value = updated
    }
}
