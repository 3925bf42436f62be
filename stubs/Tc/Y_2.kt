// Stand-in for kotlinx.coroutines' StateFlowImpl under its R8 name Tc.Y_2: a MutableStateFlow where
// i(v) sets the value and j(expect, v) updates it (null expect: no expectation).
package Tc

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class Y_2<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun i(v: T) {
        value = v
    }

    fun j(expect: Any?, v: T): Boolean {
        if (expect == null) {
            value = v
            return true
        }
        @Suppress("UNCHECKED_CAST")
        return compareAndSet(expect as T, v)
    }
}
