/*
 * Shows a title and a block of text in a dialog that spans the full screen width (1.0) and slides
 * up from the bottom. The close icon dismisses it; no other action is wired.
 */
package com.calrorix.liqws.dialog

import androidx.appcompat.app.AppCompatActivity
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.DialogBottomContentBinding

class BottomContentDialog(activity: AppCompatActivity, private val title: String, private val content: String) :
    BaseDialog<DialogBottomContentBinding>(activity, bottomAnimStyle = R.style.Animation_Dialog_Bottom, width = 1.0) {
    override fun initializeViewBinding(): DialogBottomContentBinding {
        return DialogBottomContentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvTitle.text = title
        binding.tvContent.text = content

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        showBottom()
    }

}
