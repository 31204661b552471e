/*
 * Builds the invite-friends promotion screen. initView loads five remote images into the layout
 * and sets up a vertical record list. setupListeners makes taps on the second image open a share
 * dialog. render copies each UI state's list into the adapter, and onDestroyView detaches that
 * adapter from the RecyclerView. render and initView's list setup both depend on the adapter
 * field.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.InvitationWithGiftsListAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentInvitationWithGiftsBinding
import com.calrorix.liqws.dialog.ShareData
import com.calrorix.liqws.dialog.ShareDialog
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.state.invitation.InvitationWithGiftsUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.InvitationWithGiftsViewModel

/**
 * 邀请新人送好礼
 */
class InvitationWithGiftsFragment : BaseMVVMFragment<FragmentInvitationWithGiftsBinding, InvitationWithGiftsUiState, InvitationWithGiftsViewModel>() {

    private val vm: InvitationWithGiftsViewModel by viewModels()
    /**
     * Assigned in initView only when mainActivity is non-null. It must be set before render or
     * initView's RecyclerView setup reads it, or a lateinit access exception is thrown.
     */
    private lateinit var adapter: InvitationWithGiftsListAdapter
    override val viewModel: InvitationWithGiftsViewModel get() = vm

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInvitationWithGiftsBinding = FragmentInvitationWithGiftsBinding.inflate(inflater, container, false)

    override fun setTitle(): String  = KUtils.getResString(R.string.label_short_text_8)

    override fun initView() {

        // 加载图片
        UtilsGlide.loadViewHeight("https://images.mall.example/O2O/Static/SharePage/image1.jpg",binding.image1)
        UtilsGlide.loadViewHeight("https://images.mall.example/O2O/Static/SharePage/image2.jpg",binding.image2)
        UtilsGlide.loadViewHeight("https://images.mall.example/O2O/Static/SharePage/image3.jpg",binding.image3)
        UtilsGlide.loadViewHeight("https://images.mall.example/O2O/Static/SharePage/image4.jpg",binding.image4)
        UtilsGlide.loadViewHeight("https://images.mall.example/O2O/Static/SharePage/info.png",binding.ivRecord)

        // 创建并设置适配器
        mainActivity?.let { adapter = InvitationWithGiftsListAdapter(it) }
        binding.recyclerViewRecord.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Inside apply, a bare adapter would refer to the RecyclerView's own property, so the
            // fragment's field is named through the qualified this.
            adapter = this@InvitationWithGiftsFragment.adapter
        }

    }

    override fun setupListeners() {

        // 去邀请
        binding.image2.setOnClickListener {
            // When AntiShake.check returns true, this tap is dropped and no dialog opens.
            if (AntiShake.check(it)) {
                return@setOnClickListener
            }
            openShareDialog()
        }

    }

    override fun render(state: InvitationWithGiftsUiState) {
        // toList hands the adapter a new list instance, so later changes to state.list do not
        // alter what was submitted.
        adapter.submitList(state.list.toList())
    }

    override fun onDestroyView() {
        // 解除 RecyclerView 与 Adapter 的绑定
        binding.recyclerViewRecord.adapter = null
        super.onDestroyView()
    }

    //--------------------------- 弹窗 ---------------------------//
    /**  分享弹窗 */
    private fun openShareDialog() {
        // A true result from the login check ends the flow here, before any share data is built.
        if (mainRouter?.checkLoginPrompt() == true) return
        val activity = mainActivity ?: return
        // Falls back to an empty string when no MemberID has been stored.
        val memberID = spUtils.getStringData("MemberID", "")
        val data = ShareData().apply {
            storeId = MyApplication.store.ID
            this.memberId = memberID
            this.shareTitle = KUtils.getResString(R.string.message_business_platform_0_01)
            this.shareContent = KUtils.getResString(R.string.message_0_01_freight)
            this.shareImgUrl = "https://images.mall.example/O2O/Static/SharePage/share.jpg"
            this.sharePageId = "1908050003PG240930000002"
            this.shareUrl =
                "/pages/PromotionPage?pageid=1908050003PG240930000002" + (if (!KUtils.isNull(memberID))            "&ShareMemberID=$memberID" else "")
        }
        ShareDialog(activity , 2 , data).show()
    }

}
