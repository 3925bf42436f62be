// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its R8 name lb.i_2: the base of the
// compiled effect lambdas, holding their arity and completion; a subclass runs its body in invokeSuspend.
package lb

abstract class i_2(
    @JvmField val arity: Int,
    @JvmField val completion: jb.d_2?,
) : jb.d_2 {
    abstract fun invokeSuspend(result: Any?): Any?
}
