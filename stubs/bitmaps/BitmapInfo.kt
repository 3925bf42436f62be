// Stand-in for Coil's bitmap utilities.
package bitmaps

import android.graphics.Bitmap

object BitmapInfo {
    fun isHardware(config: Bitmap.Config): Boolean = config == Bitmap.Config.HARDWARE

    fun byteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
