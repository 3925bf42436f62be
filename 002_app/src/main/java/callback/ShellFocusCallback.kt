package callback

import android.util.Log
import app.credentials.AppShellViewModel
import kotlinx.coroutines.flow.update

/**
 * The player adapter's callback for a play started from the shell, run when the cast sender stops
 * playback: the item no longer plays, so the shell drops its selection. [kind] tells where the play
 * came from (1 jump to live, 2 open, 3 restart).
 */
class ShellFocusCallback(
    private val viewModel: AppShellViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        Log.d("ShellFocusCallback", "playback stopped by the sender (kind=$kind)")
        viewModel.state.update { it.copy(selectedItem = null) }
    }
}
