// Stand-in for media3's CueEncoder: cues and their duration as bytes (a marshalled Bundle).
package text

import android.os.Bundle
import android.os.Parcel
import androidx.media3.common.text.Cue

object CueSerializer {
    fun encode(cues: List<Cue>, durationUs: Long): ByteArray {
        val bundle = Bundle()
        bundle.putParcelableArrayList("c", ArrayList(cues.map { it.toSerializableBundle() }))
        bundle.putLong("d", durationUs)
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }
}
