/*
 * Tests TaskDispatcher.commitContent with a View as the target. Committed content reaches the
 * view's OnReceiveContentListener as a ContentInfo from the input method, and the returned boolean
 * tells whether the listener consumed it. With flag 1, the input content info is added to a copy
 * of the extras. A source whose permission request throws is never delivered.
 */
package app.dispatch

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputContentInfo
import app.adapter.InputContentSource
import app.adapter.MultiKindAdapter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchContentTest {
    /**
     * The extras key that carries the InputContentInfo when flag 1 is passed.
     */
    private val key = "androidx.core.view.extra.INPUT_CONTENT_INFO"

    @Test
    fun commitHandsTheContentToTheViewAndReportsConsumption() {
        val image = Uri.parse("content://media/image/1")
        val link = Uri.parse("https://example.com/page")
        val png = ClipDescription("picture", arrayOf("image/png"))
        val received = ArrayList<ContentInfo>()
        var consume = true
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> received += payload; if (consume) null else payload }
        val content = MultiKindAdapter(image, png, link)
        val extras = Bundle().apply { putString("k", "v") }

        // With flag 0 and a consuming listener the result is true. The payload has the image URI,
        // input-method source, link and caller extras, and no input content info.
        assertTrue(TaskDispatcher(view, 0).commitContent(content, 0, extras))
        val plain = received.single()
        assertEquals(listOf(image, ContentInfo.SOURCE_INPUT_METHOD, link, "v", false),
            listOf(plain.clip.getItemAt(0).uri, plain.source, plain.linkUri, plain.extras!!.getString("k"), plain.extras!!.containsKey(key)))
        consume = false
        // With flag 1 and a listener that does not consume, the result is false. The delivered
        // extras still hold the caller's "k" and now also the InputContentInfo.
        assertFalse(TaskDispatcher(view, 0).commitContent(content, 1, extras))
        assertEquals("v", received[1].extras!!.getString("k"))
        assertNotNull(received[1].extras!!.getParcelable(key, InputContentInfo::class.java))
        assertFalse(extras.containsKey(key)) // the caller's bundle is copied

        val refusing = object : InputContentSource {
            override val description = png
            override fun getContentUri() = image
            override fun getLinkUri(): Uri? = null
            override fun requestPermission() = throw SecurityException("denied")
            override fun releasePermission() {}
            override fun unwrap(): Any? = null
        }
        // The SecurityException from requestPermission makes commitContent return false before
        // anything reaches the view, so the count stays at 2.
        assertFalse(TaskDispatcher(view, 0).commitContent(MultiKindAdapter(refusing, 21), 1, null))
        assertEquals(2, received.size)
    }
}
