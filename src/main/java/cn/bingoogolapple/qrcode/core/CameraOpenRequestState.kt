/*
 * Holds the camera resources tied to one open request: a handler thread and its handler, plus the
 * device, capture session and image reader, which start null.
 */
package cn.bingoogolapple.qrcode.core

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread

/**
 * 相机打开请求所持有的资源集合。
 */
internal class CameraOpenRequestState(
    val thread: HandlerThread,
    val handler: Handler,
) {
    var device: CameraDevice? = null
    var session: CameraCaptureSession? = null
    var reader: ImageReader? = null
}
