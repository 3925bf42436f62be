/*
 * Tests MultiKindAdapter around an image loader core and a two-level memory cache, a strong cache
 * adapter over a weak bitmap cache. One test checks how cache keys come from an ordered list of
 * keyers plus request parameters; the other fills the caches and checks which request, size and
 * policy combinations find a cached bitmap, and what success result is built from a cached one.
 */
package app.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import cache.WeakBitmapCache
import decode.ImageSource
import intercept.InterceptorChain
import keys.KeyMaker
import loader.ImageLoaderCore
import memory.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import request.*
import size.*

@RunWith(RobolectricTestRunner::class)
class AdapterImageCacheTest {
    private val context = RuntimeEnvironment.getApplication()
    private val weak = WeakBitmapCache()
    private val strong = MultiKindAdapter(weak, 0)
    // Keyers are tried in order, and the Int keyer always returns null, so an Int falls through to
    // the Any keyer.
    private val keyers = listOf<Pair<KeyMaker<*>, Class<*>>>(KeyMaker<Int> { _, _ -> null } to Int::class.javaObjectType,
        KeyMaker<String> { data, _ -> "s:$data" } to String::class.java, KeyMaker<Any> { _, _ -> "any" } to Any::class.java)
    private val service = MultiKindAdapter(ImageLoaderCore(lazy { BitmapMemoryCache(strong, weak) }, ImageLoaderCore.Components(keyers)), events.RequestHandling())
    private fun bitmap(w: Int, h: Int) = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

    @Test
    fun resolveCacheKeyUsesTheFirstKeyerThatAnswers() {
        val plain = ImageLoadRequest(context)
        // A String matches the second keyer and gives s:img, while 5 falls through to the third
        // and gives any.
        assertEquals(listOf(CacheKey("s:img"), CacheKey("any")), listOf("img", 5).map { service.resolveCacheKey(plain, it, null, null) })
        val withParameters = ImageLoadRequest(context, parameters = Parameters(mapOf(
            "crop" to Parameters.Entry(true, "c1"), "tag" to Parameters.Entry("x", null))))
        // Only crop, whose entry has a non-null second value, enters the key; tag's null second
        // value leaves it out.
        assertEquals(CacheKey("s:img", mapOf("crop" to "c1")), service.resolveCacheKey(withParameters, "img", null, null))
    }

    @Test
    fun cachedValueForAppliesPolicyAndSizeRulesAndBuildsTheResult() {
        val image = bitmap(200, 100)
        val extras = mapOf("coil#is_sampled" to true, "coil#disk_cache_key" to "disk")
        val key = CacheKey("k")
        val sizedKey = CacheKey("t", mapOf("coil#transformation_size" to TargetSize(50, 50).toString()))
        strong.set(key, bitmap(10, 10), emptyMap<String, Any>())
        strong.set(key, image, extras)
        strong.set(sizedKey, image, emptyMap<String, Any>())
        assertNull(strong.get(key)) // the strong cache keeps nothing; the weak one keeps the largest first
        // Sizes are bytes at 4 per ARGB_8888 pixel: 200 x 100 gives 80000 and 10 x 10 gives 400,
        // listed largest first.
        assertEquals(listOf(80000, 400), weak.references[key]!!.map { it.size })
        val exact = ImageLoadRequest(context)
        val inexact = ImageLoadRequest(context, precision = Precision.INEXACT)
        val off = ImageLoadRequest(context, memoryCachePolicy = CachePolicy.DISABLED)
        // The eight results trace as: exact 200x100 hits, exact 100x50 misses, inexact 100x50
        // hits, inexact 400x200 misses, exact ORIGINAL misses, the disabled policy misses, and the
        // sized key hits only at the 50x50 size stored in it.
        val hits = listOf(exact to TargetSize(200, 100), exact to TargetSize(100, 50), inexact to TargetSize(100, 50),
            inexact to TargetSize(400, 200), exact to TargetSize.ORIGINAL, off to TargetSize(200, 100)
        ).map { (request, size) -> service.cachedValueFor(request, key, size, ScaleMode.FIT) != null } +
            listOf(TargetSize(50, 50), TargetSize(200, 100)).map { service.cachedValueFor(exact, sizedKey, it, ScaleMode.FIT) != null }
        assertEquals(listOf(true, false, true, false, false, false, true, false), hits)

        // A memory-cache result takes its disk key and sampled flag from the cached extras; with
        // no interceptor chain isPlaceholderCached is false.
        val result = MultiKindAdapter.newSuccessResult(null, exact, key, CachedBitmap(image, extras))
        assertEquals(listOf(ImageSource.MEMORY_CACHE, "disk", true, false, image),
            listOf(result.dataSource, result.diskCacheKey, result.isSampled, result.isPlaceholderCached, (result.drawable as BitmapDrawable).bitmap))
        // Passing a chain built with true makes isPlaceholderCached true.
        assertTrue(MultiKindAdapter.newSuccessResult(InterceptorChain(true), exact, key, CachedBitmap(image, emptyMap())).isPlaceholderCached)
    }
}
