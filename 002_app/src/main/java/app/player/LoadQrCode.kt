/*
 * Turns QR code data into a bitmap with the view model's loader, setting the QR state to Loading
 * first and then to Loaded with the bitmap, or to Error.
 */
package app.player

import android.graphics.Bitmap
import android.util.Log

internal class LoadQrCode(
    private val viewModel: PlayerViewModel,
    private val qrCodeData: String,
) {
    suspend fun run() {
        viewModel.qrState.value = QrState.Loading
        viewModel.qrCodeLoader.loadBitmap(qrCodeData).fold(
            onSuccess = { bitmap: Bitmap -> viewModel.qrState.value = QrState.Loaded(bitmap) },
            onFailure = { e ->
                Log.e("PlayerViewModel", "Failed to load QR code", e)
                viewModel.qrState.value = QrState.Error
            },
        )
    }
}
