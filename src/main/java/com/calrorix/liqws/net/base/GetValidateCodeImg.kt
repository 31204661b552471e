/*
 * Fetches the validation-code bitmap through HttpRequest and returns null instead of throwing on
 * any failure other than cancellation.
 */
package com.calrorix.liqws.net.base

import android.graphics.Bitmap
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.ToastCustom
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun getValidateCodeImg(): Bitmap? {
    return try {
        HttpRequest.getValidateCodeBitmap()
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        KLog.eLog(e)
        // Only I/O failures show a toast; other exceptions are only logged.
        ToastCustom.showToast(HttpRequest.validateCodeErrorMessage)
        null
    } catch (e: Exception) {
        KLog.eLog(e)
        null
    }
}
