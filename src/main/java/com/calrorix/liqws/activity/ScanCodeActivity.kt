/*
 * Runs a camera scan screen that returns the first decoded code to the calling activity and then
 * closes. The "type" extra, read in initView, decides whether the result goes out under the
 * "barcode" or the "barcode_exchange" action and extra key. A back press returns RESULT_CANCELED
 * instead. The camera stops in onStop and scanning starts in onResume, so returning to the screen
 * scans again.
 */
package com.calrorix.liqws.activity

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.calrorix.liqws.base.mvvm.BaseMVVMActivity
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.databinding.ActivityScanCodeBinding
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.vm.ScanCodeViewModel

class ScanCodeActivity : BaseMVVMActivity<ActivityScanCodeBinding, UiState<String>, ScanCodeViewModel>() {
    /**
     * A value of 0 selects the "barcode" key and any other value selects "barcode_exchange"; it
     * stays 0 when the extra is absent.
     */
    private var mType = 0
    override val viewModel: ScanCodeViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater): ActivityScanCodeBinding {
        return ActivityScanCodeBinding.inflate(inflater)
    }

    override fun initView() {
        mType = intent.getIntExtra("type", 0)
    }

    override fun setupListeners() {
        binding.zxingView.setDelegate(object : QRCodeView.Delegate {
            override fun onScanQRCodeSuccess(result: String?) {
                KLog.dLog("scan code result=$result")
                if (mType == 0) {
                    // The result may be null, so the caller's "barcode" extra can be null.
                    setResult(RESULT_OK, Intent("barcode").putExtra("barcode", result))
                } else {
                    setResult(RESULT_OK, Intent("barcode_exchange").putExtra("barcode_exchange", result))
                }
                // Finishing right after the first decoded result means each launch returns at most
                // one scan.
                finish()
            }

            /**
             * 环境亮度变化回调，不做处理
             */
            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
            }

            /**
             * 扫码打开摄像头失败回调，不做处理
             */
            override fun onScanQRCodeOpenCameraError() {
            }
        })

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // No data intent goes with RESULT_CANCELED.
                setResult(RESULT_CANCELED)
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so scanning restarts after onStop has stopped the camera.
        binding.zxingView.startSpot()
    }

    override fun onStop() {
        binding.zxingView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        binding.zxingView.onDestroy()
        super.onDestroy()
    }

}
