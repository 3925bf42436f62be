// Stand-in for Compose's MutableState under its R8 name W.a0_2: a snapshot state holding any value.
package W

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class a0_2(initial: Any?) : MutableState<Any?> by mutableStateOf(initial)
