/*
 * Shows a dialog whose image view holds an animated loading drawable colored with a three-stop
 * yellow scheme. initView builds the drawable once and keeps it in a field, so onStart can start
 * its animation and onStop can stop it, and it runs only while the dialog is started.
 */
package com.calrorix.liqws.dialog

import androidx.appcompat.app.AppCompatActivity

import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.DialogLoadingBinding
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.view.drawable.LoadingProgressDrawable

class ProgressLoadingDialog(activity: AppCompatActivity) : BaseDialog<DialogLoadingBinding>(activity,
    0,
    R.style.ThemeOverlay_Dialog_ProgressLoading,
    0,
    0.5,
    false,
    false
) {

    override fun initializeViewBinding(): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(layoutInflater)
    }

    /**
     * Nullable because it is only assigned in initView; the safe calls in onStart and onStop do
     * nothing if that has not run yet.
     */
    private var progressDrawable: LoadingProgressDrawable? = null

    override fun initView() {
        progressDrawable = LoadingProgressDrawable(context).apply {
            setStyle(1)
            setColorSchemeColors(
                KUtils.getResColor(R.color.coupon_yellow_start),
                KUtils.getResColor(R.color.coupon_yellow_center),
                KUtils.getResColor(R.color.coupon_yellow_end)
            )
        }
        binding.loadingIndicator.setImageDrawable(progressDrawable)
    }

    override fun onStart() {
        super.onStart()
        progressDrawable?.start()
    }

    override fun onStop() {
        // Stops the animation before the base class's onStop, the reverse of onStart, which starts
        // it after super.onStart.
        progressDrawable?.stop()
        super.onStop()
    }

}
