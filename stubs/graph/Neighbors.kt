// Stand-in for the neighbour function of Kotlin reflection's DFS over a class hierarchy.
package graph

interface Neighbors {
    fun collectSupertypeDescriptors(node: Any?): Iterable<Any>
}
