package app.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.model.ContentItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The player screen's source holder: the item being played ([sourceStore]), how to load one by id
 * ([sourceLoader]), the resume offsets and who is signed in.
 */
class PlayerContext(
    val authRepository: AuthRepository,
    // Looks an item up by its id; null when there is none.
    fetchItem: suspend (String) -> ContentItemModel?,
    // Resume offset in seconds saved for an item; null when there is none.
    private val fetchResumeOffset: suspend (ContentItemModel) -> Int?,
) : ViewModel() {
    @JvmField
    val sourceStore = SourceStore()

    @JvmField
    val sourceLoader = SourceLoader(sourceStore, viewModelScope, fetchItem)

    // The running reload of an ended source.
    @JvmField
    var retryJob: Job? = null

    /** Makes [item] the current source. */
    fun loadSource(item: ContentItemModel) {
        sourceStore.currentSource.value = item
    }

    internal suspend fun resumeOffsetOf(item: ContentItemModel): Int? = fetchResumeOffset(item)

    class SourceStore {
        @JvmField
        val currentSource = MutableStateFlow<ContentItemModel?>(null)
    }

    class SourceLoader(
        private val store: SourceStore,
        private val scope: CoroutineScope,
        private val fetchItem: suspend (String) -> ContentItemModel?,
    ) {
        /** Looks [id] up and, when found, makes it the current source. */
        fun loadById(id: String): Job = scope.launch {
            fetchItem(id)?.let { store.currentSource.value = it }
        }
    }
}

/** The resume offset in seconds for [item]; null (no resume) when there is none or the lookup fails. */
suspend fun prefetchItem(item: ContentItemModel, playerContext: PlayerContext): Int? =
    runCatching { playerContext.resumeOffsetOf(item) }.getOrNull()
