package app.credentials

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import app.model.ContentItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** State holder of the shell: the selected item and the detail panel. */
class AppShellViewModel : ViewModel() {
    /** SystemClock.elapsedRealtime() when the shell started. */
    val startedAt: Long = SystemClock.elapsedRealtime()

    val state = MutableStateFlow(ShellUiState())

    fun selectItem(item: ContentItemModel) {
        state.update { it.copy(selectedItem = item) }
    }

    /** Called after an item was chosen for playback: the player takes over, so the detail panel closes. */
    fun refresh() {
        state.update { it.copy(detailVisible = false) }
    }
}
