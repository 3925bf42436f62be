// Stand-in for androidx.lifecycle's LifecycleRegistry under an R8-style name: d = the current state,
// a(observer) = addObserver (kept in registration order).
package androidx.lifecycle

class C_2(@JvmField var d: Lifecycle.State) : Lifecycle() {
    @JvmField val observers = ArrayList<LifecycleObserver>()

    fun a(observer: LifecycleObserver) = addObserver(observer)

    override fun addObserver(observer: LifecycleObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    override val currentState: State
        get() = d
}
