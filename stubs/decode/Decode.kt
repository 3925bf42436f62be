// Stand-in for Coil's DecodeUtils size multiplier and DataSource.
package decode

import size.ScaleMode

object SizeMath {
    /** Scale from the source to the destination size: the smaller axis ratio to fit, the larger to fill. */
    fun multiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        return when (scale) {
            ScaleMode.FILL -> maxOf(widthPercent, heightPercent)
            ScaleMode.FIT -> minOf(widthPercent, heightPercent)
        }
    }
}

enum class ImageSource { MEMORY_CACHE, MEMORY, DISK, NETWORK }
