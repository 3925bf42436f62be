// Stand-in for an unidentified bundled library's value holder (R8 name Sc.e_2): d() reads its value.
package Sc

class e_2(private val value: Any?) {
    fun d(): Any? = value
}
