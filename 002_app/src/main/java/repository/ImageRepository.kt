package repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiSettings
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Loads images over HTTP; URLs on hosts mapped in [ApiSettings.hostMap] go to the mapped base URL. */
class ImageRepository {
    /** The decoded image at [url]; throws on an HTTP error or undecodable data. */
    suspend fun getBitmap(url: String): Bitmap = withContext(Dispatchers.IO) {
        val target = ApiSettings.resolve(url)
        val connection = URL(target).openConnection() as HttpURLConnection
        try {
            val code = connection.responseCode
            if (code !in 200..299) throw IOException("HTTP $code for $target")
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Not an image: $target")
        } finally {
            connection.disconnect()
        }
    }
}
