// Stand-in for a Compose unit type holding two ints (R8 name f1.j_2).
package f1

class j_2(@JvmField val a: Int, @JvmField val b: Int)
