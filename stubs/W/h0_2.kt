// Stand-in for Compose's MutableIntState under its R8 name W.h0_2: h() reads, i(v) writes the Int.
package W

import androidx.compose.runtime.mutableIntStateOf

class h0_2(initial: Int) {
    private val state = mutableIntStateOf(initial)

    fun h(): Int = state.intValue

    fun i(value: Int) {
        state.intValue = value
    }
}
