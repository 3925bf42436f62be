// Stand-in for media3's FlacStreamMetadata: the stream's sample rate and total sample count.
package app.extractor

class MediaTrack2(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)
