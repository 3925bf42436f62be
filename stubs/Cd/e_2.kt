// Stand-in for a bundled HTTP library's call (R8 name Cd.e_2): h is the connection to cancel, if any.
package Cd

class e_2 {
    @JvmField var h: i_2? = null
}
