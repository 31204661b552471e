/*
 * Shows a full-screen, centered help popup whose only action, tvCall, closes it. shoPopWindow
 * optionally replaces the layout's title with mTitle and then shows the window over the given
 * view.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.PopupGoldCardHelpBinding
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class PWJinKaHelp(context: Context) : PopupWindow(context) {
    private val binding =
        PopupGoldCardHelpBinding.inflate(LayoutInflater.from(context))

    private var mTitle:String? = null
    init {
        contentView=binding.root
        width= ViewGroup.LayoutParams.MATCH_PARENT
        height= ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))
        animationStyle=R.style.Animation_PopupWindow_Center //设置动画
        isClippingEnabled=false
        isFocusable = true


        binding.tvCall.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            dismiss()
        }

    }

    fun shoPopWindow(view:View){
        // When KUtils.isNull flags mTitle, tvTitle keeps whatever text the layout gave it.
        if(!KUtils.isNull(mTitle)){
            binding.tvTitle.text=mTitle
        }
        update()
        showAtLocation(view, Gravity.CENTER,0,0)
    }

}
