// Stand-in for Compose UI's PositionCalculator: screen positions mapped into the owner's local space.
package position

fun interface PositionMapper {
    fun screenToLocal(positionOnScreen: Long): Long
}
