/*
 * Emits the Idle state into the view model's initial state flow.
 */
package app.player

internal class EmitInitialState(
    private val viewModel: PlayerViewModel,
) {
    suspend fun run() {
        viewModel.initialState.emit(InitialPlayerState.Idle)
    }
}
