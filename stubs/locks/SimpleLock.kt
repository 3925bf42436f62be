// Stand-in for a bundled library's lock interface.
package locks

interface SimpleLock {
    fun lock()
    fun unlock()
}
