// Stand-in for a Compose UI modifier node (R8 name N.m) with a nullable field l.
package N

class m : R.a_2() {
    @JvmField var l: Any? = null
}
