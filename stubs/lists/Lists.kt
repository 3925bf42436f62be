// Stand-in for the Kotlin stdlib's listOf(element) (R8-renamed): a one-element list.
package lists

object Lists {
    fun <T> singleton(element: T): List<T> = java.util.Collections.singletonList(element)
}
