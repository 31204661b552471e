/*
 * Shows a three-column grid of ClassifyModel items as a dropdown below the parent view. Picking an
 * item reports its adapter position to itemClick and then dismisses the popup. Each show call
 * inflates a fresh layout, but the adapter and its click listener are created only once. The same
 * adapter is reused and receives the new list on every call.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.calrorix.liqws.adapter.ClassifyPWTabAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.PopupClassifyTabBinding
import com.calrorix.liqws.model.ClassifyModel

class PWClassifyTab(
    private val context: Context,
    private val parent: View,
    private val itemClick: ((Int) -> Unit)? = null
) : PopupWindow(context) {

    private lateinit var binding: PopupClassifyTabBinding
    private var adapter: ClassifyPWTabAdapter? = null

    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(MyApplication.self.transparentDrawable)
    }

    fun show(listD: List<ClassifyModel>) {
        binding = PopupClassifyTabBinding.inflate(LayoutInflater.from(context))
        binding.apply {
            // Tapping the root area outside the grid items dismisses the popup.
            root.setOnClickListener {
                dismiss()
            }

            recyclerView.layoutManager = GridLayoutManager(context, 3)
            if (adapter == null) {
                adapter = ClassifyPWTabAdapter()
                // The listener is attached only when the adapter is first built, so it captures
                // itemClick once. The position it reports is the index into the list most recently
                // submitted.
                adapter?.setOnItemClickListener { _, _, position ->
                    itemClick?.invoke(position)
                    dismiss()
                }
            }
            adapter!!.submitList(listD)
            recyclerView.adapter = adapter
        }
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        showAsDropDown(parent, 0, 0)
    }
}
