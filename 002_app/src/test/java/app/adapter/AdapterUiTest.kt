/*
 * Robolectric tests for MultiKindAdapter over UI targets: a ContentInfo builder and its compat
 * view, a ReentrantLock, keyboard hiding and focusing in a real activity, fling velocity capping,
 * accessibility node provider defaults, pointer event production and lazy-list item measuring
 * without snapshot reads. Some adapters are built from a target and an integer, others from an
 * integer alone and expose the target they create.
 */
package app.adapter

import android.app.Activity
import android.content.*
import android.net.Uri
import android.os.*
import android.view.*
import android.view.accessibility.*
import android.view.inputmethod.InputMethodManager
import android.widget.*
import androidx.leanback.transition.d_2
import events.PointerInputBatch
import items.IndexedContent
import layout.MeasuredItem
import lazylist.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import pointer.*
import snapshots.*
import units.VelocityValues
import velocity.VelocityTracking
import java.util.concurrent.locks.ReentrantLock

@RunWith(RobolectricTestRunner::class)
class AdapterUiTest {
    @Test
    fun contentInfoBuilderViewAndToString() {
        val clip = ClipData.newPlainText("label", "text")
        // The source constant goes in as the integer, and the built view reports it back from
        // getSource.
        val builder = MultiKindAdapter(clip, ContentInfo.SOURCE_INPUT_METHOD)
        builder.setLinkUri(Uri.parse("https://example.com/a"))
        builder.setExtras(Bundle().apply { putString("k", "v") })
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
        val view = builder.build().compat as MultiKindAdapter
        assertSame(clip, view.clip())
        assertEquals(listOf(ContentInfo.SOURCE_INPUT_METHOD, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, "v"),
            listOf(view.getSource(), view.flags(), view.unwrap().extras!!.getString("k")))
        // toString wraps the platform ContentInfo's own string.
        assertEquals("ContentInfoCompat{${view.unwrap()}}", view.toString())
        assertEquals("ProviderMetadata{ componentName=app.tv/.Provider }", MultiKindAdapter(ComponentName("app.tv", "app.tv.Provider"), 4).toString())
    }

    @Test
    fun lockAndUnlock() {
        val lock = ReentrantLock()
        val adapter = MultiKindAdapter(lock, 0)
        // Each lock call acquires once, so holdCount reaches 2 and two unlocks release it fully; a
        // third throws because the thread no longer holds the lock.
        adapter.lock(); adapter.lock()
        assertEquals(2, lock.holdCount)
        adapter.unlock(); adapter.unlock()
        assertThrows(IllegalMonitorStateException::class.java) { adapter.unlock() }
    }

