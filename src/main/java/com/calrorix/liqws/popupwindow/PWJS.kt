/*
 * Shows a full-screen, centered popup that lists JsPageContentDetailBean items vertically through
 * a DynamicImageListAdapter. shoPopWindow submits the list and then shows the window. Tapping a
 * row opens that item's title, linkURL and backgroundImageURL through mainRouter and closes the
 * popup. ivClose also closes it.
 */
package com.calrorix.liqws.popupwindow

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.DynamicImageListAdapter
import com.calrorix.liqws.databinding.PopupJavascriptBinding
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.KUtils

class PWJS(
    private val activity: MainActivity?,
) : PopupWindow(activity) {


    private val binding =
        PopupJavascriptBinding.inflate(LayoutInflater.from(activity))
    private var adapter: DynamicImageListAdapter? = null

    init {

        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))
        animationStyle = R.style.Animation_PopupWindow_Center
        isClippingEnabled = false
        isFocusable = true

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The adapter field is only assigned after apply returns, but the listener reads it when a
        // click happens, so by then it is set.
        adapter = DynamicImageListAdapter(0).apply {
            setOnItemClickListener { _, _, p ->
                val i = adapter?.getItem(p) ?: return@setOnItemClickListener
                activity?.mainRouter?.openWeb(i.title,i.linkURL,0,i.backgroundImageURL)
                dismiss()
            }
        }

        binding.recyclerView.adapter = adapter
    }


    fun shoPopWindow(list: List<JsPageContentDetailBean>, view: View) {
        // Submit the list before showing, so the rows are bound when the window appears.
        adapter?.submitList(list)
        update()
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }

}
