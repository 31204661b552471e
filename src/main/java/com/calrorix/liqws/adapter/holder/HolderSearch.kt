/*
 * Binds the home page's search header row and routes its taps: the search text opens search, the
 * top-right icon opens a share dialog, the coupon icon starts code scanning behind a
 * camera-permission check, and the top-left icon switches the current store. setShareImageList
 * fills a private list that the share tap later picks from at random, so images must be supplied
 * before the tap for a configured picture to be shared. setHasBack and changeHome both work on the
 * application-wide MyApplication.store: the first reads it to choose icon visibility and padding,
 * the second replaces it and broadcasts the change.
 */
package com.calrorix.liqws.adapter.holder

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemHomeSearchBinding
import com.calrorix.liqws.dialog.ShareData
import com.calrorix.liqws.dialog.ShareDialog
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.utils.UtilsSP
import java.util.Random

/**
 * 搜索ViewHolder
 */
class HolderSearch(private val activity: MainActivity, binding: ItemHomeSearchBinding) :
    DynamicBaseHolder<ItemHomeSearchBinding>(binding), View.OnClickListener {
    private val shareImageList: MutableList<JsPageContentDetailBean> = ArrayList()
    /**
     * Pixel paddings converted from dp once per holder; setHasBack picks among them, using topB
     * (39dp) only when the top-left icon is visible so the content clears it.
     */
    private val left = UtilsDensity.dip2px(5f)
    private val right = UtilsDensity.dip2px(10f)
    private val topA = UtilsDensity.dip2px(10f)
    private val left1 = UtilsDensity.dip2px(10f)
    private val topA1 = UtilsDensity.dip2px(5f)
    private val topB = UtilsDensity.dip2px(39f)

    fun setBackground(col: String?) {
        applyHolderBackground(binding.viewBg, col)
    }

    /**
     * Three outcomes. A null or fixed store ID hides the icon and uses topA. Otherwise
     * hasBack=false shows the icon with topB, and hasBack=true hides it with the smaller topA1.
     * Any exception is logged, not rethrown.
     */
    fun setHasBack(hasBack: Boolean) {
        try {
            // The store-ID check takes priority over hasBack, so while that ID is current the icon
            // stays hidden whatever the caller passes.
            if (KUtils.isNull(MyApplication.store.ID) || MyApplication.store.ID.contains("SU200108000001")) {
                binding.ivTopLeft.visibility = View.GONE
                binding.viewBg.setPadding(left, topA, right, right)
            } else {
                if (!hasBack) {
                    binding.ivTopLeft.visibility = View.VISIBLE
                    binding.viewBg.setPadding(left, topB, right, right)
                } else {
                    binding.ivTopLeft.visibility = View.GONE
                    binding.viewBg.setPadding(left1, topA1, right, right)
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    override fun onClick(v: View) {
        // The whole handler runs only when AntiShake.check(v) returns false, and any exception
        // inside it is logged by KLog.
        if (!AntiShake.check(v)) {
            try {
                if (v == binding.ivTopRight) {
                    //右上角 分享
                    val shareData = ShareData()
                    // An empty default means a user with no saved MemberID gets no ShareMemberID
                    // parameter below.
                    val memberId = UtilsSP.instance.getStringData("MemberID", "")
                    val store = MyApplication.store
                    val storeId = store.ID
                    shareData.storeId = storeId
                    shareData.memberId = memberId
                    shareData.shareTitle = KUtils.getResString(R.string.share_title)
                    shareData.shareContent = store.supplierDisplayName
                    var memberIdStr = ""
                    // The store ID is concatenated straight onto the fixed page path, and the
                    // member part is added only when present, e.g. store S and member M give
                    // ...pageid=1908050002S&ShareMemberID=M.
                    if (!KUtils.isNull(memberId)) memberIdStr = "&ShareMemberID=$memberId"
                    shareData.shareUrl =
                        "/pages/Index?pageid=1908050002" + storeId + memberIdStr
                    //以下分享图 选择企划配置的图片
                    if (shareImageList.isEmpty()) {
                        //没有配置分享图
                        shareData.hasConfigurationImage = false
                    } else {
                        //有配置分享图
                        try {
                            //随机选取一张分享图
                            val jsPageContentDetailBean =
                                shareImageList[Random().nextInt(shareImageList.size)]
                            // The index is drawn from 0 until size, e.g. 0..2 for three images;
                            // the chosen bean supplies both URL and height, and any failure falls
                            // back to hasConfigurationImage=false.
                            shareData.shareImgUrl = jsPageContentDetailBean.backgroundImageURL
                            shareData.imageHeight = jsPageContentDetailBean.height
                            shareData.hasConfigurationImage = true
                        } catch (e: Exception) {
                            shareData.hasConfigurationImage = false
                        }
                    }
                    ShareDialog(activity, 1, shareData).show()
                } else if (v == binding.tvSearch) {
                    activity.mainRouter.openSearch("")
                } else if (v == binding.ivCoupon) {
                    //扫码
                    if (activity.pwLoginShow()) {
                        // When pwLoginShow returns true, the scan flow stops here, before any
                        // permission prompt.
                        return
                    }
                    //扫码，申请权限
                    if (ContextCompat.checkSelfPermission(
                            activity, Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        //没有授权，申请相机权限
                        WarnDialog(activity,
                            "提示",
                            "此为扫码功能，需要打开相机权限，请确认是否同意？",
                            {
                                // The system request is made only after the user confirms the
                                // WarnDialog.
                                ActivityCompat.requestPermissions(
                                    activity, arrayOf(Manifest.permission.CAMERA), 1
                                )
                            }).show()
                        // This tap never opens the scanner when permission is missing, even if it
                        // is granted afterwards.
                        return
                    }
                    // Reached only when the camera permission is already granted.
                    activity.mainRouter.openScanCode(0)
                } else if (v == binding.ivTopLeft) {
                    changeHome()
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * Stamps storeWS with the fixed store ID and makes it the current store before broadcasting,
     * so receivers of "store_change" see the new store.
     */
    fun changeHome() {
        try {
            //更改商店信息
            MyApplication.storeWS.ID = "SU200108000001"
            MyApplication.store = MyApplication.storeWS;
            val english = Intent("store_change").putExtra("store_change", "store_change")
            KUtils.sendBroadcast(english)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Replaces rather than appends; null leaves the list empty, so shares then report no
     * configured image.
     */
    fun setShareImageList(list: List<JsPageContentDetailBean>?) {
        this.shareImageList.clear()
        if (list != null) {
            this.shareImageList.addAll(list)
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): HolderSearch {
            // Inflated with attachToRoot=false, so the parent (a list container) attaches the view
            // itself.
            val dataBinding = ItemHomeSearchBinding.inflate(inflater, parent, false)
            return HolderSearch(activity, dataBinding)
        }
    }

    init {
        try {
            binding.ivCoupon.setOnClickListener(this)
            binding.ivTopRight.setOnClickListener(this)
            binding.tvSearch.setOnClickListener(this)
            binding.viewBg.setOnClickListener(this)
            binding.ivTopLeft.setOnClickListener(this)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }
}
