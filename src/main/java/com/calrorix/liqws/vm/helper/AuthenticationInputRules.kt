/*
 * Validates login and registration form input before any request is sent. Each rule checks its
 * fields in a fixed order and returns the first failure as an AuthenticationInputError. That error
 * names the field, a string resource and whether to show it as a toast. A rule returns null when
 * every check passes, and all errors come from one private factory, so callers only need to test
 * for null.
 */
package com.calrorix.liqws.vm.helper

import androidx.annotation.StringRes
import com.calrorix.liqws.R
import com.calrorix.liqws.state.login.AuthenticationInputError
import com.calrorix.liqws.state.login.MessageCodeInput
import com.calrorix.liqws.state.login.PasswordLoginInput
import com.calrorix.liqws.state.login.QuickLoginInput
import com.calrorix.liqws.state.login.RegisterInput
import com.calrorix.liqws.utils.KUtils

object AuthenticationInputRules {
    /**
     * Runs before requesting a registration SMS code: the phone is checked first, then the image
     * captcha, and both errors are shown inline rather than as toasts.
     */
    fun registerCode(input: MessageCodeInput): AuthenticationInputError? {
        return when {
            // A missing phone number is reported against Field.NAME, and every mobile check in
            // this object does the same.
            KUtils.isNull(input.mobile) -> error(AuthenticationInputError.Field.NAME, R.string.hint_enter_phone_2)
            KUtils.isNull(input.imageCode) -> error(AuthenticationInputError.Field.IMAGE_CODE, R.string.hint_enter_captcha_code)
            else -> null
        }
    }

    /**
     * Uses the same order as registerCode, but both errors are flagged as toasts and the captcha
     * error uses a different message.
     */
    fun quickCode(input: MessageCodeInput): AuthenticationInputError? {
        return when {
            KUtils.isNull(input.mobile) -> error(AuthenticationInputError.Field.NAME, R.string.hint_enter_phone_2, toast = true)
            KUtils.isNull(input.imageCode) -> error(AuthenticationInputError.Field.IMAGE_CODE, R.string.hint_enter_image_captcha, toast = true)
            else -> null
        }
    }

    fun register(input: RegisterInput): AuthenticationInputError? {
        return when {
            KUtils.isNull(input.mobile) -> error(AuthenticationInputError.Field.NAME, R.string.hint_enter_phone_2)
            KUtils.isNull(input.mobileCode) -> error(AuthenticationInputError.Field.MOBILE_CODE, R.string.hint_enter_captcha)
            KUtils.isNull(input.password) -> error(AuthenticationInputError.Field.PASSWORD, R.string.hint_enter_login_password)
            KUtils.isNull(input.confirmPassword) -> error(AuthenticationInputError.Field.CONFIRM_PASSWORD, R.string.label_input_login_password)
            // Reached only when both passwords are present, so a mismatch such as "abc1" against
            // "abc2" is flagged on the confirm field as a toast.
            input.password != input.confirmPassword -> error(AuthenticationInputError.Field.CONFIRM_PASSWORD, R.string.label_password_input, toast = true)
            // Privacy consent is checked last, so an unaccepted agreement is reported only once
            // every text field is filled and the passwords match.
            !input.privacyAccepted -> error(AuthenticationInputError.Field.PRIVACY, R.string.label_first_read_agree_agreement, toast = true)
            else -> null
        }
    }

    fun passwordLogin(input: PasswordLoginInput): AuthenticationInputError? {
        return when {
            // Password login identifies the user by member name instead of phone, but a missing
            // name is still reported against Field.NAME.
            KUtils.isNull(input.memberName) -> error(AuthenticationInputError.Field.NAME, R.string.hint_enter_user_name)
            KUtils.isNull(input.password) -> error(AuthenticationInputError.Field.PASSWORD, R.string.hint_enter_password)
            !input.privacyAccepted -> error(AuthenticationInputError.Field.PRIVACY, R.string.label_first_read_agree_agreement, toast = true)
            else -> null
        }
    }

    /**
     * Quick login needs the phone, the image captcha and the SMS code in that order; with only the
     * phone filled, the image-captcha error is returned.
     */
    fun quickLogin(input: QuickLoginInput): AuthenticationInputError? {
        return when {
            KUtils.isNull(input.mobile) -> error(AuthenticationInputError.Field.NAME, R.string.hint_enter_phone_2)
            KUtils.isNull(input.imageCode) -> error(AuthenticationInputError.Field.IMAGE_CODE, R.string.hint_enter_image_captcha)
            KUtils.isNull(input.mobileCode) -> error(AuthenticationInputError.Field.MOBILE_CODE, R.string.hint_enter_captcha)
            !input.privacyAccepted -> error(AuthenticationInputError.Field.PRIVACY, R.string.label_first_read_agree_agreement, toast = true)
            else -> null
        }
    }

    /**
     * toast defaults to false, so only the rules that pass toast = true ask for a toast.
     */
    private fun error(
        field: AuthenticationInputError.Field,
        @StringRes message: Int,
        toast: Boolean = false,
    ): AuthenticationInputError {
        return AuthenticationInputError(field, message, toast)
    }
}
