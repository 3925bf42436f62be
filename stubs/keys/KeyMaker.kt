// Stand-in for Coil's Keyer: the memory cache key of a data value, or null when it has none.
package keys

import request.LoadOptions

fun interface KeyMaker<T> {
    fun key(data: T, options: LoadOptions?): String?
}
