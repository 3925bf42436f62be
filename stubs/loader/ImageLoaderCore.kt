// Stand-in for Coil's RealImageLoader state used by its memory cache service: the lazily created
// memory cache and the registered keyers (keyer, data class), plus the event listener type.
package loader

import keys.KeyMaker

class ImageLoaderCore(val memoryCacheLazy: Lazy<Any?>, val components: Components) {
    class Components(val keyers: List<Pair<KeyMaker<*>, Class<*>>>)
}

interface EventCallbacks
