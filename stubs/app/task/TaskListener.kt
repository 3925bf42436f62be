// Stand-in for a dependency-injection provider interface (a Provider's get()).
package app.task

interface TaskListener {
    fun get(): TaskResult
}
