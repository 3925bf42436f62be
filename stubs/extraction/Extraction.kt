// Stand-in for media3's ExtractorInput (InputSource), SeekMap (SenderConnectionCallback) and
// SeekMap.Unseekable (TimedCallback, with its duration in us).
package extraction

interface InputSource

interface SenderConnectionCallback

class TimedCallback(@JvmField val durationUs: Long) : SenderConnectionCallback
