/*
 * Robolectric tests that drive MainActivity against a local BackendServer through adding to the
 * cart, the cart page and the stock limit on a product's detail page. setUp starts the server and
 * clears static singletons so that each test begins with no stored preferences, location or store.
 * Each test then calls openHome, which dismisses the address prompt by going back. Most tests then
 * log in through loginOnPage before tapping views, which are found by recursive walks of the view
 * tree. Each step is followed by a waitUntil poll on the screen state it should produce.
 */
package com.calrorix.liqws

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.calrorix.liqws.AppTestSupport.screenText
import com.calrorix.liqws.AppTestSupport.waitUntil
import com.calrorix.liqws.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import android.content.Context
import stubserver.BackendServer

/**
 * Add to cart, the cart, order confirmation, payment.
 */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    private lateinit var server: BackendServer
    /**
     * Held as a controller rather than the activity so that tearDown can drive its lifecycle; it
     * is lateinit, so every test must call openHome before tearDown runs.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        // UtilsSP keeps the preferences of the previous test's application; a fresh start opens this one's
        com.calrorix.liqws.utils.UtilsSP::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // nor a located place or chosen store
        com.calrorix.liqws.utils.LocationUtils::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // A fresh empty StoreModel, so no store chosen in an earlier test carries over into this
        // one.
        com.calrorix.liqws.application.MyApplication.store = com.calrorix.liqws.model.StoreModel()
    }

    @After
    fun tearDown() {
        // Ends the activity before the server goes, so no request of the app's outlives its
        // backend.
        main.pause().stop().destroy()
        server.stop()
    }

    /**
     * Only top-level fragments that are visible, compared by simple class name.
     */
    private fun visibleFragments() = main.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }

    private fun shown(root: View, id: Int): List<View> {
        // A root that is not shown prunes its whole subtree, so only views a user could see are
        // matched.
        if (!root.isShown) return emptyList()
        val self = if (root.id == id) listOf(root) else emptyList()
        // Depth-first in child order, so index 0 is the first match in layout order, which is why
        // tests tap [0] and [1] as the first and second product.
        return self + if (root is ViewGroup) (0 until root.childCount).flatMap { shown(root.getChildAt(it), id) } else emptyList()
    }

    /** MainActivity on its home tab with the stand-in's products (the address prompt dismissed as a user does). */
    private fun openHome() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The home list counts as loaded once any add button is shown.
        fun products() = shown(main.get().window.decorView, R.id.iv_add).isNotEmpty()
        try {
            waitUntil(what = "the address prompt") { visibleFragments().contains("AddressSearchNoMapTencentFragment") }
            // Going back dismisses the address prompt and leaves the home tab.
            main.get().onBackPressedDispatcher.onBackPressed()
            waitUntil(what = "home products") { products() }
        } catch (e: AssertionError) { println("== stuck: " + screenText(main.get()) + visibleFragments()); throw e }
    }

    /** Logs in through the app's own password login page, which must be showing. */
    private fun loginOnPage(phone: String = "13800000001", password: String = "123456") {
        var found: View? = null
        waitUntil(what = "the password login page") {
            // The password page sits in a child fragment manager of a top-level fragment, so the
            // search looks one level down.
            found = main.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.javaClass.simpleName == "LoginPasswordFragment" && it.isVisible }?.view
            found != null
        }
        val page = found!!
        page.findViewById<EditText>(R.id.et_name).setText(phone)
        page.findViewById<EditText>(R.id.et_password).setText(password)
        page.findViewById<android.widget.CompoundButton>(R.id.cb_privacy).isChecked = true
        page.findViewById<View>(R.id.btn_login).performClick()
        // Login counts as finished only when the login page is gone and the home add buttons are
        // shown again.
        waitUntil(what = "the login page closing") { !visibleFragments().contains("LoginFragment") && shown(main.get().window.decorView, R.id.iv_add).isNotEmpty() }
    }

    @Test
    fun addToCartFromTheHomeListAsksAGuestToLogInThenAddsAndShowsTheBadge() {
        openHome()
        println("== home: " + screenText(main.get()))
        // As a guest, this first tap opens the login page instead of adding.
        shown(main.get().window.decorView, R.id.iv_add).first().performClick()
        waitUntil(what = "the login page") { visibleFragments().contains("LoginFragment") }
        println("== login: " + screenText(main.get()))
        loginOnPage()
        println("== after login: " + screenText(main.get()) + visibleFragments())
        // The same tap after login adds the product, so the badge reads 1.
        shown(main.get().window.decorView, R.id.iv_add).first().performClick()
        val badge = main.get().findViewById<android.widget.TextView>(R.id.tv_msg_count)
        waitUntil(what = "the cart badge") { badge.isShown && badge.text.toString() == "1" }
        println("== after add: " + screenText(main.get()))
    }

    /**
     * Throws if no CarFragment is visible, so callers in waits test visibleFragments() first, and
     * && stops before cartPage() is called.
     */
    private fun cartPage(): View = main.get().supportFragmentManager.fragments.first { it.javaClass.simpleName == "CarFragment" && it.isVisible }.requireView()

    private fun cartTotal() = cartPage().findViewById<android.widget.TextView>(R.id.tv_total).text.toString()

    @Test
    fun theCartTabListsTheLinesAndQuantitySelectionAndDeleteUpdateTheTotal() {
        openHome()
        main.get().mainRouter.openLogin()
        loginOnPage()
        // Captured once and reused for the second add; both taps hit views from this one walk.
        val adds = shown(main.get().window.decorView, R.id.iv_add)
        adds[0].performClick()
        val badge = main.get().findViewById<android.widget.TextView>(R.id.tv_msg_count)
        waitUntil(what = "the first line") { badge.text.toString() == "1" }
        adds[1].performClick()
        waitUntil(what = "the second line") { badge.text.toString() == "2" }

        // The fourth tab opens the cart.
        main.get().findViewById<View>(R.id.rl_4).performClick()
        waitUntil(what = "the cart lines") { visibleFragments().contains("CarFragment") && shown(cartPage(), R.id.tv_add).size == 2 }
        println("== cart: " + AppTestSupport.visibleTexts(cartPage()) + " total " + cartTotal())
        // Two lines of one unit each, 9.9 and 39.9, add up to 49.80.
        assertEquals("￥49.80", cartTotal())
        // only the milk, on a timed promotion, counts down; the bananas show no countdown
        assertEquals(1, shown(cartPage(), R.id.timer_view).size)
        // a full cart shows no empty-cart prompt
        assertEquals(listOf(false, false), listOf(R.id.tv_prompt1, R.id.tv_shopping).map { cartPage().findViewById<View>(it).isShown })
        shown(cartPage(), R.id.tv_add)[0].performClick()
        // The plus on the first line makes it two units: 49.80 + 9.9 = 59.7.
        waitUntil(what = "the new total") { cartTotal() == "￥59.7" }
        println("== after +: " + AppTestSupport.visibleTexts(cartPage()) + " total " + cartTotal())
        shown(cartPage(), R.id.cb_check)[0].performClick()
        // Unticking the first line drops its 2 × 9.9 = 19.8, so 59.7 − 19.8 = 39.9.
        waitUntil(what = "the total without the first line") { cartTotal() == "￥39.9" }
        println("== after unselect: " + AppTestSupport.visibleTexts(cartPage()) + " total " + cartTotal())
        // Unlike shown, this walk does not skip views that are not shown, so it also finds delete
        // buttons that are not currently displayed.
        fun all(root: View, id: Int): List<View> = (if (root.id == id) listOf(root) else emptyList()) +
            if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it), id) } else emptyList()
        all(cartPage(), R.id.tv_delete)[1].performClick()
        waitUntil(what = "one line left") { shown(cartPage(), R.id.tv_add).size == 1 }
        // The badge counts units, not lines. The count was 1 + 1 added, plus 1 from the plus tap,
        // which made 3; the deleted line's one unit leaves 2, while a count of lines would read 1.
        assertEquals("2", badge.text.toString())
        println("== after delete: " + AppTestSupport.visibleTexts(cartPage()) + " total " + cartTotal() + " badge " + badge.text)
        // deleting the last line empties the cart, which shows no settle bar
        all(cartPage(), R.id.tv_delete)[0].performClick()
        // The suggestion block is the sign that the cart is empty.
        waitUntil(what = "the empty cart") { cartPage().findViewById<View>(R.id.ll_like).isShown }
        assertEquals(listOf(false, false), listOf(R.id.tv_pay, R.id.cb_all).map { cartPage().findViewById<View>(it).isShown })
    }

    @Test
    fun afterAnAddFromTheEmptyCartsSuggestionsTheHiddenCartStillFollowsAnAddFromHome() {
        openHome()
        main.get().mainRouter.openLogin()
        loginOnPage()
        val badge = main.get().findViewById<android.widget.TextView>(R.id.tv_msg_count)
        main.get().findViewById<View>(R.id.rl_4).performClick()
        // the empty cart suggests products; an add there asks the shown cart to refresh
        waitUntil(what = "the cart's suggestions") { visibleFragments().contains("CarFragment") && shown(cartPage(), R.id.iv_add).isNotEmpty() }
        // An add from the empty cart's suggestions both raises the badge and refills the shown
        // cart with one line.
        shown(cartPage(), R.id.iv_add)[0].performClick()
        waitUntil(what = "the suggested line") { badge.text.toString() == "1" && shown(cartPage(), R.id.tv_add).size == 1 }
        println("== cart after the suggestion: " + AppTestSupport.visibleTexts(cartPage()) + " total " + cartTotal())
        // Clears the app's one-second tap debounce, so a tab tap soon after the last tap is not
        // dropped.
        AppTestSupport.clearTapDebounce()
        main.get().findViewById<View>(R.id.rl_1).performClick()
        waitUntil(what = "home products") { visibleFragments().contains("HomeFragment") && shown(main.get().window.decorView, R.id.iv_add).isNotEmpty() }
        // The second home product, so the cart ends with two different lines.
        shown(main.get().window.decorView, R.id.iv_add)[1].performClick()
        waitUntil(what = "the second add") { badge.text.toString() == "2" }
        AppTestSupport.clearTapDebounce()
        main.get().findViewById<View>(R.id.rl_4).performClick()
        // this add's broadcast is a plain cart change, which reloads the hidden cart
        waitUntil(what = "the line added from home") { visibleFragments().contains("CarFragment") && shown(cartPage(), R.id.tv_add).size == 2 }
        println("== cart after the add from home: " + AppTestSupport.visibleTexts(cartPage()) + " total " + cartTotal())
        // The same two-line total as in the cart tab test, which shows the cart reloaded with the
        // line added from home.
        assertEquals("￥49.80", cartTotal())
    }

    @Test
    fun addToCartFromProductDetailStopsAtTheStockWithTheStandInsMessage() {
        openHome()
        main.get().mainRouter.openLogin()
        loginOnPage()
        // the seed's cherries have 2 boxes in stock
        main.get().mainRouter.openGoodsDetail("P0004", "", false)
        var detail: View? = null
        waitUntil(what = "the product detail") {
            detail = main.get().supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "GoodsDetailFragment" && it.isVisible }?.view
            // the button is enabled before the product has come; its name shows once it has
            detail?.findViewById<android.widget.TextView>(R.id.tv_name)?.text?.toString() == "智利车厘子 500g"
        }
        val count = detail!!.findViewById<android.widget.TextView>(R.id.tv_msg_count)
        // Two taps within stock, each more than a second after the last, so the count reads 1 and
        // then 2.
        for (expected in listOf("1", "2")) {
            // the page takes one tap a second
            val tapAt = System.currentTimeMillis()
            waitUntil(what = "the tap interval") { System.currentTimeMillis() - tapAt > 1000 }
            detail!!.findViewById<View>(R.id.tv_add_car).performClick()
            waitUntil(what = "the count $expected") { count.text.toString() == expected }
        }
        AppTestSupport.foreground()
        val tapAt = System.currentTimeMillis()
        waitUntil(what = "the tap interval") { System.currentTimeMillis() - tapAt > 1000 }
        // A third tap asks for more than the 2 boxes in stock.
        detail!!.findViewById<View>(R.id.tv_add_car).performClick()
        waitUntil(what = "the stock message") {
            // The message is read from the latest toast's own text view, tv_toast.
            org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tv_toast)?.text?.toString() == "库存不足，最多可购买2盒"
        }
        // The refused add leaves the count at the stock limit.
        assertEquals("2", count.text.toString())
    }
}
