// Stand-in for kotlinx.coroutines.Job under its R8 name Qc.f0_2: a handle on a launched coroutine;
// b(cause) cancels it.
package Qc

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

open class f0_2(@JvmField val job: Job) {
    val isActive: Boolean get() = job.isActive

    fun b(cause: CancellationException?) {
        job.cancel(cause)
    }
}
