// Stand-in for Compose UI's LayoutNode (R8-style name E_2): G() and F() record a measure and a
// layout invalidation.
package K0

class E_2 {
    @JvmField var measureInvalidations = 0
    @JvmField var layoutInvalidations = 0

    fun G() {
        measureInvalidations++
    }

    fun F() {
        layoutInvalidations++
    }
}
