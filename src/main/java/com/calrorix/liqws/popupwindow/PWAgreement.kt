/*
 * Shows a full-screen, centred confirmation popup whose body text links to the service terms and
 * privacy policy pages. The constructor inflates the layout, wires the two buttons and builds the
 * linked text once, so the text is fixed for the life of the instance. Each button dismisses the
 * popup and then reports to the listener set through setSuccessClick, with 0 for tvCall and 1 for
 * tvCancel. Tapping a link opens AgreementActivity instead and does not dismiss the popup. The
 * listener is read only at click time, so setSuccessClick may be called before or after
 * shoPopWindow.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.AgreementActivity
import com.calrorix.liqws.callback.OnPopupWindowClickListener
import com.calrorix.liqws.databinding.PopupAgreementBinding
import com.calrorix.liqws.model.AgreementPage
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * 服务条款与隐私政策确认
 */
class PWAgreement(private val context: Context) : PopupWindow(context) {

    private val binding: PopupAgreementBinding =
        PopupAgreementBinding.inflate(LayoutInflater.from(context))
    /**
     * Nullable listener: when it is unset, button taps still dismiss the popup but report nothing.
     */
    private var oSuccess: OnPopupWindowClickListener? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))
        animationStyle = R.style.Animation_PopupWindow_Center
        // With clipping disabled, the window may extend beyond the screen bounds.
        isClippingEnabled = false
        isFocusable = true

        binding.apply {
            tvCall.setOnClickListener {
                // A true result from AntiShake.check drops the tap; only a false result dismisses
                // the popup and reports 0.
                if (!AntiShake.check(it)) {
                    dismiss()
                    oSuccess?.onClick(0)
                }
            }
            tvCancel.setOnClickListener {
                if (!AntiShake.check(it)) {
                    dismiss()
                    oSuccess?.onClick(1)
                }
            }

            tvContent.setText(getClickableSpan1())
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans
            // built below.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun shoPopWindow(view: View) {
        update()
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    fun setSuccessClick(os: OnPopupWindowClickListener?) {
        this.oSuccess = os
    }

    private fun getClickableSpan1(): SpannableString {
        val text = KUtils.getResString(R.string.description_n_use_business_platform_app_service_terms_privacy)
            .trimIndent()

        // 可点击的字符串
        val spannableStringBuilder = SpannableString(text)
        val stringPrivacy = KUtils.getResString(R.string.label_service_terms_2)
        val polucy = KUtils.getResString(R.string.label_privacy_policy_2)
        // lastIndexOf links only the last occurrence of each label, so an earlier repeat of the
        // label stays plain. A missing label gives -1, and then no span is set.
        val indexPrivacy = text.lastIndexOf(stringPrivacy)
        val indexPolucy = text.lastIndexOf(polucy)

        // 设置可点击TextView
        if (indexPrivacy >= 0) { // -1表示不存在
            // The end index is exclusive: a label of length 4 found at index 10 gets spans from 10
            // up to 14, covering characters 10 through 13.
            val endAvImage = indexPrivacy + stringPrivacy.length
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // When AntiShake.check returns true the tap is dropped and no activity
                        // starts.
                        if (AntiShake.check(widget)) return
                        openAgreement(AgreementPage.ServiceTerms)
                    }
                }, indexPrivacy, endAvImage, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    KUtils.getResColor(R.color.red_deep)
                ), indexPrivacy, endAvImage, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (indexPolucy >= 0) {
            val endAvImage = indexPolucy + polucy.length
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (AntiShake.check(widget)) return
                        openAgreement(AgreementPage.PrivacyPolicy)
                    }
                }, indexPolucy, endAvImage, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    KUtils.getResColor(R.color.red_deep)
                ), indexPolucy, endAvImage, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableStringBuilder
    }

    private fun openAgreement(page: AgreementPage) {
        context.startActivity(AgreementActivity.createIntent(context, page))
    }
}
