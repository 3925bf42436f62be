// Stand-in for a bundled SDK's file-handling interface and its batch reader type.
package files

import items.DataItem
import java.io.File

interface FileHandler {
    fun getFileFor(item: DataItem?): File?
    fun getCacheFile(file: File?): File?
}

class BatchReader
