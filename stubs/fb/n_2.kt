// Stand-in for kotlin.Result.Failure under its R8 name fb.n_2: a failed result holding its exception.
package fb

class n_2(@JvmField val a: Throwable) : java.io.Serializable {
    override fun toString(): String = "Failure($a)"
}
