// Stand-in for a Compose material capture (R8 name S.y0_2): m = a Boolean state, a = an optional
// callback.
package S

import androidx.compose.runtime.State

class y0_2(@JvmField val m: State<Boolean>, @JvmField val a: (() -> Unit)?)
