/*
 * Maps a subject to a case index for six type families: MainEvent, the two web view fragments,
 * SettingDestination, the activity's HostNavigationRequest and WelcomeUiState. Every function runs
 * the same steps in order: it checks the discriminant's range with Objects.checkIndex, returns -1
 * for null, and then tests its cases top to bottom. A case with index i applies only when the
 * discriminant is at most i, so a discriminant of n skips every case below n.
 */
package com.calrorix.liqws.activity

import com.calrorix.liqws.fragment.WebViewFragment
import com.calrorix.liqws.fragment.WebViewPayFragment
import com.calrorix.liqws.state.main.MainEvent
import com.calrorix.liqws.state.setting.SettingDestination
import com.calrorix.liqws.state.welcome.WelcomeUiState
import java.util.Objects

/**
 * Type switches: each returns the first case index, starting at [discriminant],
 * whose type matches the subject; -1 for a null subject and -2 when nothing matches.
 */
object MainActivitySwitchDispatch {
    /**
     * The discriminant may be 0..30, but there is no case 30, so a discriminant of 30 always
     * yields -2. Example: a NavigateToTab subject returns 10 for any discriminant from 0 to 10,
     * and -2 for 11 or more.
     */
    @JvmStatic
    fun switchDispatchMainEvent(subject: Any?, discriminant: Int): Int {
        // Throws IndexOutOfBoundsException for a negative discriminant or one above 30, even when
        // subject is null, because this check runs before the null test.
        Objects.checkIndex(discriminant, 31)
        if (subject == null) return -1
        // The first matching case returns, so a subject that matched two types would get the lower
        // index.
        when {
            discriminant <= 0 && subject is MainEvent.OpenLinkFromIntent -> return 0
            discriminant <= 1 && subject is MainEvent.LoginNullFromIntent -> return 1
            discriminant <= 2 && subject is MainEvent.GoToHomeEvent -> return 2
            discriminant <= 3 && subject is MainEvent.GoToLoginEvent -> return 3
            discriminant <= 4 && subject is MainEvent.AddCarSuccessEvent -> return 4
            discriminant <= 5 && subject is MainEvent.AddCarErrorEvent -> return 5
            discriminant <= 6 && subject is MainEvent.ExchangeCouponSuccessEvent -> return 6
            discriminant <= 7 && subject is MainEvent.GetShareProductSuccessEvent -> return 7
            discriminant <= 8 && subject is MainEvent.NavigateToLogin -> return 8
            discriminant <= 9 && subject is MainEvent.NavigateToRegister -> return 9
            discriminant <= 10 && subject is MainEvent.NavigateToTab -> return 10
            discriminant <= 11 && subject is MainEvent.NavigateToWeb -> return 11
            discriminant <= 12 && subject is MainEvent.NavigateToJsFragment -> return 12
            discriminant <= 13 && subject is MainEvent.NavigateToClassify -> return 13
            discriminant <= 14 && subject is MainEvent.NavigateToGoodsList -> return 14
            discriminant <= 15 && subject is MainEvent.NavigateToGoodsDetail -> return 15
            discriminant <= 16 && subject is MainEvent.NavigateToOrderList -> return 16
            discriminant <= 17 && subject is MainEvent.NavigateToPayResult -> return 17
            discriminant <= 18 && subject is MainEvent.NavigateToCoupon -> return 18
            discriminant <= 19 && subject is MainEvent.NavigateToDiscount -> return 19
            discriminant <= 20 && subject is MainEvent.NavigateToStoreList -> return 20
            discriminant <= 21 && subject is MainEvent.NavigateToOrderConfirm -> return 21
            discriminant <= 22 && subject is MainEvent.NavigateToHotSale -> return 22
            discriminant <= 23 && subject is MainEvent.NavigateToLiveList -> return 23
            discriminant <= 24 && subject is MainEvent.NavigateToInvitation -> return 24
            discriminant <= 25 && subject is MainEvent.CallPhone -> return 25
            discriminant <= 26 && subject is MainEvent.ShowExchangeDialog -> return 26
            discriminant <= 27 && subject is MainEvent.ShowWeChatMiniProgramDialog -> return 27
            discriminant <= 28 && subject is MainEvent.NavigateToRedeemCard -> return 28
            discriminant <= 29 && subject is MainEvent.LogoutEvent -> return 29
            else -> return -2
        }
    }

