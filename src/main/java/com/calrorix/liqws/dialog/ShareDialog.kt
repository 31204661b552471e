/*
 * Shows a share sheet whose poster layout depends on shareType and on whether shareData carries a
 * ready-made configured image, then lets the user send a mini-program card, share the rendered
 * image, or save it as a file. Without a configured image, initView launches getShareShortUrl,
 * which builds link parameters, optionally fetches a short link, then requests a base64 QR code
 * and draws it onto the poster. Only a successful QR load marks preparationState ready; with a
 * configured image it is marked ready at once. The image-share and save buttons refuse to act
 * until that state is ready, while the mini-program button never checks it.
 */
package com.calrorix.liqws.dialog

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.DialogShareBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.share.SharePreparationState
import com.calrorix.liqws.utils.ImageCompressor
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ShareUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UserSelectedDocumentExporter
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.utils.UtilsSP
import com.calrorix.liqws.vm.helper.ShareLinkBuilder
import com.calrorix.liqws.vm.helper.ShareRepository
import kotlinx.coroutines.launch
import java.util.Date

/**
 * shareType 3 builds a goods poster, 1, 2 and 4 build a page poster, and any other value leaves
 * every view at its layout default. shareData is mutated here: a bitmap rendered for sharing is
 * cached back into shareImgBitmap.
 */
