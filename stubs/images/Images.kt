// Stand-in for Coil's request size rules and bitmap defaults.
package images

import android.graphics.Bitmap
import request.ImageLoadRequest
import request.Precision

object RequestSizes {
    /** Whether a cached image of another size may serve the request. */
    fun allowInexactSize(request: ImageLoadRequest): Boolean = request.precision == Precision.INEXACT
}

object BitmapDefaults {
    val DEFAULT_CONFIG: Bitmap.Config = Bitmap.Config.ARGB_8888
}
