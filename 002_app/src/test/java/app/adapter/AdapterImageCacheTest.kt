package app.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import cache.WeakBitmapCache
import decode.ImageSource
import events.RequestHandling
import intercept.InterceptorChain
import keys.KeyMaker
import loader.ImageLoaderCore
import memory.BitmapMemoryCache
import memory.CacheKey
import memory.CachedBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.CachePolicy
import request.ImageLoadRequest
import request.Parameters
import request.Precision
import size.ScaleMode
import size.TargetSize

@RunWith(RobolectricTestRunner::class)
class AdapterImageCacheTest {
    private val context = RuntimeEnvironment.getApplication()
    private val weak = WeakBitmapCache()
    private val strong = MultiKindAdapter(weak, 0)
    private val keyers = listOf<Pair<KeyMaker<*>, Class<*>>>(
        KeyMaker<Int> { _, _ -> null } to Int::class.javaObjectType,
        KeyMaker<String> { data, _ -> "s:$data" } to String::class.java,
        KeyMaker<Any> { _, _ -> "any" } to Any::class.java
    )
    private val service = MultiKindAdapter(ImageLoaderCore(lazy { BitmapMemoryCache(strong, weak) }, ImageLoaderCore.Components(keyers)), RequestHandling())

    @Test
    fun strongCacheMissesAndWritesThroughToTheWeakCache() {
        val small = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        val large = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        val key = CacheKey("k")
        strong.set(key, small, emptyMap<String, Any>())
        strong.set(key, large, mapOf("coil#is_sampled" to true))
        assertNull(strong.get(key))
        assertEquals(listOf(large.allocationByteCount, small.allocationByteCount), weak.references[key]!!.map { it.size })
    }

    @Test
    fun resolveCacheKeyUsesTheFirstKeyerThatAnswers() {
        val plain = ImageLoadRequest(context)
        assertEquals(CacheKey("s:img"), service.resolveCacheKey(plain, "img", null, null))
        assertEquals(CacheKey("any"), service.resolveCacheKey(plain, 5, null, null))
        val withParameters = ImageLoadRequest(context, parameters = Parameters(mapOf(
            "crop" to Parameters.Entry(true, "c1"), "tag" to Parameters.Entry("x", null))))
        assertEquals(CacheKey("s:img", mapOf("crop" to "c1")), service.resolveCacheKey(withParameters, "img", null, null))
    }

    @Test
    fun cachedValueForAppliesPolicyHardwareAndSizeRules() {
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        val key = CacheKey("k")
        val sizedKey = CacheKey("t", mapOf("coil#transformation_size" to TargetSize(50, 50).toString()))
        strong.set(key, bitmap, mapOf("coil#is_sampled" to true, "coil#disk_cache_key" to "disk"))
        strong.set(sizedKey, bitmap, emptyMap<String, Any>())
        val exact = ImageLoadRequest(context)
        val inexact = ImageLoadRequest(context, precision = Precision.INEXACT)
        fun lookup(request: ImageLoadRequest, size: TargetSize, k: CacheKey = key) =
            service.cachedValueFor(request, k, size, ScaleMode.FIT)?.bitmap
        assertSame(bitmap, lookup(exact, TargetSize(200, 100)))
        assertNull(lookup(exact, TargetSize(100, 50)))
        assertSame(bitmap, lookup(inexact, TargetSize(100, 50)))
        assertNull(lookup(inexact, TargetSize(400, 200)))
        assertNull(lookup(exact, TargetSize.ORIGINAL))
        assertNull(lookup(ImageLoadRequest(context, memoryCachePolicy = CachePolicy.DISABLED), TargetSize(200, 100)))
        assertSame(bitmap, lookup(exact, TargetSize(50, 50), sizedKey))
        assertNull(lookup(exact, TargetSize(200, 100), sizedKey))

        val value = CachedBitmap(bitmap, mapOf("coil#is_sampled" to true, "coil#disk_cache_key" to "disk"))
        val result = MultiKindAdapter.newSuccessResult(null, exact, key, value)
        assertEquals(listOf(ImageSource.MEMORY_CACHE, "disk", true, false),
            listOf(result.dataSource, result.diskCacheKey, result.isSampled, result.isPlaceholderCached))
        assertSame(bitmap, (result.drawable as BitmapDrawable).bitmap)
        assertEquals(true, MultiKindAdapter.newSuccessResult(InterceptorChain(true), exact, key, CachedBitmap(bitmap, emptyMap())).isPlaceholderCached)
    }
}
