package app.livetv

import android.graphics.Bitmap
import repository.ImageRepository

// Mode 0 loads the MiLB chat image for a game id; any other mode loads the given URL.
class BitmapLoader(private val repository: ImageRepository, private val mode: Int) {

    /**
     * Errors are returned as a failed Result; mode 0 puts the source into the query unencoded.
     */
    suspend fun loadBitmap(source: String): Result<Bitmap> = when (mode) {
        0 -> runCatching {
            repository.getBitmap("https://live.example/milb?game_id=$source&tab=Chat")
        }
        else -> runCatching {
            repository.getBitmap(source)
        }
    }
}
