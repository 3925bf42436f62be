// Stand-in for Compose's Composer companion under its R8 name W.m: `a` is the Empty slot marker.
package W

object m {
    @JvmField
    val a: f_2 = f_2()
}
