// Stand-in for kotlin.Result.exceptionOrNull under its R8 name fb.o_2.
package fb

object o_2 {
    @JvmStatic
    fun a(result: Any?): Throwable? = (result as? n_2)?.a
}
