// Stand-in for media3's DataSource and DataSource.Factory.
package datasource

interface StreamSource

fun interface SourceFactory {
    fun createDataSource(): StreamSource
}
