// Stand-in for Coil's Size, Dimension and Scale.
package size

sealed interface SizeDimension

/**
 * No px check; Coil's Dimension.Pixels requires px > 0.
 */
data class PixelDimension(val px: Int) : SizeDimension {
    override fun toString(): String = px.toString()
}

object UndefinedDimension : SizeDimension {
    override fun toString(): String = "Dimension.Undefined"
}

data class TargetSize(val width: SizeDimension, val height: SizeDimension) {
    constructor(width: Int, height: Int) : this(PixelDimension(width), PixelDimension(height))

    companion object {
        val ORIGINAL = TargetSize(UndefinedDimension, UndefinedDimension)
    }
}

enum class ScaleMode { FILL, FIT }
