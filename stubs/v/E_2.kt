// Stand-in for an R8 outlined hash step (v.E_2.g): (a + hash of b) * m.
package v

object E_2 {
    @JvmStatic
    fun g(a: Int, m: Int, b: Boolean): Int = (a + b.hashCode()) * m
}
