/*
 * Shows a full-screen, centered image popup that closes itself five seconds after it opens.
 * showPopWindow stores the link, loads the image, restarts the countdown and shows the window.
 * Each tick of the countdown rewrites the skip label. Tapping the label closes the popup early,
 * and tapping the image closes it and hands the stored link to the activity's mainRouter. The
 * shared countdownTimer is cancelled before each restart and in dismiss, so only one timer is live
 * at a time.
 */
package com.calrorix.liqws.popupwindow

import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.PopupImageBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

class PWImg(private val activity: MainActivity?) : PopupWindow(activity) {


    private val binding =
        PopupImageBinding.inflate(LayoutInflater.from(activity))

    private var countDownTimer: CountDownTimer? = null

    private var linkUrl:String? = null

    private var remaining = 5

    init {

        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))
        animationStyle = R.style.Animation_PopupWindow_Center
        isClippingEnabled = false
        isFocusable = true


        binding.tvTime.setOnClickListener {
            if (AntiShake.check(it))
                return@setOnClickListener

            countDownTimer?.cancel()
            dismiss()
        }


        binding.ivBg.setOnClickListener {
            if (AntiShake.check(it))
                return@setOnClickListener

            // If KUtils.isNull flags the link, the tap is ignored and the popup stays open.
            if(KUtils.isNull(linkUrl))
                return@setOnClickListener

                dismiss()
                activity?.mainRouter?.let { router ->
                    linkUrl?.let { router.openWeb("", it, 0) }
                }


        }

    }


    fun showPopWindow(view: View, url:String, lUrl:String) {

        linkUrl =lUrl

        binding.tvTime.text = KUtils.getResString(R.string.skip_s, 5)


        UtilsGlide.loadViewHeight(url,binding.ivBg)

        // Cancel any timer left from an earlier call; otherwise its onFinish would close this
        // showing early.
        countDownTimer?.cancel()

        remaining = 5

        // Each tick sets remaining to the whole seconds left and updates the skip label; when
        // 5000 ms have passed, onFinish closes the popup.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 计算剩余秒数
                remaining = ((millisUntilFinished + 999) / 1000).toInt()
                binding.tvTime.text = KUtils.getResString(R.string.skip_s, remaining)
            }

            override fun onFinish() {

                dismiss()
            }
        }.start()

        update()
        // A failure to show is logged through KLog.eLog and not rethrown to the caller.
        try {
            showAtLocation(view, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }


    /**
     * Every close path, including back press or an outside touch on this focusable window, goes
     * through here, so the timer stops before the window closes.
     */
    override fun dismiss() {
        countDownTimer?.cancel()
        super.dismiss()
    }



}
