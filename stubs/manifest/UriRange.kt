// Stand-in for media3 DASH's RangedUri: a byte range of a URI.
package manifest

data class UriRange(val referenceUri: String, val start: Long, val length: Long)
