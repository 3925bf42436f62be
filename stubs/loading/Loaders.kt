// Stand-in for Glide's ModelLoaderFactory (LoaderFactory), ModelLoader (Loader),
// MultiModelLoaderFactory (LoaderRegistry: the loaders registered per model and data class),
// GlideUrl (UrlModel) and a delegating ModelLoader over another loader.
package loading

interface LoaderFactory {
    fun createLoader(registry: LoaderRegistry): Loader
}

interface Loader

class LoaderRegistry(private val loaders: Map<Pair<Class<*>, Class<*>>, Loader>) {
    /** The loader registered for (model, data); none registered throws. */
    fun build(modelClass: Class<*>, dataClass: Class<*>): Loader =
        loaders[modelClass to dataClass]
            ?: throw IllegalStateException("Failed to build a loader for ${modelClass.name} and ${dataClass.name}")
}

class DelegatingLoader(@JvmField val delegate: Loader, @JvmField val kind: Int) : Loader

class UrlModel
