// Stand-in for media3's sample-index mapping used by FLAC-style seeking.
package app.extractor

interface MediaTimeline {
    fun toSampleIndex(timeUs: Long): Long
}
