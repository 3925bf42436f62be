// Stand-in for Google datatransport's SynchronizationGuard.CriticalSection: work run under the guard.
package app.sync

interface EventListener2 {
    fun execute(): Any?
}
