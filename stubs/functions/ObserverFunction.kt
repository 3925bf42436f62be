// Stand-in for a Compose runtime global snapshot write observer (a function of the written state).
package functions

fun interface ObserverFunction {
    fun invoke(state: Any?)
}
