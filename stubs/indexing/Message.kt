// Stand-in for the Kotlin stdlib's List.plus(element) (R8-renamed): a new list with the element appended.
package indexing

object Message {
    fun plus(list: List<Any?>, element: Any?): List<Any?> {
        val result = ArrayList<Any?>(list.size + 1)
        result.addAll(list)
        result.add(element)
        return result
    }
}
