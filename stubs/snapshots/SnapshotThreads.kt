// Stand-in for Compose runtime's current-snapshot handling: the thread's current snapshot with its read
// observer, and the suspension of read observation (Snapshot.makeCurrentNonObservable /
// restoreNonObservable). Without a current snapshot every call is a no-op.
package snapshots

class ObservedSnapshot(private var observer: ((Any) -> Unit)?) {
    fun readObserver(): ((Any) -> Unit)? = observer

    internal fun setReadObserver(value: ((Any) -> Unit)?) {
        observer = value
    }
}

object SnapshotThreads {
    private val threadSnapshot = ThreadLocal<ObservedSnapshot?>()

    fun current(): ObservedSnapshot? = threadSnapshot.get()

    fun makeCurrent(snapshot: ObservedSnapshot?) {
        threadSnapshot.set(snapshot)
    }

    /** Reports a read of [state] to the current snapshot's read observer. */
    fun recordRead(state: Any) {
        current()?.readObserver()?.invoke(state)
    }

    /** Suspends [snapshot]'s read observer; returns the snapshot that is current meanwhile. */
    fun enterUnobserved(snapshot: ObservedSnapshot?): Any? {
        snapshot?.setReadObserver(null)
        return snapshot
    }

    /** Ends [enterUnobserved]: [previous] gets [observer] back. */
    fun exitUnobserved(snapshot: ObservedSnapshot?, previous: Any?, observer: ((Any) -> Unit)?) {
        (previous as ObservedSnapshot?)?.setReadObserver(observer)
    }
}

/** A state value whose reads are reported to the current snapshot. */
class ObservedState<T>(private val initial: T) {
    val value: T
        get() {
            SnapshotThreads.recordRead(this)
            return initial
        }
}
