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
import org.robolectric.shadows.ShadowApplication
import stubserver.BackendServer

/** Job 1 and the start: first launch, agreement, guide, MainActivity with the home tab from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun firstLaunchAgreesPassesTheGuideAndShowsTheHomeTab() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        welcome.windowFocusChanged(true)
        waitUntil(what = "agreement popup") { ShadowApplication.getInstance().latestPopupWindow?.isShowing == true }
        val popup = ShadowApplication.getInstance().latestPopupWindow
        println("== agreement: " + AppTestSupport.visibleTexts(popup.contentView))
        popup.contentView.findViewById<View>(R.id.tv_call).performClick()

        val pager = welcome.get().findViewById<ViewPager2>(R.id.view_pager)
        waitUntil(what = "guide pages") { pager.adapter?.itemCount == 3 }
        pager.setCurrentItem(2, false)
        waitUntil(what = "guide button") { welcome.get().findViewById<View>(R.id.btn_ok).visibility == View.VISIBLE }
        welcome.get().findViewById<View>(R.id.btn_ok).performClick()
        val started = AppTestSupport.waitForStarted(welcome.get())
        assertEquals(MainActivity::class.java.name, started.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        waitUntil(what = "stores and the home page") {
            MyApplication.listStore.isNotEmpty() && screenText(main.get()).any { it.contains(MyApplication.store.supplierDisplayName) }
        }
        println("== home: " + screenText(main.get()))
        assertTrue(MyApplication.store.ID.isNotEmpty())
    }
}
