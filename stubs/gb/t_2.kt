// Stand-in for kotlin.collections.EmptyList under its R8 name gb.t_2: `a` is the empty list.
package gb

object t_2 {
    @JvmField
    val a: List<Any?> = emptyList()
}
