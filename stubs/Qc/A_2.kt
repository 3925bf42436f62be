// Stand-in for kotlinx.coroutines.BuildersKt under its R8 name Qc.A_2: w = launch(scope, context, block)
// where block is a compiled two-argument effect lambda invoked with the new coroutine's scope.
package Qc

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

object A_2 {
    @JvmStatic
    fun w(scope: y_2, context: CoroutineContext?, block: tb.n_2, defaultsMask: Int): m0_2 {
        val job = scope.launch(context ?: EmptyCoroutineContext) {
            block.invoke(y_2(coroutineContext), null)
        }
        return m0_2(job)
    }
}
