// Stand-in for Glide's VideoDecoder.MediaMetadataRetrieverInitializer.
package media

import android.media.MediaMetadataRetriever

interface RetrieverInitializer {
    fun setDataSourceFrom(retriever: MediaMetadataRetriever, source: Any)
}
