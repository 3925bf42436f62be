package sender

import app.drawables.DrawableIds
import indexing.IndexedValue
import java.lang.reflect.Modifier
import org.junit.Assert.*
import org.junit.Test
import version.Version

class DispatchValuesTest {
    @Test
    fun valueClassesCompareAsWritten() {
        val tv = SenderInfo("Living room", "d1", "android", "s1")
        assertEquals(tv, SenderInfo("Living room", "d1", "android", "s1"))
        assertEquals(tv.hashCode(), SenderInfo("Living room", "d1", "android", "s1").hashCode())
        assertNotEquals(tv, SenderInfo("living room", "d1", "android", "s1")) // case-sensitive

        assertEquals(IndexedValue(1, "a"), IndexedValue(1, "a"))
        assertNotEquals(IndexedValue(1, "a"), IndexedValue(2, "a"))
        assertEquals(62, IndexedValue(2, null).hashCode())

        assertEquals(listOf(1, 0, 7), Version.DEFAULT.numbers.toList())
    }

    @Test
    fun drawableIdsAreDistinctAndFollowNameOrder() {
        val fields = DrawableIds::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) }
        assertTrue(fields.all { Modifier.isPublic(it.modifiers) && !Modifier.isFinal(it.modifiers) && it.type == Int::class.javaPrimitiveType })
        val values = fields.sortedBy { it.name }.map { it.getInt(null) }
        assertEquals(443, values.toSet().size)
        assertEquals(values.sorted(), values)
    }
}
