// Stand-in for a bundled SDK's source-preparation hook.
package playback

import items.DataItem

interface SourcePreparer {
    fun prepareSource(item: DataItem?, source: androidx.media3.exoplayer.source.c?)
}
