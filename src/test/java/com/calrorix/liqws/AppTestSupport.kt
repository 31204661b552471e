package com.calrorix.liqws

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.UpdateModel
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.BackendServer

/**
 * Test harness: the backend stand-in on a free port of this machine, the liqws.server setting pointing the
 * app at it, and the app's static state as a fresh start finds it.
 */
object AppTestSupport {
    fun startServer(): BackendServer {
        if (System.getProperty("liqws.log") != null) { org.robolectric.shadows.ShadowLog.stream = System.out; com.calrorix.liqws.utils.KLog.DEBUG = true }
        val server = BackendServer.start(0)
        System.setProperty("liqws.server", server.baseUrl())
        // MyApplication's companion outlives one test in Robolectric's sandbox; a fresh start has no config
        MyApplication.myConfig = UpdateModel()
        MyApplication.storeSession.replaceAvailableStores(emptyList())
        // the device is on a validated Wi-Fi network (the app checks this before each request)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        return server
    }

    /** A fresh install's preferences: the app's wrapper (a process-wide singleton that outlives one test) on this run's empty file. */
    fun freshPreferences() = com.calrorix.liqws.utils.UtilsSP::class.java.getDeclaredField("sp").apply { isAccessible = true }
        .set(com.calrorix.liqws.utils.UtilsSP.getInstance(), RuntimeEnvironment.getApplication().getSharedPreferences("liqunwangshang_APP_DATA", 0))

    /** The app drops a second tap on a control within a second (AntiShake, process-wide); a user's pause clears that. */
    fun clearTapDebounce() =
        (com.calrorix.liqws.utils.AntiShake::class.java.getDeclaredField("clickMap").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** The app shows its messages only while its process is in the foreground, as the device reports it. */
    fun foreground() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setProcesses(listOf(android.app.ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
    }

    /**
     * Runs the main looper until [condition] holds (network replies arrive from other threads); the app's clock
     * moves on a frame each round, as it does while a user waits, so animations and delayed posts run.
     */
    fun waitUntil(timeoutMs: Long = 10_000, what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }

    /** A user's finger drags up across [v], from low on it to high. */
    fun pullUp(v: View) {
        val t = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 16L, action, v.width / 2f, v.height * (0.8f - step * 0.05f), 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 0)
        for (step in 1..12) { touch(android.view.MotionEvent.ACTION_MOVE, step); ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS) }
        touch(android.view.MotionEvent.ACTION_UP, 12)
    }

    /** Texts of the shown TextViews below [view], in layout order. */
    fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    }

    fun screenText(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /** The mine tab, then link icon [index] of the row of links on its page (the page content the stand-in serves). */
    fun openMineLink(main: com.calrorix.liqws.activity.MainActivity, index: Int) {
        clearTapDebounce()
        main.findViewById<View>(R.id.rl_5).performClick()
        fun lists(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        var icon: View? = null
        waitUntil(what = "the mine page's link $index") {
            icon = main.supportFragmentManager.fragments.firstOrNull { it is com.calrorix.liqws.fragment.MineFragment && it.isVisible }?.view?.let { lists(it) }
                ?.filterIsInstance<androidx.recyclerview.widget.RecyclerView>()?.firstOrNull { it.adapter is com.calrorix.liqws.adapter.DynamicImageActionAdapter }
                ?.findViewHolderForAdapterPosition(index)?.itemView?.findViewById(R.id.iv_icon)
            icon != null
        }
        clearTapDebounce()
        icon!!.performClick()
    }

    /** The next activity [activity] starts, once it has started one. */
    fun waitForStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitUntil(what = "an activity start") { intent = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }
}
