/*
 * Shows a full-screen bottom-sheet popup that lists discount coupons for a goods detail page and
 * lets the user claim one. showPopAwindow puts the list into the adapter, recalculates the layout
 * and shows the popup above the navigation bar. When a coupon is checked, a coroutine in the
 * activity's lifecycle scope sends its id to the server. On success the popup dismisses itself and
 * shows a toast; on failure it toasts the server's error message. Every close path goes through
 * the overridden dismiss, which AntiShake can block.
 */
package com.calrorix.liqws.popupwindow

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsDetailCouponAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.base.callback.IResponseCB
import com.calrorix.liqws.databinding.PopupSpecificationsBinding
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import kotlinx.coroutines.launch

class PWGoodsDetailCoupon(private val mActivity: MainActivity) : PopupWindow(mActivity) {

    private val binding = PopupSpecificationsBinding.inflate(LayoutInflater.from(mActivity))
    private val dcAdapter: GoodsDetailCouponAdapter

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.Animation_PopupWindow_Bottom
        isFocusable = true
        isOutsideTouchable = true
        // With clipping off, the popup window may extend past the screen edges, so the full-size
        // layout is not trimmed.
        isClippingEnabled = false
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.prompt_popupwindow_bg))

        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // 点击空白处关闭
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.viewTop.setOnClickListener {
            dismiss()
        }

        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.btnOk.setOnClickListener {
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        // The adapter starts empty and gets its data later from showPopAwindow; onCheck passes the
        // chosen coupon's id, which becomes GiftTokenGiveOutID.
        dcAdapter = GoodsDetailCouponAdapter(mActivity, list = emptyList(), onCheck = {
            mActivity.lifecycleScope.launch {
                val urlAPI = MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOut")
                val map = mutableMapOf<String, Any?>()
                map["GiftTokenGiveOutID"] = it
                val iCb = object : IResponseCB<String> {
                    override fun onStart() {
                    }

                    override fun onSuccess(result: String) {
                        dismiss()
                        ToastCustom.showToast("领取成功!")
                    }

                    override fun onFailure(errorModel: ErrorModel) {
                        ToastCustom.showToast(errorModel.errorMessage)
                    }
                }
                // The lambda turns the response JSON into the String that onSuccess receives by
                // reading its "Result" field.
                HttpRequest.getData(urlAPI, map, iCb) { jResult ->
                    jResult.optString("Result")
                }
            }
        })
        binding.recyclerView.adapter = dcAdapter

    }

    fun showPopAwindow(list: List<DiscountCouponModel>) {

        // The list is submitted and the layout updated before the popup is shown, so it opens with
        // its content already measured.
        dcAdapter.submitList(list)
        // 重新计算佈局
        update()
        showAtBottomAboveNavigation(mActivity.window.decorView)
    }

    override fun dismiss() {
        // When AntiShake.check on the content view returns true, the dismiss is dropped and the
        // popup stays open. This includes the dismiss that onSuccess calls after a coupon is
        // claimed.
        if (AntiShake.check(contentView)) {
            return
        }
        super.dismiss()
    }

}
