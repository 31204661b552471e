/*
 * Runs a Robolectric first launch from WelcomeActivity through to a working MainActivity, against
 * a BackendServer that is started before each test and stopped after it. The test accepts the
 * agreement popup and jumps to the last of the three guide pages. Its button's launch intent is
 * captured and used to build MainActivity. On that screen the test dismisses the address prompt
 * with back, waits for the home page to show the store and a known product, and then clicks
 * through each bottom tab, checking each by the class name of the visible fragment.
 */
package com.calrorix.liqws

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.calrorix.liqws.AppTestSupport.screenText
import com.calrorix.liqws.AppTestSupport.waitUntil
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.activity.WelcomeActivity
import com.calrorix.liqws.application.MyApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

/** The start: first launch, agreement, guide, MainActivity with the home tab from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // JUnit runs tearDown even when the test fails, so the server is stopped on every outcome.
        server = AppTestSupport.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Only visible fragments count, so a hidden tab fragment still held by the manager does not
     * match. Simple class names let the checks compare plain strings such as "HomeFragment".
     */
    private fun visibleFragments(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }

    @Test
    fun firstLaunchAgreesPassesTheGuideAndShowsTheHomeTab() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // Robolectric's setup() does not report window focus, so it is reported here before the
        // popup is awaited.
        welcome.windowFocusChanged(true)
        waitUntil(what = "agreement popup") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        println("== agreement: " + AppTestSupport.visibleTexts(popup.contentView))
        // Clicking tv_call in the popup is the step this test relies on to get past the agreement
        // to the guide pages.
        popup.contentView.findViewById<View>(R.id.tv_call).performClick()

        val pager = welcome.get().findViewById<ViewPager2>(R.id.view_pager)
        waitUntil(what = "guide pages") { pager.adapter?.itemCount == 3 }
        // Index 2 is the last of the three pages, and false jumps there without a scroll
        // animation.
        pager.setCurrentItem(2, false)
        waitUntil(what = "guide button") { welcome.get().findViewById<View>(R.id.btn_ok).visibility == View.VISIBLE }
        welcome.get().findViewById<View>(R.id.btn_ok).performClick()
        // The launch is captured, not carried out. MainActivity is then built from this same
        // intent, so any extras the welcome screen put in it reach MainActivity.
        val started = AppTestSupport.waitForStarted(welcome.get())
        assertEquals(MainActivity::class.java.name, started.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        // with no saved location yet, the home tab first asks for a delivery address; going back shows the home page
        waitUntil(what = "the address prompt") { visibleFragments(main.get()).contains("AddressSearchNoMapTencentFragment") }
        main.get().onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the home page with the stand-in's store and products") {
            // A non-empty listStore shows the store list has arrived. The screen must also show
            // the current store's supplier name and a product name known from the server's data.
            MyApplication.listStore.isNotEmpty() && screenText(main.get()).let { texts ->
                texts.any { it.contains(MyApplication.store.supplierDisplayName) } && texts.any { it.contains("烟台红富士苹果") }
            }
        }
        println("== home: " + screenText(main.get()))

        // the bottom tabs switch: classify, cart, mine, and back to home
        for ((tab, fragment) in listOf(R.id.rl_2 to "ClassifyFragment", R.id.rl_4 to "CarFragment", R.id.rl_5 to "MineFragment", R.id.rl_1 to "HomeFragment")) {
            main.get().findViewById<View>(tab).performClick()
            waitUntil(what = fragment) { visibleFragments(main.get()).contains(fragment) }
            println("== $fragment: " + screenText(main.get()))
        }
        // After the whole run, the selected store must have a non-empty ID.
        assertTrue(MyApplication.store.ID.isNotEmpty())
    }
}
