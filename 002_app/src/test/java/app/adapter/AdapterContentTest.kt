package app.adapter

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.locks.ReentrantLock

@RunWith(RobolectricTestRunner::class)
class AdapterContentTest {
    @Test
    fun contentInfoBuilderAndView() {
        val clip = ClipData.newPlainText("label", "text")
        val builder = MultiKindAdapter(clip, ContentInfo.SOURCE_INPUT_METHOD)
        builder.setLinkUri(Uri.parse("https://example.com/a"))
        builder.setExtras(Bundle().apply { putString("k", "v") })
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
        val view = builder.build().compat as MultiKindAdapter
        assertEquals(10, view.kind)
        assertSame(clip, view.clip())
        assertEquals(listOf(ContentInfo.SOURCE_INPUT_METHOD, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT), listOf(view.getSource(), view.flags()))
        assertEquals("v", view.unwrap().extras!!.getString("k"))
        assertEquals("ContentInfoCompat{${view.unwrap()}}", view.toString())
        assertEquals("ProviderMetadata{ componentName=app.tv/.Provider }",
            MultiKindAdapter(ComponentName("app.tv", "app.tv.Provider"), 4).toString())
    }

    @Test
    fun lockAndUnlockDriveTheLock() {
        val lock = ReentrantLock()
        val adapter = MultiKindAdapter(lock, 0)
        adapter.lock()
        adapter.lock()
        assertEquals(2, lock.holdCount)
        adapter.unlock()
        adapter.unlock()
        assertFalse(lock.isLocked)
        assertThrows(IllegalMonitorStateException::class.java) { adapter.unlock() }
    }

    @Test
    fun keyboardIsShownForTheFocusedEditorAndHidden() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val editor = EditText(activity)
        val label = View(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(editor); addView(label) })
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        for (target in listOf<View>(editor, label)) {
            MultiKindAdapter(target, 11).hideKeyboard()
            assertFalse(shadowOf(imm).isSoftInputVisible)
            MultiKindAdapter(target, 11).requestEditTextFocus()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(editor.isFocused)
            assertTrue(shadowOf(imm).isSoftInputVisible)
        }
        MultiKindAdapter(null, 11).hideKeyboard()
        MultiKindAdapter(null, 11).requestEditTextFocus()
        assertTrue(shadowOf(imm).isSoftInputVisible)
    }
}
