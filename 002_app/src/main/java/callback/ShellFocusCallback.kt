package callback

import android.util.Log
import app.adapter.ReceiverPlayerAdapter
import app.credentials.AppShellViewModel
import kotlinx.coroutines.flow.update

/**
 * The player adapter's callback for a play started from the shell, run when the cast sender stops
 * playback: the player pauses, the receiver chain's player adapter is reset (which starts a pending
 * switch), and the shell drops its selection. [kind] tells where the play came from (1 jump to
 * live, 2 open, 3 restart).
 */
class ShellFocusCallback(
    private val viewModel: AppShellViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        Log.d("ShellFocusCallback", "playback stopped by the sender (kind=$kind)")
        val vizbee = de.a_2.M0()
        ((vizbee.b as he.w_2).b.x0()?.b?.playerAdapter as ReceiverPlayerAdapter?)?.player?.pause()
        vizbee.H0(true)
        viewModel.state.update { it.copy(selectedItem = null) }
    }
}
