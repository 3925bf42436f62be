package app.adapter

import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import androidx.leanback.transition.d_2
import collection.LongMap
import events.PointerInputBatch
import items.IndexedContent
import layout.MeasuredItem
import lazylist.ItemMeasureScope
import lazylist.ItemProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pointer.PointerChange
import pointer.PointerEventData
import snapshots.ObservedSnapshot
import snapshots.ObservedState
import snapshots.SnapshotThreads
import units.VelocityValues
import velocity.VelocityTracking

@RunWith(RobolectricTestRunner::class)
class AdapterInputTest {
    @Test
    fun maximumFlingVelocityIsCappedPerAxis() {
        val adapter = MultiKindAdapter(20)
        val tracking = adapter.target as VelocityTracking
        for (t in 0L..40L step 10) tracking.addPosition(t, t * 2f, -t.toFloat())
        val velocity = adapter.getMaximumFlingVelocity(d_2.g(1500f, 5000f))
        assertEquals(1500f, VelocityValues.x(velocity), 0.01f)
        assertEquals(-1000f, VelocityValues.y(velocity), 1f)
        for (max in listOf(d_2.g(0f, 100f), d_2.g(100f, Float.NaN))) {
            val error = assertThrows(IllegalArgumentException::class.java) { adapter.getMaximumFlingVelocity(max) }
            assert(error.message!!.startsWith("maximumVelocity should be a positive value. You specified=("))
        }
    }

    @Test
    fun nodeProviderDefaults() {
        val provider = MultiKindAdapter(19).target as AccessibilityNodeProvider
        assertNull(provider.createAccessibilityNodeInfo(1))
        assertNull(provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT))
        assertFalse(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null))
        provider.addExtraDataToAccessibilityNodeInfo(1, AccessibilityNodeInfo(), "key", null)
    }

    @Test
    fun producePointerEventTracksPressedPointers() {
        val adapter = MultiKindAdapter(18)
        fun event(vararg pointers: PointerEventData) = PointerInputBatch(0, arrayListOf(*pointers))
        fun pointer(id: Long, time: Long, screen: Long, down: Boolean) = PointerEventData(id, time, screen, screen + 1, down, 1f, 1)
        fun changes(vararg pointers: PointerEventData) =
            adapter.producePointerEvent(event(*pointers)) { it * 10 }.changes.let { c -> pointers.map { c.get(it.id) as PointerChange } }
                .map { listOf(it.id, it.previousUptime, it.previousPosition, it.previousPressed, it.position, it.pressed) }

        assertEquals(listOf(listOf(1L, 5L, 101L, false, 101L, true), listOf(2L, 5L, 201L, false, 201L, false)),
            changes(pointer(1, 5, 100, true), pointer(2, 5, 200, false)))
        assertEquals(listOf(listOf(1L, 5L, 1000L, true, 111L, true), listOf(2L, 9L, 221L, false, 221L, false)),
            changes(pointer(1, 9, 110, true), pointer(2, 9, 220, false)))
        assertEquals(listOf(listOf(1L, 9L, 1100L, true, 121L, false)), changes(pointer(1, 12, 120, false)))
        assertEquals(listOf(listOf(1L, 15L, 131L, false, 131L, true)), changes(pointer(1, 15, 130, true)))
        assertEquals(1, (adapter.target as LongMap).size)
    }

    @Test
    fun collectFromAdapterReadsTheProviderUnobserved() {
        val provider = ItemProvider(10, 77L)
        val state = ObservedState(provider)
        val scope = ItemMeasureScope(state, true) { i, c, r, content -> MeasuredItem(i, c, r, content) }
        val reads = ArrayList<Any>()
        val observer: (Any) -> Unit = { reads.add(it) }
        SnapshotThreads.makeCurrent(ObservedSnapshot(observer))
        try {
            val items = listOf(3, 4).map { MultiKindAdapter.collectFromAdapter(MultiKindAdapter(scope, 0), it) }
            assertEquals(listOf(3, 4).map { MeasuredItem(it, 77L, true, IndexedContent(it, provider)) }, items)
            assertEquals(0, reads.size)
            state.value
            assertEquals(listOf<Any>(state), reads)
        } finally {
            SnapshotThreads.makeCurrent(null)
        }
        assertEquals(5, MultiKindAdapter.collectFromAdapter(MultiKindAdapter(scope, 0), 5).index)
    }
}
