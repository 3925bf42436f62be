// Stand-in for media3's SubtitleParser.Factory and SubtitleParser.
package captions

import androidx.media3.common.Format

interface ParserFactory {
    fun supportsFormat(format: Format?): Boolean
    fun behaviorFor(format: Format?): Int
    fun createParser(format: Format?): CueParser
}

interface CueParser
