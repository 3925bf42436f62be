/*
 * Collects the controller's sourceFlow and passes each value to a new StringStateEffect on
 * errorText. collectLatest cancels unfinished handling when a newer value arrives.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.collectLatest

internal class CollectStateJob(
    private val controller: PlayerController,
    private val errorText: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        controller.sourceFlow.collectLatest { StringStateEffect(errorText, null).invoke(it, null) }
    }
}
