// Stand-in for Compose UI's Modifier.Node (R8 name R.a_2): the layout node it sits on and the count
// of draw invalidations it asked for.
package R

open class a_2 {
    @JvmField val layoutNode = K0.E_2()
    @JvmField var drawInvalidations = 0
}
