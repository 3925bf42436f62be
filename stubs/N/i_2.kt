// Stand-in for a Compose UI modifier node (R8 name N.i_2) with a nullable field p.
package N

class i_2 : R.a_2() {
    @JvmField var p: Any? = null
}
