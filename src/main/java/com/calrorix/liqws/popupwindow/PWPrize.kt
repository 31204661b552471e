/*
 * Shows a full-screen, centered prize popup built from stacked images. The top, middle and bottom
 * strips are loaded with UtilsGlide.loadViewHeight, and ivPrize with loadWHFollow from url2 and
 * url. Only tapping the bottom image closes it. The overridden dismiss only closes a popup that is
 * showing and logs any exception.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.PopupPrizeBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

class PWPrize(activity: Context) : PopupWindow(activity) {



    private val binding: PopupPrizeBinding = PopupPrizeBinding.inflate(LayoutInflater.from(activity))

    init {

        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))
        animationStyle = R.style.Animation_PopupWindow_Center
        isClippingEnabled = false
        isFocusable = true

        binding.ivPrizeBottom.setOnClickListener {
            if (AntiShake.check(it))
                return@setOnClickListener
            dismiss()
        }


    }


    fun showPopAwindow(view: View, url: String, url1: String, url2: String,url3: String,paddingL:Float) {
        var pl=0
        // paddingL is a percentage of MyApplication.deviceWidth. With deviceWidth 1080 and
        // paddingL 10, pl = 1080*10/100 = 108 px on each side. Zero or negative values leave pl at
        // 0.
        if(paddingL>0){
            pl= ((MyApplication.deviceWidth * paddingL) / 100F).toInt()
        }

        binding.ivPrizeTop.setPadding(pl,0,pl,0)
        binding.ivPrizeMiddle.setPadding(pl,0,pl,0)
        binding.ivPrizeBottom.setPadding(pl,0,pl,0)

        UtilsGlide.loadViewHeight(url1, binding.ivPrizeTop)
        UtilsGlide.loadViewHeight(url2, binding.ivPrizeMiddle)
        // Also receives pl, so the prize image can be fitted using the same side padding as the
        // strips.
        UtilsGlide.loadWHFollow(url2,url,binding.ivPrize,pl)
        UtilsGlide.loadViewHeight(url3, binding.ivPrizeBottom)


        update()
        try {
            showAtLocation(view, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }



    override fun dismiss() {
        try {
            // Skipping super when the window is not showing keeps repeated dismiss calls, or calls
            // after showAtLocation failed, from reaching PopupWindow.dismiss.
            if (isShowing) {
                super.dismiss()
            }
        }catch (e:Exception){
            KLog.eLog(e)
        }

    }


}
