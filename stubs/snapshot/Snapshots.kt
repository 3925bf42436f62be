// Stand-in for Compose runtime's global snapshot state: the lock and the registered global write
// observers (a copy-on-write list).
package snapshot

object Snapshots {
    val lock = Any()

    @Volatile
    var observers: List<Any?> = emptyList()
}
