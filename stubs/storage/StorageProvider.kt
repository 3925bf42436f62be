// Stand-in for a bundled SDK's storage directory provider interface.
package storage

import java.io.File

interface StorageProvider {
    fun getStorageDir(): File?
    fun getDataDir(): File?
}
