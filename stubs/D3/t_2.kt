// Stand-in for an androidx.navigation type built from a string (R8 name D3.t_2): holds the string.
package D3

class t_2(@JvmField val a: String)
