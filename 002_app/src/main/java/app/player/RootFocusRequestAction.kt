package app.player

import androidx.compose.ui.focus.FocusRequester

/** Requests focus on the first focus requester, then on the second. */
class RootFocusRequestAction(
    val firstFocusRequester: FocusRequester,
    val secondFocusRequester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        // Order matters: when both requests succeed, the second requester ends up focused.
        firstFocusRequester.requestFocus()
        secondFocusRequester.requestFocus()
    }
}
