// Stand-in for kotlin.ResultKt under its R8 name fb.a_2: createFailure (b) and throwOnFailure (f).
package fb

object a_2 {
    /** Wraps [exception] as a failed result value. */
    @JvmStatic
    fun b(exception: Throwable): Any = n_2(exception)

    /** Throws the exception of a failed result value; any other value passes. */
    @JvmStatic
    fun f(result: Any?) {
        if (result is n_2) throw result.a
    }
}
