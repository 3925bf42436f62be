// Stand-in for Coil's ImageRequest (the members the memory cache service reads), its parameters,
// Options and SuccessResult.
package request

import android.content.Context
import android.graphics.drawable.Drawable
import decode.ImageSource
import memory.CacheKey

class ImageLoadRequest(
    val context: Context,
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val allowHardware: Boolean = true,
    val parameters: Parameters = Parameters(),
    val precision: Precision = Precision.EXACT
)

enum class CachePolicy(val readEnabled: Boolean, val writeEnabled: Boolean) {
    ENABLED(true, true), READ_ONLY(true, false), WRITE_ONLY(false, true), DISABLED(false, false)
}

/** How closely a cached image must match the requested size. */
enum class Precision { EXACT, INEXACT }

/** Custom request values; an entry's [Entry.memoryCacheKey], when set, becomes part of the memory cache key. */
class Parameters(val entryMap: Map<String, Entry> = emptyMap()) {
    class Entry(val value: Any?, val memoryCacheKey: String?)
}

class LoadOptions

data class LoadSuccess(
    val drawable: Drawable,
    val request: ImageLoadRequest,
    val dataSource: ImageSource,
    val memoryCacheKey: CacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
)
