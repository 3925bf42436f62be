// Stand-in for Compose's Composer.Companion.Empty marker type under its R8 name W.f_2.
package W

class f_2 {
    override fun toString(): String = "Empty"
}
