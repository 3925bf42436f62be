/*
 * Collects the view model's program source flow, passing each value to a ProgramCollector.
 */
package app.player

internal class CollectProgramFlow(
    private val viewModel: PlayerViewModel,
) {
    suspend fun run() {
        viewModel.programSource.flow.collect(ProgramCollector(viewModel))
    }
}
