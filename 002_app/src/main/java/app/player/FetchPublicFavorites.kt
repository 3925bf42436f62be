/*
 * Loads public favorites for a start and end time window and publishes the outcome through the
 * view model's favorites state. The state goes from Syncing to Loaded or Error. Loaded carries the
 * favorites together with a home and away TeamInfo pair built from the program item. Error is set
 * when the repository call throws.
 */
package app.player

import android.util.Log
import app.model.ContentItemModel
import app.model.TeamInfo

internal class FetchPublicFavorites(
    private val viewModel: PlayerViewModel,
    private val startTime: Long,
    private val endTime: Long,
    private val homeTeamId: String,
    private val programItem: ContentItemModel,
    private val awayTeamId: String,
) {
    suspend fun run() {
        // Set before the fetch so observers see Syncing while the call is pending.
        viewModel.favoritesState.value = PublicFavoritesState.Syncing

        try {
            val favorites = viewModel.liveTvRepository.fetchPublicFavorites(startTime, endTime)

            // Fall back to a placeholder label when the item has no team name.
            val teams = listOf(
                TeamInfo(
                    id = homeTeamId,
                    name = programItem.homeName ?: "Home",
                    logo = programItem.homeLogo,
                    false,
                ),
                TeamInfo(
                    id = awayTeamId,
                    name = programItem.awayName ?: "Away",
                    logo = programItem.awayLogo,
                    false,
                ),
            )

            viewModel.favoritesState.value = PublicFavoritesState.Loaded(favorites, teams)
        } catch (e: Exception) {
            Log.e("PlayerViewModel", "Failed to load public favorites", e)
            // The cause of the failure is only logged and is not kept in the state.
            viewModel.favoritesState.value = PublicFavoritesState.Error
        }
    }
}
