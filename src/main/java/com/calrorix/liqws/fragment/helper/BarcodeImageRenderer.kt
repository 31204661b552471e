/*
 * Renders a code string as a barcode and a QR code into two image views. Each show cancels the
 * previous job, then launches one coroutine that encodes the barcode and then the QR code on the
 * computation dispatcher, setting each bitmap on its view before moving on. A bitmap stays in a
 * local until a view takes it, so cancellation or failure in between recycles it. release cancels
 * any job in flight.
 */
package com.calrorix.liqws.fragment.helper

import android.graphics.Bitmap
import android.widget.ImageView

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.calrorix.liqws.utils.createOwnedResource
import com.calrorix.liqws.utils.KLog

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class BarcodeImageRenderer(
    private val scope: CoroutineScope,
    private val barcodeView: ImageView,
    private val qrCodeView: ImageView,
    private val barcodeWidth: Int,
    private val barcodeHeight: Int,
    private val qrCodeWidth: Int,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    private var renderingJob: Job? = null

    fun show(code: String) {
        // Cancelling first stops an older render from putting images for a previous code on the
        // views.
        renderingJob?.cancel()
        renderingJob = null
        if (code.isBlank()) {
            barcodeView.setImageBitmap(null)
            qrCodeView.setImageBitmap(null)
            return
        }

        renderingJob = scope.launch {
            // Holds a bitmap that has been encoded but not yet handed to a view, so it can be recycled on failure
            var barcodeResource: Bitmap? = null
            try {
                barcodeResource = encode {
                    QRCodeEncoder.syncEncodeBarcode(
                        code,
                        barcodeWidth,
                        barcodeHeight,
                        0
                    )
                }
                // A job cancelled while encoding stops here, so it never assigns the bitmap, and
                // the finally block recycles it.
                coroutineContext.ensureActive()
                barcodeView.setImageBitmap(barcodeResource)
                // Clearing the local hands the bitmap over to the view, so the finally block does
                // not recycle a displayed image.
                barcodeResource = null

                val qrCodeResource = encode { QRCodeEncoder.syncEncodeQRCode(code, qrCodeWidth) }
                barcodeResource = qrCodeResource
                coroutineContext.ensureActive()
                qrCodeResource?.let(qrCodeView::setImageBitmap)
                barcodeResource = null
            } finally {
                barcodeResource?.recycle()
            }
        }
    }

    fun release() {
        renderingJob?.cancel()
        renderingJob = null
    }

    /**
     * Runs createBitmap on the computation dispatcher through createOwnedResource, with a lambda
     * that recycles the bitmap. Encoder exceptions are logged and turned into null. Cancellation
     * is rethrown so the job still stops.
     */
    private suspend fun encode(createBitmap: () -> Bitmap?): Bitmap? =
        createOwnedResource<Bitmap?>(
            computationDispatcher,
            { it?.recycle() },
            {
                try {
                    createBitmap()
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    KLog.eLog(error)
                    null
                }
            }
        )
}
