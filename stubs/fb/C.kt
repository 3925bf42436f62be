// Stand-in for kotlin.Unit under its R8 name fb.C: the one value `a` that effects return.
package fb

object C {
    @JvmField
    val a: C = this

    override fun toString(): String = "kotlin.Unit"
}
