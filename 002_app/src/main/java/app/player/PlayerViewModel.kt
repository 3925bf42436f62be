package app.player

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.livetv.BitmapLoader
import app.model.ContentItemModel
import app.model.TeamInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** Backend calls of the live TV player screen. */
interface LiveTvRepository {
    /** Ids of the publicly most favorited programs between [startTime] and [endTime] (epoch ms). */
    suspend fun fetchPublicFavorites(startTime: Long, endTime: Long): List<String>
}

/** Where the programs airing on the current channel come from. */
class ProgramSource(val flow: Flow<ContentItemModel>)

sealed class InitialPlayerState {
    object Idle : InitialPlayerState()
}

sealed class PublicFavoritesState {
    object Syncing : PublicFavoritesState()
    data class Loaded(val favorites: List<String>, val teams: List<TeamInfo>) : PublicFavoritesState()
    object Error : PublicFavoritesState()
}

sealed class QrState {
    object Loading : QrState()
    data class Loaded(val bitmap: Bitmap) : QrState()
    object Error : QrState()
}

/** State of the player screen: its start state, the airing program, public favorites and the QR code. */
class PlayerViewModel(
    val programSource: ProgramSource,
    val liveTvRepository: LiveTvRepository,
    val qrCodeLoader: BitmapLoader,
) : ViewModel() {
    val initialState = MutableSharedFlow<InitialPlayerState>(replay = 1)
    val currentProgram = MutableStateFlow<ContentItemModel?>(null)
    val favoritesState = MutableStateFlow<PublicFavoritesState?>(null)
    val qrState = MutableStateFlow<QrState?>(null)
}
