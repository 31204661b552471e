/*
 * Shows a message with OK and cancel buttons and an optional progress bar. The caller feeds it
 * through showProgress, setProgress and setMsg. The cancel button stays in the layout but is
 * hidden when the dialog is not cancelable. The progress bar's width is sized from the content
 * width once layout is known. Most UI calls are wrapped so exceptions are ignored.
 */
package com.calrorix.liqws.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calrorix.liqws.databinding.DialogUpdateBinding
import com.calrorix.liqws.utils.UtilsDensity

class DialogUpdate(
    activity: AppCompatActivity,
    private val mCancelable: Boolean = true,
    private var msg: String,
    private val okListener: View.OnClickListener? = null,
    private val dismissListener: (() -> Unit)? = null,
) : BaseDialog<DialogUpdateBinding>(
    activity,
    width = 1.0,
    cancelable = mCancelable,
    cancelOnTouchOutside = false
) {

    override fun initializeViewBinding(): DialogUpdateBinding = DialogUpdateBinding.inflate(layoutInflater)

    override fun initView() {
        try {
            // Each "|" becomes a newline, so "A|B" shows on two lines. setMsg does not do this
            // replacement.
            if (msg.contains("|")) {
                msg = msg.replace("|", "\n")
            }
            binding.tvMessage.text = msg
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.btnCancel.visibility = if (!mCancelable) View.INVISIBLE else View.VISIBLE
            binding.btnCancel.setOnClickListener { dismiss() }
            // A null okListener leaves the OK button with no handler. setOKClick can replace it
            // later.
            setOKClick(okListener)
        } catch (e: Exception) {
            // ignore UI init exception
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {
            // This runs on focus change because clContent.width is only measured after layout. If
            // the content is 1000 px and dip2px returns 150, the bar gets 850.
            binding.progressView.setProgressWidth(binding.clContent.width - UtilsDensity.dip2px(50f))
        } catch (e: Exception) {
            // ignore layout measurement exception
        }
    }

    fun setOKClick(okListener: View.OnClickListener?) {
        try {
            binding.btnOk.setOnClickListener(okListener)
        } catch (e: Exception) {
            // ignore click binding exception
        }
    }

    fun showProgress() {
        try {
            binding.progressView.visibility = View.VISIBLE
        } catch (e: Exception) {
            // ignore progress visibility exception
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The listener fires after the window closes, on every dismiss path, including the cancel
        // button.
        dismissListener?.invoke()
    }

    fun setMsg(msg: String) {
        // Unlike the other setters, this one has no try block.
        binding.tvMessage.text = msg
    }

    fun setProgress(progressValue: Float) {
        try {
            binding.progressView.setProgressValue(progressValue, 5)
        } catch (e: Exception) {
            // ignore progress update exception
        }
    }

}
