/*
 * Shows a prompt dialog with a title, a message and confirm and cancel buttons; each button
 * dismisses the dialog and then runs its own optional callback.
 */
package com.calrorix.liqws.dialog

import androidx.appcompat.app.AppCompatActivity

import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.DialogWarnBinding
import com.calrorix.liqws.utils.KUtils

/**
 * The title defaults to a string resource, and the callbacks default to null.
 */
class WarnDialog @JvmOverloads constructor(
    activity: AppCompatActivity,
    val title: String? = KUtils.getResString(R.string.label_prompt_4),
    val message: String,
    val okCallback: (() -> Unit)? = null,
    val cancelClick: (() -> Unit)? = null
) : BaseDialog<DialogWarnBinding>(activity) {

    override fun initializeViewBinding(): DialogWarnBinding {
        return DialogWarnBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.apply {
            tvTitle.text = title
            tvContent.text = message
            // The dialog is dismissed before the callback runs; with a null callback, the button
            // only closes it.
            btnConfirm.setOnClickListener {
                dismiss()
                okCallback?.invoke()
            }
            btnCancel.setOnClickListener {
                dismiss()
                cancelClick?.invoke()
            }
        }
    }
}
