// Stand-in for androidx.core's ViewCompat.performReceiveContent: hands the payload to the view and
// returns what was not consumed (null = all consumed).
package app.content

import android.os.Build
import android.view.View
import app.adapter.MultiKindAdapter
import content.ContentInfoHolder

object ContentCommitter {
    @JvmStatic
    fun receiveContent(view: View, payload: ContentInfoHolder): ContentInfoHolder? {
        // Below API 31 the platform has no receive-content call and this app registers no compat
        // listener, so nothing is consumed.
        if (Build.VERSION.SDK_INT < 31) return payload
        val platformPayload = payload.compat.unwrap() ?: return payload
        val remaining = view.performReceiveContent(platformPayload) ?: return null
        if (remaining === platformPayload) return payload
        return ContentInfoHolder(MultiKindAdapter(remaining))
    }
}
