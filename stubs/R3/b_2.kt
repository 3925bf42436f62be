// Stand-in for androidx.savedstate's Recreator (R8 name R3.b_2): the lifecycle observer registered
// for an owner; it restores nothing here.
package R3

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

class b_2(@JvmField val a: g_2) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
