/*
 * A dialog at 85% width that loads a fixed illustration and collects a real name and an ID card
 * number. When both are non-blank, it passes them to confirmClick.
 */
package com.calrorix.liqws.dialog

import androidx.appcompat.app.AppCompatActivity

import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.DialogPayRealNameInformationBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.getResString
import com.calrorix.liqws.utils.KUtils.isNull
import com.calrorix.liqws.utils.ToastCustom

class PayRealNameInformationDialog(
    override val activity: AppCompatActivity,
    val confirmClick: (String, String) -> Unit
) : BaseDialog<DialogPayRealNameInformationBinding>(activity, width = 0.85) {

    override fun initializeViewBinding() =
        DialogPayRealNameInformationBinding.inflate(layoutInflater)

    override fun initView() {

        with(binding) {
            UtilsGlide.load("https://images.shop.example/O2O/Static/Page/Order/PayerInfo.png", ivIllustration)

            // The name is checked before the ID card, so each tap shows at most one toast. The
            // dialog is not dismissed here, so closing it is left to confirmClick's caller.
            btnSubmit.setOnClickListener {
                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }

                val realName = etName.text.emptyStringIfNull()
                if (realName.isNull()) {
                    ToastCustom.showToast(getResString(R.string.hint_enter_name_2))
                    return@setOnClickListener
                }
                val idCard = etIdcard.text.emptyStringIfNull()
                if (idCard.isNull()) {
                    ToastCustom.showToast(getResString(R.string.hint_enter_5))
                    return@setOnClickListener
                }

                // The arguments are passed in order: name first, then ID card text, both as typed
                // without trimming in this code.
                confirmClick(realName, idCard)
            }
        }
    }
}