class ShareDialog(
    private val mainActivity: MainActivity,
    private val shareType: Int = 1,
    private val shareData: ShareData = ShareData()
    // 分享弹窗
) : BaseDialog<DialogShareBinding>(
    mainActivity,
    R.style.Animation_PopupWindow_Center,
    width = 1.0
) {

    override fun initializeViewBinding(): DialogShareBinding =
        DialogShareBinding.inflate(layoutInflater)

    /**
     * Sets visibility and images for the chosen poster, wires the buttons, and then starts QR
     * preparation; the buttons can be tapped before that preparation finishes.
     */
    override fun initView() {
        binding.apply {
            when (shareType) {
                // 分享商品
                3 -> {
                    // Goods layout: the product image, name, price and the goods-specific QR view
                    // replace the page-poster views.
                    clTop.visibility = View.VISIBLE
                    ivShare.visibility = View.GONE
                    ivShareImg.visibility = View.GONE
                    ivQrCode.visibility = View.GONE
                    ivInfo.visibility = View.GONE
                    ivShareImgGoods.visibility = View.VISIBLE
                    ivQrCodeGoods.visibility = View.VISIBLE
                    tvGoodsName.visibility = View.VISIBLE
                    tvGoodsPrice.visibility = View.VISIBLE
                    tvQrCodeInfo.visibility = View.VISIBLE
                    tvShareInfo.visibility = View.VISIBLE

                    UtilsGlide.load(
                        "https://images.shop.example/O2O/Static/Product/share/\u5206\u4eab\u6d77\u62a5\u5e95\u56fe.png",
                        ivShareBg
                    )
                    UtilsGlide.load(shareData.shareImgUrl, ivShareImgGoods)
                    tvGoodsName.text = shareData.shareGoodsName
                    // The price goes through a formatted string resource, so the shown text is
                    // whatever that format makes of shareGoodsPrice.
                    tvGoodsPrice.text = KUtils.getResString(R.string.format_currency_symbol_7, shareData.shareGoodsPrice)
                }
                1,
                2,
                4 -> {
                    // With no configured image the poster is assembled from a background, a main
                    // image, an info strip and a QR code inside clTop.
                    if (!shareData.hasConfigurationImage) {
                        clTop.visibility = View.VISIBLE
                        ivShare.visibility = View.GONE
                        ivShareImg.visibility = View.VISIBLE
                        ivQrCode.visibility = View.VISIBLE
                        ivInfo.visibility = View.VISIBLE
                        ivShareImgGoods.visibility = View.GONE
                        ivQrCodeGoods.visibility = View.GONE
                        tvGoodsName.visibility = View.GONE
                        tvGoodsPrice.visibility = View.GONE
                        tvQrCodeInfo.visibility = View.GONE
                        tvShareInfo.visibility = View.GONE

                        when (shareType) {
                            1 -> {
                                UtilsGlide.load(
                                    "https://images.shop.example/O2O/Static/Page/Share/241024/shareBackground.png",
                                    ivShareBg
                                )
                                // Type 1 falls back to a fixed main image whenever KUtils.isNull
                                // reports shareImgUrl as missing.
                                UtilsGlide.load(
                                    if (KUtils.isNull(shareData.shareImgUrl)) {
                                        "https://images.shop.example/O2O/Static/Page/Share/241024/shareMain.png"
                                    } else {
                                        shareData.shareImgUrl
                                    },
                                    ivShareImg
                                )
                                UtilsGlide.load(
                                    "https://images.shop.example/O2O/Static/Page/Share/241024/shareMain2.png",
                                    ivInfo
                                )
                            }
                            2,
                            4 -> {
                                UtilsGlide.load(
                                    "https://images.shop.example/O2O/Static/Page/Share/241024/shareBackground250326.png",
                                    ivShareBg
                                )
                                // Types 2 and 4 fall back to a bitmap supplied by the caller
                                // instead; if both the URL and the bitmap are missing, ivShareImg
                                // keeps its layout default.
                                if (KUtils.isNull(shareData.shareImgUrl)) {
                                    shareData.shareImgBitmap?.let {
                                        ivShareImg.setImageBitmap(it)
                                    }
                                } else {
                                    UtilsGlide.load(
                                        shareData.shareImgUrl,
                                        ivShareImg
                                    )
                                }
                                UtilsGlide.load(
                                    "https://images.shop.example/O2O/Static/Page/Share/241024/shareMain2.png",
                                    ivInfo
                                )
                            }
                        }
                    } else {
                        // A configured image replaces the whole assembled poster, and ivShare is
                        // sized by loadViewHeight from that image.
                        clTop.visibility = View.GONE
                        ivShare.visibility = View.VISIBLE
                        UtilsGlide.loadViewHeight(shareData.shareImgUrl, ivShare)
                    }
                }
                else -> {}
            }

            btCancel.setOnClickListener {
                dismiss()
            }

            // Tapping the root container also closes the dialog.
            clShareDialogRoot.setOnClickListener {
                dismiss()
            }

            // This path is not gated by preparationState, so for posters that need a QR code the
            // card can be sent before the QR has loaded.
            btShareFriend.setOnClickListener {
                if (shareData.hasConfigurationImage) {
                    // A configured image is re-rendered from ivShare on every tap.
                    shareData.shareImgBitmap = ImageCompressor.toBitmap(ivShare)    // 转换Bitmap
                } else {
                    // Otherwise an existing bitmap is reused: a caller-supplied bitmap is sent as
                    // is, and a bitmap rendered once stays cached in shareData for later taps.
                    if (null == shareData.shareImgBitmap) {
                        shareData.shareImgBitmap = if (shareType == 3) {
                            // 商品分享
                            ImageCompressor.toBitmap(ivShareImgGoods)
                        } else {
                            ImageCompressor.toBitmap(ivShareImg)
                        }
                    }
                }
                ShareUtils.shareWxMiniProgram(
                    shareData.shareTitle,
                    shareData.shareContent,
                    shareData.shareImgBitmap,
                    shareData.shareUrl
                )   // 微信分享
                dismiss()
            }

            btShareQuan.setOnClickListener {
                // Needed because the rendered clTop contains the QR view, which is empty until
                // getQrCode succeeds.
                if (!preparationState.isReady) {
                    ToastCustom.showToast(KUtils.getResString(R.string.message_generate_share_later))
                    return@setOnClickListener
                }

                // The whole visible poster is rendered, not just the main image, so the shared
                // picture matches what the user sees.
                ShareUtils.shareImg2Wx(
                    if (shareData.hasConfigurationImage) {
                        ImageCompressor.toBitmap(ivShare)
                    } else {
                        ImageCompressor.toBitmap(clTop)
                    },
                    1,
                    shareData.shareTitle,
                    shareData.shareContent
                )    // 分享到朋友圈
                dismiss()
            }

            btShareSave.setOnClickListener {
                if (!preparationState.isReady) {
                    ToastCustom.showToast(KUtils.getResString(R.string.message_generate_share_later))
                    return@setOnClickListener
                }

                // Runs on the activity's lifecycleScope, so saving continues after the dialog
                // closes; dismiss runs only once saving has finished.
                mainActivity.lifecycleScope.launch {
                    // Name is app name, title and a 14-digit timestamp joined by hyphens; a null
                    // title becomes empty, leaving two adjacent hyphens.
                    val displayName = "${appName}-${KUtils.emptyStringIfNull(shareData.shareTitle)}-${UtilsDate.formatDate(Date(), "yyyyMMddHHmmss")}"
                    val targetView = if (shareData.hasConfigurationImage) ivShare else clTop
                    // Below Android Q the image is compressed to a temporary file and handed to
                    // the activity's exporter, where the user picks the location. The temporary
                    // file is deleted once the export completes.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // Targets 5 * 1024 = 5120 KB with the image limited to at most 1440 wide
                        // and 4096 high; the same limits apply on the Q path.
                        val savedFile = ImageCompressor.compressViewToTempFile(
                            activity,
                            targetView,
                            displayName,
                            5 * 1024,
                            1440,
                            4096
                        )
                        // A null file means rendering or compression failed, and nothing is
                        // exported.
                        if (savedFile == null) {
                            ToastCustom.showToast(KUtils.getResString(R.string.message_image_save_failed))
                        } else {
                            mainActivity.exportFileToUserSelectedLocation(
                                sourceFile = savedFile,
                                mimeType = "image/jpeg",
                                suggestedFileName = UserSelectedDocumentExporter.ensureExtension(displayName, "jpg"),
                                deleteSourceOnComplete = true,
                                onSuccess = {
                                    ToastCustom.showToast(KUtils.getResString(R.string.label_image_done_save_location))
                                },
                                onCancelled = {
                                    ToastCustom.showToast(KUtils.getResString(R.string.label_done_cancel_save_image))
                                },
                                onError = { message ->
                                    ToastCustom.showToast(message)
                                }
                            )
                        }
                    } else {
                        // On Q and above the image is saved directly into a folder named after the
                        // app, with no location picker.
                        val savedFile = ImageCompressor.compressViewAndSave(
                            context = activity,
                            view = targetView,
                            fileName = displayName,
                            folderName = appName,
                            targetSizeKB = 5 * 1024,
                            maxWidth = 1440,
                            maxHeight = 4096
                        )
                        if (savedFile != null) {
                            ToastCustom.showToast(KUtils.getResString(R.string.message_image_save_success))
                        } else {
                            ToastCustom.showToast(KUtils.getResString(R.string.message_image_save_failed))
                        }
                    }
                    // Runs after either branch whether the save succeeded, failed or is still
                    // waiting on the exporter callbacks.
                    dismiss()
                }
            }

            // Only posters built from parts need a QR code, so only they wait for the network.
            if (!shareData.hasConfigurationImage) {
                mainActivity.lifecycleScope.launch {
                    getShareShortUrl()
                }
            } else {
                preparationState.markReady()
            }

            // 底部弹窗
            showBottom(false)
        }
    }

    /**
     * Lazy because resources are read only when a file name or folder is first needed.
     */
    private val appName: String by lazy {
        KUtils.getResString(R.string.app_name)
    }

    /** 是否已加载二维码和分享图 */
    private val preparationState = SharePreparationState()

    /**
     * One repository per dialog, used for the short-link and QR-code requests.
     */
    private val shareRepository = ShareRepository()

    /**
     * 根据分享类型生成小程序带参数的二维码图片等
     */
    private suspend fun getShareShortUrl() {
        // The login check is passed as a lambda, so ShareLinkBuilder reads the login state only
        // when it needs it.
        val shortLinkParams = ShareLinkBuilder.parameters(
            type = shareType,
            storeId = shareData.storeId,
            pageId = shareData.sharePageId,
            productId = shareData.shareProductId,
            roomId = shareData.shareLiveRoomId,
            memberId = shareData.memberId,
            isLoggedIn = { UtilsSP.getInstance().isLogin }
        )

        // finally makes sure hideLoading runs on success, on failure and on coroutine
        // cancellation, even when showLoading was never called.
        try {
            // When no short link is needed, the built parameters are used directly as the QR link.
            if (!ShareLinkBuilder.needsShortLink(shortLinkParams)) {
                getQrCode(shortLinkParams, isShortQrCodeLink = false)
            } else {
                // The callback shows loading only when the returned url is present and the network
                // is reported connected. A failure only shows a toast, so preparationState stays
                // not ready.
                when (
                    val result = shareRepository.shortLink(shortLinkParams) { url ->
                        if (!KUtils.isNull(url) && !KUtils.networkIsNotConnected()) {
                            mainActivity.showLoading()
                        }
                    }
                ) {
                    is RequestResult.Success -> getQrCode(result.data, isShortQrCodeLink = true)
                    is RequestResult.Failure -> ToastCustom.showToast(result.error.errorMessage)
                }
            }
        } finally {
            mainActivity.hideLoading()
        }
    }

    /**
     * 生成小程序带参数的二维码图片
     */
    private suspend fun getQrCode(shareUrl: String, isShortQrCodeLink: Boolean) {
        // shareData.shareUrl and the derived link are sent separately; isShortLink tells the
        // repository which kind of link it received.
        when (
            val result = shareRepository.qrCode(
                type = shareType,
                shareUrl = shareData.shareUrl,
                link = shareUrl,
                isShortLink = isShortQrCodeLink
            )
        ) {
            is RequestResult.Success -> {
                // result.data is raw base64 PNG, so it is wrapped as a data URI before Glide loads
                // it into the QR view of the active layout.
                UtilsGlide.load(
                    "data:image/png;base64," + result.data,
                    if (shareType == 3) {
                        binding.ivQrCodeGoods
                    } else {
                        binding.ivQrCode
                    }
                )
                // Reached only on success, so after any failure the image-share and save buttons
                // keep showing the try-later toast for this dialog instance.
                preparationState.markReady()
            }
            is RequestResult.Failure -> ToastCustom.showToast(result.error.errorMessage)
        }
    }

}
