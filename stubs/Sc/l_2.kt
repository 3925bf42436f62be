// Stand-in for an unidentified bundled library's factory (R8 name Sc.l_2): a(value) wraps the value
// in a B.j0_2.
package Sc

object l_2 {
    @JvmStatic
    fun a(value: Any?): Any = B.j0_2(value)
}
