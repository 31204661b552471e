/*
 * Shows three promotional images in one row, one on the left and two stacked on the right, and
 * opens a web page for whichever image is tapped. setData keeps the entries, asks UtilsGlide to
 * size the whole row from the first entry's image, and loads entries one to three into the left,
 * top-right and bottom-right views. onClick reads the same stored list by position, so a tap opens
 * a page only after setData has stored enough entries. The row starts with a fixed full-width
 * height set at construction.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.HolderLeftOneRightTwoImagesBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.KUtils.orEmpty

class LeftOneRightTwoImagesHolder(private val activity: MainActivity, binding:HolderLeftOneRightTwoImagesBinding):
    DynamicBaseHolder<HolderLeftOneRightTwoImagesBinding>(binding) , View.OnClickListener{
    private var listData = listOf<JsPageContentDetailBean>()

    /**
     * The starting height uses integer division from left to right: with a 1080 px width, 1080/37
     * = 29, then /2 = 14, then *50 = 700 px, below the 729 px an exact ratio would give.
     */
    init {
        //本地写死的 可以先不加载布局 等接口数据出来找到图片后算高度
        binding.root.layoutParams = ConstraintLayout.LayoutParams(MyApplication.deviceWidth,MyApplication.deviceWidth/37/2*50)
        binding.ivLeft.setOnClickListener(this)
        binding.ivTop.setOnClickListener(this)
        binding.ivBottom.setOnClickListener(this)
    }



    override fun onClick(v: View) {
        // A true result from AntiShake.check ends the handler before any routing.
        if (AntiShake.check(v)) return
        when (v) {
            //(左一右二）   1左  2右上  3右下
            binding.ivTop -> {
                // Each branch checks the list length first, so a tap before setData, or with too
                // few entries, opens nothing; the page title is always empty.
                if (listData.size>1){
                    var bean = listData[1]
                    activity.mainRouter.openWeb("",KUtils.emptyStringIfNull(bean.linkURL),0,bean.backgroundImageURL)
                }
            }
            binding.ivLeft ->{
                if (listData.isNotEmpty()){
                    var bean = listData.first()
                    activity.mainRouter.openWeb("",KUtils.emptyStringIfNull(bean.linkURL),0,bean.backgroundImageURL)
                }
            }
            binding.ivBottom ->{
                if (listData.size>2){
                    var bean = listData[2]
                    activity.mainRouter.openWeb("",KUtils.emptyStringIfNull(bean.linkURL),0,bean.backgroundImageURL)
                }
            }
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): LeftOneRightTwoImagesHolder {
            val binding = HolderLeftOneRightTwoImagesBinding.inflate(inflater, parent, false)
            return LeftOneRightTwoImagesHolder(activity, binding)
        }
    }

    fun setData(list: List<JsPageContentDetailBean>?) {
        // toMutableList copies the caller's list, so later changes to that list don't alter what
        // taps read.
        listData = list?.toMutableList().orEmpty()
        // Both right-hand views are reset with null on every bind, so they are still updated when
        // the list is too short to reach them below.
        UtilsGlide.loadViewHeight(null, binding.ivTop)
        UtilsGlide.loadViewHeight(null, binding.ivBottom)
        if (listData.isNotEmpty()){
            var backgroundImageURL = listData.first().backgroundImageURL
            // Only the first image's loads are guarded; an exception here is logged and the
            // right-hand images still load.
            try {
                UtilsGlide.loadLeft1Right2Height(backgroundImageURL,binding.root)
                UtilsGlide.loadViewHeight(backgroundImageURL,binding.ivLeft)
            }catch (e:Exception){
                KLog.eLog(e)
            }
            if (listData.size>1){
                UtilsGlide.loadViewHeight(listData[1].backgroundImageURL,binding.ivTop)
            }
            if (listData.size>2){
                UtilsGlide.loadViewHeight(listData[2].backgroundImageURL,binding.ivBottom)
            }
        }
    }
}
