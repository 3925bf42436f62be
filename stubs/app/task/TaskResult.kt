// Stand-in for the object a dependency-injection provider hands out: a fresh instance per create().
package app.task

class TaskResult
