/*
 * Collects a number from the etNum field and hands it to confirmClick as an Int. showDialog opens
 * the window and raises the keyboard a moment later. Confirm parses the text and always closes the
 * dialog. Every close path hides the keyboard first.
 */
package com.calrorix.liqws.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.DialogEditCarNumBinding
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class CarNumChangeDialog(
    activity: AppCompatActivity,
    val confirmClick: (Int) -> Unit
) : BaseDialog<DialogEditCarNumBinding>(
    activity,
    R.style.Animation_PopupWindow_Center
) {

    override fun initializeViewBinding(): DialogEditCarNumBinding = DialogEditCarNumBinding.inflate(layoutInflater)

    override fun initView() {
        binding.btnCancel.setOnClickListener {
            KUtils.hideInputMethod(binding.etNum)
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            KUtils.hideInputMethod(binding.etNum)
            val s = KUtils.emptyStringIfNull(binding.etNum.text)
            if (!KUtils.isNull(s)) {
                try {
                    confirmClick(s.toDouble().toInt())
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
            // The dialog closes whether or not a value was delivered.
            dismiss()
        }
    }

    fun showDialog() {
        show()
        activity.lifecycleScope.launch {
            // The keyboard request runs 200 ms after show() in the activity's lifecycleScope, so
            // it is cancelled if that scope ends first.
            delay(200.milliseconds)
            KUtils.showInputMethod(binding.etNum)
        }
    }

    override fun dismiss() {
        try {
            // Failures while hiding the keyboard are swallowed so super.dismiss() still runs.
            KUtils.hideInputMethod(binding.etNum)
        } catch (e: Exception) {
            // ignore dismiss exception
        }
        super.dismiss()
    }
}