    /**
     * Accepts discriminant 0..2, and discriminant 2 always yields -2 because no case has index 2.
     */
    @JvmStatic
    fun switchDispatchWebViews(subject: Any?, discriminant: Int): Int {
        // An out-of-range discriminant throws IndexOutOfBoundsException before the null check is
        // reached.
        Objects.checkIndex(discriminant, 3)
        if (subject == null) return -1
        when {
            // Case 0 tests equality rather than <=, which gives the same result because checkIndex
            // has already rejected negatives.
            discriminant == 0 && subject is WebViewFragment -> return 0
            // Example: a WebViewPayFragment returns 1 for discriminant 0 or 1, while a
            // WebViewFragment with discriminant 1 returns -2.
            discriminant <= 1 && subject is WebViewPayFragment -> return 1
            else -> return -2
        }
    }

    /**
     * It has the same cases and range as [switchDispatchWebViews].
     */
    @JvmStatic
    fun switchDispatchWebViewsAgain(subject: Any?, discriminant: Int): Int {
        Objects.checkIndex(discriminant, 3)
        if (subject == null) return -1
        when {
            discriminant == 0 && subject is WebViewFragment -> return 0
            discriminant <= 1 && subject is WebViewPayFragment -> return 1
            else -> return -2
        }
    }

    /**
     * Accepts 0..4, and 4 always yields -2.
     */
    @JvmStatic
    fun switchDispatchSettingDestination(subject: Any?, discriminant: Int): Int {
        // Throws for a discriminant outside 0..4, including when subject is null.
        Objects.checkIndex(discriminant, 5)
        if (subject == null) return -1
        when {
            discriminant == 0 && subject is SettingDestination.ChangePassword -> return 0
            discriminant <= 1 && subject is SettingDestination.OpenAgreement -> return 1
            // Example: OpenWeb returns 2 for discriminant 0, 1 or 2, and -2 for 3 or 4.
            discriminant <= 2 && subject is SettingDestination.OpenWeb -> return 2
            discriminant <= 3 && subject is SettingDestination.Logout -> return 3
            else -> return -2
        }
    }

    /**
     * Accepts 0..2, and 2 always yields -2.
     */
    @JvmStatic
    fun switchDispatchHostNavigation(subject: Any?, discriminant: Int): Int {
        // A discriminant outside 0..2 is rejected with IndexOutOfBoundsException.
        Objects.checkIndex(discriminant, 3)
        if (subject == null) return -1
        when {
            discriminant == 0 && subject is MainActivity.HostNavigationRequest.OrderList -> return 0
            // Example: a Web request with discriminant 1 returns 1, while an OrderList request
            // with discriminant 1 returns -2.
            discriminant <= 1 && subject is MainActivity.HostNavigationRequest.Web -> return 1
            else -> return -2
        }
    }

    /**
     * Accepts 0..5, and 5 always yields -2.
     */
    @JvmStatic
    fun switchDispatchWelcomeState(subject: Any?, discriminant: Int): Int {
        // A discriminant outside 0..5 is rejected before the null test.
        Objects.checkIndex(discriminant, 6)
        if (subject == null) return -1
        when {
            discriminant == 0 && subject is WelcomeUiState.Init -> return 0
            discriminant <= 1 && subject is WelcomeUiState.AgreementNeeded -> return 1
            discriminant <= 2 && subject is WelcomeUiState.ShowGuide -> return 2
            discriminant <= 3 && subject is WelcomeUiState.ShowSplash -> return 3
            // Example: NavigateToMain returns 4 for any discriminant from 0 to 4.
            discriminant <= 4 && subject is WelcomeUiState.NavigateToMain -> return 4
            else -> return -2
        }
    }
}
