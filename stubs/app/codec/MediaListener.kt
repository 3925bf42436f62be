// Stand-in for media3's decoder-scoring callback (MediaCodecUtil's ScoreProvider): scores a decoder.
package app.codec

interface MediaListener {
    fun matches(o: Any): Int
}
