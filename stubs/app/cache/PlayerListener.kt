// Stand-in for media3's CacheWriter.ProgressListener: called as bytes are cached.
package app.cache

interface PlayerListener {
    fun reportProgress(contentLength: Long, bytesCached: Long, newBytesCached: Long)
}
