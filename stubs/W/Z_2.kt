// Stand-in for Compose's MutableIntState under its R8 name W.Z_2: a snapshot state holding an Int.
package W

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

class Z_2(initial: Int) : MutableIntState by mutableIntStateOf(initial)
