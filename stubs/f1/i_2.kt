// Stand-in for a Compose packed-value class (R8 name f1.i_2): a is the packed Long.
package f1

data class i_2(@JvmField val a: Long)
