// Stand-in for a bundled SDK's batch statistics provider interface.
package stats

import batching.BatchStats

interface StatsProvider {
    fun getStats(): BatchStats?
}
