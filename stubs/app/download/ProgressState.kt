// Stand-in for media3's SegmentDownloader progress holder: the download's listener, if any.
package app.download

class ProgressState(@JvmField var listener: Listener?) {
    /** Stand-in for media3's Downloader.ProgressListener. */
    fun interface Listener {
        fun onProgress(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Float)
    }
}
