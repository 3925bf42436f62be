// Stand-in for Compose's precondition helpers.
package checks

object Requirements {
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
