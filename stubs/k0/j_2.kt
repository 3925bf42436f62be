// Stand-in for Compose's Modifier companion under its R8 name k0.j_2: `a` is the empty Modifier.
package k0

object j_2 {
    @JvmField
    val a: m = m(emptyList())
}
