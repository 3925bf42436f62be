// Stand-in for media3's CueGroup: the cues shown at one presentation time.
package caption

import androidx.media3.common.text.Cue

class CaptionGroup(val cues: List<Cue>, val presentationTimeUs: Long)