    @Test
    fun keyboardShownForTheFocusedEditorAndHidden() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val editor = EditText(activity)
        val label = View(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(editor); addView(label) })
        controller.visible().windowFocusChanged(true)
        val imm = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        for (target in listOf(editor, label)) {
            // hideKeyboard hides the keyboard whichever view is wrapped, and requestEditTextFocus
            // from either the editor or the plain label ends with the editor focused and the
            // keyboard shown.
            MultiKindAdapter(target, 11).hideKeyboard()
            assertFalse(imm.isSoftInputVisible)
            MultiKindAdapter(target, 11).requestEditTextFocus()
            // Idling the main looper runs work queued by the focus request before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(editor.isFocused && imm.isSoftInputVisible)
        }
        // A null target makes hideKeyboard do nothing, leaving the keyboard shown.
        MultiKindAdapter(null, 11).hideKeyboard()
        assertTrue(imm.isSoftInputVisible)
    }

    @Test
    fun maximumFlingVelocityIsCappedPerAxis() {
        val adapter = MultiKindAdapter(20)
        // Five samples 10 ms apart move 2 per ms in x and -1 in y, about 2000 and -1000 per
        // second.
        for (t in 0L..40L step 10) (adapter.target as VelocityTracking).addPosition(t, t * 2f, -t.toFloat())
        val velocity = adapter.getMaximumFlingVelocity(d_2.g(1500f, 5000f))
        // The x velocity of about 2000 exceeds the 1500 cap and is clamped, while y's -1000 lies
        // within 5000 and is kept.
        assertEquals(1500f, VelocityValues.x(velocity), 0.01f)
        assertEquals(-1000f, VelocityValues.y(velocity), 1f)
        // A zero or a NaN component is rejected with IllegalArgumentException naming the given
        // value.
        for (max in listOf(d_2.g(0f, 100f), d_2.g(100f, Float.NaN))) {
            val error = assertThrows(IllegalArgumentException::class.java) { adapter.getMaximumFlingVelocity(max) }
            assertTrue(error.message!!.startsWith("maximumVelocity should be a positive value. You specified=("))
        }
    }

    @Test
    fun nodeProviderDefaults() {
        val provider = MultiKindAdapter(19).target as AccessibilityNodeProvider
        // The provider returns no node info and no focus, performAction gives false, and adding
        // extra data does not throw.
        assertNull(provider.createAccessibilityNodeInfo(1) ?: provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT))
        assertFalse(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null))
        provider.addExtraDataToAccessibilityNodeInfo(1, AccessibilityNodeInfo(), "key", null)
    }

    @Test
    fun producePointerEventTracksPressedPointers() {
        val adapter = MultiKindAdapter(18)
        fun p(id: Long, time: Long, screen: Long, down: Boolean) = PointerEventData(id, time, screen, screen + 1, down, 1f, 1)
        fun changes(vararg pointers: PointerEventData) = adapter.producePointerEvent(PointerInputBatch(0, arrayListOf(*pointers))) { it * 10 }
            .changes.let { c -> pointers.map { c.get(it.id) as PointerChange } }
            .map { listOf(it.id, it.previousUptime, it.previousPosition, it.previousPressed, it.position, it.pressed) }
        // A pointer with no tracked earlier press reports its own time, position and pressed false
        // as previous values: both pointers here, and pointer 2 throughout since it is never down.
        assertEquals(listOf(listOf(1L, 5L, 101L, false, 101L, true), listOf(2L, 5L, 201L, false, 201L, false)),
            changes(p(1, 5, 100, true), p(2, 5, 200, false)))
        // Pointer 1 was down at screen 100 and time 5, so its previous position is 100 passed
        // through the lambda, 100 * 10 = 1000, and its previous uptime is 5.
        assertEquals(listOf(listOf(1L, 5L, 1000L, true, 111L, true), listOf(2L, 9L, 221L, false, 221L, false)),
            changes(p(1, 9, 110, true), p(2, 9, 220, false)))
        // The release reports previous position 1100 from screen 110 at time 9, with pressed
        // false.
        assertEquals(listOf(listOf(1L, 9L, 1100L, true, 121L, false)), changes(p(1, 12, 120, false)))
        // After the release the pointer is no longer tracked, so a new press again uses its
        // current values as previous ones.
        assertEquals(listOf(listOf(1L, 15L, 131L, false, 131L, true)), changes(p(1, 15, 130, true)))
    }

    @Test
    fun collectFromAdapterReadsTheProviderUnobserved() {
        val provider = ItemProvider(10, 77L)
        val state = ObservedState(provider)
        val scope = MultiKindAdapter(ItemMeasureScope(state, true) { i, c, r, content -> MeasuredItem(i, c, r, content) }, 0)
        val reads = ArrayList<Any>()
        SnapshotThreads.makeCurrent(ObservedSnapshot { reads.add(it) })
        try {
            // Each index is measured with the provider's 77L and the scope's true flag while the
            // observer records no reads.
            val items = listOf(3, 4).map { MultiKindAdapter.collectFromAdapter(scope, it) }
            assertEquals(listOf(3, 4).map { MeasuredItem(it, 77L, true, IndexedContent(it, provider)) }, items)
            assertTrue(reads.isEmpty())
            // Reading state.value directly is recorded, showing the observer works and that
            // collectFromAdapter read the provider unobserved.
            state.value
            assertEquals(listOf<Any>(state), reads)
        } finally {
            SnapshotThreads.makeCurrent(null)
        }
        // Outside the observed snapshot the adapter still measures, here giving index 5.
        assertEquals(5, MultiKindAdapter.collectFromAdapter(scope, 5).index)
    }
}
