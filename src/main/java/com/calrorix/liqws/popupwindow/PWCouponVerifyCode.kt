/*
 * Presents a full-screen captcha popup. Showing it loads a captcha image, clears the input and
 * opens the keyboard 200 ms later; confirming passes the typed code to oSuccess. Two counters act
 * as tokens for async work: popupGeneration guards the delayed keyboard job and captchaGeneration
 * guards captcha loads. Dismiss bumps both, so work started for an earlier showing does nothing.
 * isPopupActive is set in shoPopWindow before imgCode runs, because imgCode returns at once while
 * it is false.
 */
package com.calrorix.liqws.popupwindow

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.callback.GetSessionSuccess
import com.calrorix.liqws.databinding.PopupCouponVerificationCodeBinding
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.SessionCaptchaCoordinator
import com.calrorix.liqws.utils.UtilsSP
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 图片验证码
 */
class PWCouponVerifyCode(
    private val mainActivity: MainActivity,
    private val oSuccess: ((String) -> Unit)? = null
) : PopupWindow() {

    private val binding: PopupCouponVerificationCodeBinding =
        PopupCouponVerificationCodeBinding.inflate(mainActivity.layoutInflater)
    /**
     * Example: a show captures 1, a dismiss within 200 ms raises the counter to 2, and the pending
     * job then sees 1 != 2 and leaves the keyboard closed.
     */
    private var popupGeneration: Long = 0
    private var captchaGeneration: Long = 0
    private var keyboardJob: Job? = null
    private var captchaJob: Job? = null
    private var isPopupActive: Boolean = false

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))
        animationStyle = R.style.Animation_PopupWindow_Center
        isClippingEnabled = false
        isFocusable = true

        binding.apply {
            tvCall.setOnClickListener { onClick(it) }
            ivClose.setOnClickListener { onClick(it) }
            ivPic.setOnClickListener { onClick(it) }
            tvRefresh.setOnClickListener { onClick(it) }
        }
    }

    fun shoPopWindow(view: View) {
        keyboardJob?.cancel()
        val currentGeneration = ++popupGeneration
        // This must come before imgCode, which does nothing while the popup is inactive.
        isPopupActive = true
        captchaGeneration += 1
        imgCode()
        binding.etPic.setText("")
        update()
        showAtLocation(view, Gravity.CENTER, 0, 0)
        keyboardJob = mainActivity.lifecycleScope.launch {
            // 非阻塞地停顿 200 毫秒
            delay(200.toDuration(DurationUnit.MILLISECONDS))
            // 恢复执行，此时回到主线程
            if (isPopupActive && isShowing && currentGeneration == popupGeneration) {
                KUtils.showInputMethod(binding.etPic)
            }
        }
    }

    override fun dismiss() {
        isPopupActive = false
        popupGeneration += 1
        keyboardJob?.cancel()
        keyboardJob = null
        captchaGeneration += 1
        captchaJob?.cancel()
        captchaJob = null
        // Any exception from hiding the keyboard is swallowed so that super.dismiss still runs.
        try {
            KUtils.hideInputMethod(binding.etPic)
        } catch (_: Exception) {}
        super.dismiss()
    }

    private fun onClick(v: View) {
        if (AntiShake.check(v)) return
        when (v) {
            // Confirm and close both dismiss the popup; only confirm passes the entered text, which
            // is empty when null, to oSuccess.
            binding.tvCall -> {
                dismiss()
                oSuccess?.invoke(KUtils.emptyStringIfNull(binding.etPic.text))
            }
            binding.ivClose -> {
                dismiss()
            }
            binding.ivPic, binding.tvRefresh -> {
                imgCode()
            }
        }
    }

    private fun imgCode() {
        if (!isPopupActive) {
            return
        }
        // Each load takes a new token and cancels the previous job. Example: if refresh is tapped
        // twice, giving tokens 5 and then 6, the first load's last lambda sees 5 != 6 and reports
        // it stale.
        val currentGeneration = ++captchaGeneration
        captchaJob?.cancel()
        captchaJob = null
        // The coordinator receives four lambdas. The first tests that the stored SessionIDCurrency
        // value is not null per KUtils.isNull, and the second passes a new GetSessionSuccess to
        // mainActivity.setSessionGet. The third loads the image into ivPic, and the last is the
        // staleness check.
        captchaJob = SessionCaptchaCoordinator.launch(
            mainActivity.lifecycleScope,
            {
                !KUtils.isNull(UtilsSP.getInstance().getStringData("SessionIDCurrency"))
            },
            { session: GetSessionSuccess ->
                mainActivity.setSessionGet(session)
            },
            {
                HttpRequest.getValidateCodeImg(binding.ivPic, mainActivity.lifecycleScope)
            },
            { isPopupActive && currentGeneration == captchaGeneration }
        )
    }
}
