package app.player

import app.model.ContentItemModel
import kotlinx.coroutines.flow.FlowCollector

/** Makes each program the view model receives its current program. */
internal class ProgramCollector(
    private val viewModel: PlayerViewModel,
) : FlowCollector<ContentItemModel> {
    override suspend fun emit(value: ContentItemModel) {
        viewModel.currentProgram.value = value
    }
}
