// Stand-in for an unidentified bundled library's wrapper type (R8 name B.j0_2): holds one value.
package B

class j0_2(@JvmField val a: Any?)
