/*
 * Checks RootFocusRequestAction(first, second) in a Compose scene holding one focus target per
 * attached requester. With both attached, focus goes to first, then leaves it for second. With
 * only first attached, focus stays on first. Focus changes are logged as "name isFocused" strings.
 */
package app.player

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.Layout
import org.junit.Assert.assertEquals
import org.junit.Test

class RootFocusTest {
    private val first = FocusRequester()
    private val second = FocusRequester()

    /** Runs the action in a focus owner holding a focus target for each attached requester; returns the focus changes. */
    private fun focusChanges(vararg attached: FocusRequester): List<String> {
        val changes = mutableListOf<String>()
        val scene = ImageComposeScene(100, 100) {
            attached.forEachIndexed { i, r ->
                val name = listOf("first", "second")[i]
                Layout(Modifier.focusRequester(r).onFocusChanged { changes += "$name ${it.isFocused}" }.focusTarget()) { _, _ -> layout(10, 10) {} }
            }
        }
        try {
            scene.render()
            // Clears any callbacks from the first render, so only changes caused by the action are
            // returned.
            changes.clear()
            RootFocusRequestAction(first, second)()
            scene.render()
            return changes.toList()
        } finally {
            // Closing in finally releases the scene even when an assertion or the action throws.
            scene.close()
        }
    }

    @Test
    fun secondEndsFocusedAfterFirst() {
        assertEquals(listOf("first true", "first false", "second true"), focusChanges(first, second))
    }

    @Test
    fun onlyFirstAttachedEndsFocused() {
        assertEquals(listOf("first true"), focusChanges(first))
    }
}
