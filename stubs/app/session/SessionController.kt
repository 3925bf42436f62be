// Stand-in for a dependency-injection module holding the factory a provider calls.
package app.session

import app.task.TaskResult

class SessionController(@JvmField val factory: Factory) {
    fun interface Factory {
        fun create(): TaskResult
    }
}
