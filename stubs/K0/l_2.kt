// Stand-in for Compose UI's DelegatableNode helpers (R8 name K0.l_2): s = requireLayoutNode,
// k = invalidateDraw.
package K0

object l_2 {
    @JvmStatic
    fun s(node: R.a_2): E_2 = node.layoutNode

    @JvmStatic
    fun k(node: R.a_2) {
        node.drawInvalidations++
    }
}
