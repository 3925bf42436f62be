// Stand-in for Compose's Modifier under its R8 name k0.m: an ordered chain of modifier elements.
package k0

open class m(@JvmField val elements: List<Any?>) {
    fun then(element: Any?): m = m(elements + element)
}
