// Stand-in for kotlinx.coroutines.CoroutineScope under its R8 name Qc.y_2: a scope over a coroutine context.
package Qc

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

open class y_2(override val coroutineContext: CoroutineContext) : CoroutineScope
