/*
 * Shows the strings in list as a bottom dialog at 85% of screen width, with a cancel button that
 * only dismisses. Tapping a row dismisses the dialog and, when itemClick is given, reports the
 * tapped position to it.
 */
package com.calrorix.liqws.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.databinding.DialogBottomSelectBinding
import com.calrorix.liqws.dialog.adpater.BottomSelectDialogAdapter

class BottomSelectDialog(
    activity: AppCompatActivity,
    val needTitle: Boolean = false,
    val list: List<String> = mutableListOf(),
    val itemClick: ((position: Int) -> Unit)? = null,
) :
    BaseDialog<DialogBottomSelectBinding>(activity, width = 0.85) {
    override fun initializeViewBinding(): DialogBottomSelectBinding {
        return DialogBottomSelectBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.rvSelect.layoutManager = LinearLayoutManager(activity)
        val adapter = BottomSelectDialogAdapter(needTitle, list)
        adapter.setOnItemClickListener { adapter, view, position ->
            if (needTitle && position == 0) {
                dismiss()
                return@setOnItemClickListener
            }
            dismiss()
                itemClick?.let { it(position) }
        }
        binding.rvSelect.adapter = adapter

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        showBottom()
    }

}
