/*
 * Drives MainActivity under Robolectric against a local BackendServer through the order screens:
 * the mine page's order entries, the order list's tabs and row actions, order detail, delivery
 * tracking, after-sales applications and reviews. setUp starts the server with fresh preferences,
 * brings the app to the foreground and backs out of the address prompt to home. Each test then
 * logs the seed member in through loginFromMine and taps its way to the screen under test. Helpers
 * find fragments by class name, rows by order id, dialogs by their text and popup items by id, and
 * every step polls through waitUntil. tearDown takes the activity through pause, stop and destroy
 * before stopping the server.
 */
package com.calrorix.liqws

import android.app.ActivityManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.AppTestSupport.visibleTexts
import com.calrorix.liqws.AppTestSupport.waitUntil
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.utils.AntiShake
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer

/** The order list and its actions, order detail, delivery tracking, after-sales, order reviews. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * This is a getter, so it always reads the activity of the current controller.
     */
    private val main get() = controller.get()

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        AppTestSupport.freshPreferences()
        AppTestSupport.foreground()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A fresh start opens the address prompt above home, and one back press closes it.
        waitUntil(what = "the address prompt") { shown().contains("AddressSearchNoMapTencentFragment") }
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the home page") { shown().contains("HomeFragment") }
    }

    @After
    fun tearDown() {
        // The activity is destroyed before the server stops.
        controller.pause().stop().destroy()
        server.stop()
    }

    /**
     * Walks depth first, as in MessagesTest: a hidden fragment's children are never searched.
     */
    private fun visible(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager) }

    private fun shown() = visible(main.supportFragmentManager).map { it.javaClass.simpleName }

    /**
     * last, unlike first, picks the match found latest in depth-first order, so when two fragments
     * of one class are visible, the later one is used. It throws NoSuchElementException when none
     * is visible.
     */
    private fun fragment(name: String): Fragment = visible(main.supportFragmentManager).last { it.javaClass.simpleName == name }

    /** The app ignores a second tap on the same control within a second (AntiShake): a user pauses. */
    private fun tap(view: View) {
        AppTestSupport.clearTapDebounce()
        view.performClick()
    }

    /**
     * Reads the text from the toast's custom view. The chain yields null when there is no toast or
     * its view has no tv_toast.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** Logs in through the mine tab and the app's password login page, back on the mine page. */
    private fun loginFromMine() {
        // The bottom bar control is on the activity, not inside a fragment.
        tap(main.findViewById(R.id.rl_5))
        waitUntil(what = "the mine page") { shown().contains("MineFragment") }
        tap(fragment("MineFragment").requireView().findViewById(R.id.tv_contact))
        waitUntil(what = "the password login page") { shown().contains("LoginPasswordFragment") }
        val page = fragment("LoginPasswordFragment").requireView()
        page.findViewById<EditText>(R.id.et_name).setText("13800000001")
        page.findViewById<EditText>(R.id.et_password).setText("123456")
        page.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        tap(page.findViewById(R.id.btn_login))
        // The exact-name check waits until the login host is gone, not just until MineFragment
        // shows beneath it.
        waitUntil(what = "back on the mine page") { shown().contains("MineFragment") && !shown().contains("LoginFragment") }
    }

    /** One of the mine page's order entries: 0 to pay, 1 to receive, 2 reviews, 3 after-sales, 4 all orders. */
    private fun mineOrderEntry(position: Int) {
        val list = fragment("MineFragment").requireView().findViewById<RecyclerView>(R.id.recycler_view_mine_order)
        // A view holder exists only once the list has bound that position, so the tap waits for
        // it.
        waitUntil(what = "the order entries") { list.findViewHolderForAdapterPosition(position) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The order list's page for a state ("" all, W, O, R, T hidden), once shown. */
    private fun orderPage(state: String): Fragment {
        var page: Fragment? = null
        waitUntil(what = "the order page $state") {
            // Tab pages share one class, so the state argument tells them apart. lastOrNull
            // prefers the later page, for example a list opened again above an older one.
            page = visible(main.supportFragmentManager).lastOrNull {
                it.javaClass.simpleName == "OrderPageFragment" && it.requireArguments().getString("arg_order_state") == state
            }
            page != null
        }
        return page!!
    }

    private fun orderRows(page: Fragment) = page.requireView().findViewById<RecyclerView>(R.id.recycler_view_order)

    /** The row of that order in the page, once listed, scrolled to as a user does. */
    private fun orderRow(page: Fragment, id: String): View {
        var row: View? = null
        waitUntil(what = "order $id in the list (${listedIds(page)})") {
            val rv = orderRows(page)
            // indexOf is -1 while the adapter has not loaded the order, and the wait then polls
            // again.
            val at = listedIds(page).indexOf(id)
            if (at >= 0) {
                // Scrolling binds a holder for that position, since rows off screen have none.
                rv.scrollToPosition(at)
                // A holder can still show an older row just after the scroll. The row is accepted
                // only when its number text ends with the id, so text ending in DD2612170001
                // matches order DD2612170001.
                row = rv.findViewHolderForAdapterPosition(at)?.itemView
                    ?.takeIf { it.findViewById<TextView>(R.id.tv_order_number).text.toString().endsWith(id) }
            }
            row != null
        }
        return row!!
    }

    /** The orders the page lists, in order. */
    private fun listedIds(page: Fragment): List<String> =
        (orderRows(page).adapter as? com.calrorix.liqws.adapter.OrderListAdapter)?.items?.map { it.ID } ?: emptyList()

    private fun confirmDialog(message: String) {
        var dialog: android.app.Dialog? = null
        waitUntil(what = "the dialog $message") {
            // The dialog is chosen by its content text, so the right one is found even when
            // several shown dialogs remain in the list; the most recent match wins.
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tv_content)?.text?.toString() == message }
            dialog != null
        }
        tap(dialog!!.findViewById(R.id.btn_confirm))
    }

    private fun selectTab(position: Int) {
        val tabs = fragment("OrderListFragment").requireView().findViewById<TabLayout>(R.id.tabs_container_order)
        // getTabAt returns null for a position past the last tab, and the !! then throws.
        tabs.getTabAt(position)!!.select()
        // the host's frames now and then leave the pager's smooth scroll unsettled; the page it chose is settled at once
        val pager = fragment("OrderListFragment").requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager_order)
        waitUntil(what = "the tab's page chosen") { pager.currentItem == position }
        // Without animation, the chosen page is set at once, so the page's fragment becomes
        // visible for orderPage.
        pager.setCurrentItem(position, false)
    }

    @Test
    fun theToPayEntryListsTheUnpaidOrderWithItsCountdownAndCancelsIt() {
        loginFromMine()
        mineOrderEntry(0)
        // Entry 0 opens the list on its W page.
        val page = orderPage("W")
        val row = orderRow(page, "DD2612170001")
        println("== to pay: " + visibleTexts(row))
        assertEquals("待支付", row.findViewById<TextView>(R.id.tv_order_status).text.toString())
        val countdown = row.findViewById<View>(R.id.tv_remain_time)
        // The pattern matches 29 or 30 followed by a colon and digits anywhere in a text, for
        // example 29:58; 28:59 would not match.
        waitUntil(what = "the countdown") { visibleTexts(countdown).any { Regex("(29|30):\\d+").containsMatchIn(it) } }
        tap(row.findViewById(R.id.tv_cancel_order))
        confirmDialog("确定要取消订单吗？")
        waitUntil(what = "the cancelled order gone from the tab") { !listedIds(page).contains("DD2612170001") }
        // Tab 0 is the all-orders page, so orderPage("") finds it next.
        selectTab(0)
        val all = orderPage("")
        // The cancelled order is still listed under all orders, with the cancelled status.
        assertEquals("已取消", orderRow(all, "DD2612170001").findViewById<TextView>(R.id.tv_order_status).text.toString())
    }

    /** The popup of an order row's "more" button: buy again, delete, confirm receipt; taps the item that says [label]. */
    private fun moreAction(row: View, id: Int, label: String) {
        tap(row.findViewById(R.id.tv_more))
        var popup: android.widget.PopupWindow? = null
        // The popup is read from the application shadow on each poll, until the latest popup is
        // showing.
        waitUntil(what = "the more popup") { popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow; popup?.isShowing == true }
        // Checks the label before tapping, so a popup offering other actions fails here and not
        // later.
        assertEquals(label, popup!!.contentView.findViewById<TextView>(id).text.toString())
        tap(popup!!.contentView.findViewById(id))
    }

    @Test
    fun confirmingReceiptMovesAnOrderToDoneAndDeletingHidesItUntilRestored() {
        loginFromMine()
        mineOrderEntry(1)
        // Entry 1 opens the list on its O page.
        val toReceive = orderPage("O")
        val row = orderRow(toReceive, "DD2612160001")
        assertEquals("待收货", row.findViewById<TextView>(R.id.tv_order_status).text.toString())
        assertEquals("备货中", orderRow(toReceive, "DD2612160002").findViewById<TextView>(R.id.tv_order_status).text.toString())
        moreAction(row, R.id.tv_more_confirm_receipt, "确认收货")
        confirmDialog("确认收货吗？")
        waitUntil(what = "the received order gone from the tab") { !listedIds(toReceive).contains("DD2612160001") }

        // Tabs map to pages as shown by the calls in this file: 0 is "", 2 is O, 3 is R and 4 is
        // T.
        selectTab(3)
        val done = orderPage("R")
        val doneRow = orderRow(done, "DD2612160001")
        assertEquals("已完成", doneRow.findViewById<TextView>(R.id.tv_order_status).text.toString())
        moreAction(doneRow, R.id.tv_delete, "删除")
        confirmDialog("是否删除订单？删除的订单将放入订单回收站。")
        // Deleting moves the order out of R and into the hidden T page, where it is found next.
        waitUntil(what = "the deleted order gone from the tab") { !listedIds(done).contains("DD2612160001") }

        selectTab(4)
        val hidden = orderPage("T")
        val hiddenRow = orderRow(hidden, "DD2612160001")
        println("== hidden: " + visibleTexts(hiddenRow))
        tap(hiddenRow.findViewById(R.id.tv_after_recover))
        waitUntil(what = "the restored order gone from the hidden tab") { !listedIds(hidden).contains("DD2612160001") }
        selectTab(3)
        // orderRow waits until the order is listed again, so this call is itself the check that
        // the order was restored to R.
        orderRow(orderPage("R"), "DD2612160001")
    }

    @Test
    fun allOrdersLoadTheNextPageOnPullUpAndBuyAgainPutsTheLinesInTheCart() {
        loginFromMine()
        mineOrderEntry(4)
        val all = orderPage("")
        val rows = orderRows(all)
        // The first page holds 20 orders, and the wait holds until the adapter has all of them.
        waitUntil(what = "the first page") { (rows.adapter?.itemCount ?: 0) == 20 }
        val refresh = all.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smart_refresh_layout)
        // Pulling up while a load is still running would not start page 2, so the list must first
        // settle.
        waitUntil(what = "the settled list (${refresh.state})") { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        // scrolled to its end and pulled up there, as a user does, the list loads page 2 and settles
        waitUntil(what = "the second page (${refresh.state})") {
            // Each poll pulls up only while the list is idle and short of 22 rows. The second page
            // adds 2 rows, so 20 becomes 22.
            if (rows.adapter!!.itemCount < 22 && refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None) {
                rows.scrollToPosition(rows.adapter!!.itemCount - 1)
                AppTestSupport.pullUp(refresh)
            }
            // Ends only when both pages are listed and the load has settled.
            rows.adapter!!.itemCount == 22 && refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None
        }

        tap(orderRow(all, "DD2612170001").findViewById(R.id.tv_again))
        waitUntil(what = "the cart with the order's lines") {
            // Both product names of that order must appear among the cart's visible texts.
            shown().contains("CarFragment") && visibleTexts(fragment("CarFragment").requireView()).let { t ->
                t.any { it.contains("烟台红富士苹果") } && t.any { it.contains("进口香蕉") }
            }
        }
        println("== cart: " + visibleTexts(fragment("CarFragment").requireView()))
    }

    @Test
    fun anUnpaidOrderPastItsTimeCannotBePaidAndBuyingAgainSoldOutGoodsSaysWhy() {
        loginFromMine()
        mineOrderEntry(0)
        val late = orderRow(orderPage("W"), "DD2612140001")
        val pay = late.findViewById<TextView>(R.id.tv_pay)
        // The pay button shows the timeout text instead of a price.
        assertEquals("支付超时", pay.text.toString())
        // The overdue order's pay button is disabled and its countdown is not shown.
        assertTrue(!pay.isEnabled && !late.findViewById<View>(R.id.tv_remain_time).isShown)

        selectTab(3)
        moreAction(orderRow(orderPage("R"), "DD261101701"), R.id.tv_buy_again, "再次购买")
        // The what text shows the toast read when the wait began, which helps on a timeout.
        waitUntil(what = "the sold-out message (${toast()})") { toast() == "订单商品均已售罄或下架" }
        // No cart opens when nothing could be added.
        assertTrue(!shown().contains("CarFragment"))
    }

    /** The QR code an ImageView shows, read back with zxing. */
    private fun decodeQr(view: android.widget.ImageView): String {
        // The cast throws ClassCastException if the view shows any drawable other than a
        // BitmapDrawable.
        val bitmap = (view.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // Holds one ARGB int per pixel; a 200 by 200 code gives 40000 ints, read row by row with
        // the width as the stride.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer turns luminance into black and white for QRCodeReader, and decode throws
        // NotFoundException when no code is found.
        return com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))).text
    }

    @Test
    fun orderDetailShowsLinesAmountsAndAddressCancelsAnUnpaidOrderAndDrawsThePickUpCode() {
        loginFromMine()
        mineOrderEntry(0)
        tap(orderRow(orderPage("W"), "DD2612170001"))
        waitUntil(what = "the order detail") {
            shown().contains("OrderDetailFragment") && visibleTexts(fragment("OrderDetailFragment").requireView()).any { it.contains("进口香蕉") }
        }
        var detail = fragment("OrderDetailFragment").requireView()
        println("== detail: " + visibleTexts(detail))
        // Both totals are compared as displayed, currency sign included.
        assertEquals("￥69.7", detail.findViewById<TextView>(R.id.tv_product_total).text.toString())
        assertEquals("￥74.7", detail.findViewById<TextView>(R.id.tv_pay_total).text.toString())
        assertEquals("青岛市城阳区春阳路 66 号 2 单元 301", detail.findViewById<TextView>(R.id.tv_address).text.toString())
        // a delivery order: one recipient line and the member's address, no store pick-up address
        val recipient = main.getString(R.string.label_recipient)
        // Exactly one visible text starts with the recipient label.
        assertEquals(1, visibleTexts(detail).count { it.startsWith(recipient) })
        assertTrue(detail.findViewById<View>(R.id.tv_address).isShown && !detail.findViewById<View>(R.id.tv_self_mention_address).isShown)
        tap(detail.findViewById(R.id.tv_cancel_order))
        confirmDialog("确定要取消订单吗？")
        waitUntil(what = "back on the list without the order") {
            // orderPage is called again on each poll, since the list page becomes visible only
            // after the detail closes.
            !shown().contains("OrderDetailFragment") && !listedIds(orderPage("W")).contains("DD2612170001")
        }

        // Tab 2 is the O page, where the pick-up order is listed.
        selectTab(2)
        tap(orderRow(orderPage("O"), "DD2612160002"))
        waitUntil(what = "the pick-up order's detail") {
            shown().contains("OrderDetailFragment") && visibleTexts(fragment("OrderDetailFragment").requireView()).any { it.contains("836402") }
        }
        detail = fragment("OrderDetailFragment").requireView()
        println("== pick-up detail: " + visibleTexts(detail))
        // The drawn code must decode to the same pick-up code the page shows as text.
        assertEquals("836402", decodeQr(detail.findViewById(R.id.iv_rq_code)))
        // a pick-up order: the store's address, not the member's delivery address
        assertTrue(detail.findViewById<View>(R.id.tv_self_mention_address).isShown && !detail.findViewById<View>(R.id.tv_address).isShown)
        assertEquals(1, visibleTexts(detail).count { it.startsWith(recipient) })

        // back on the list, the tab the member chose stays, not the one the list was opened with
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "back on the list") { !shown().contains("OrderDetailFragment") && shown().contains("OrderListFragment") }
        // Runs the pending main-thread work, so the pager reports its settled page.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Page 2, chosen by selectTab, must still be current after returning, not the O page the
        // entry opened with.
        assertEquals(2, fragment("OrderListFragment").requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager_order).currentItem)
    }

    @Test
    fun deliveryTrackingShowsTheStepsAndTheCourierOnTheMapAndAPackedOrderHasNoMap() {
        loginFromMine()
        mineOrderEntry(1)
        tap(orderRow(orderPage("O"), "DD2612160001").findViewById(R.id.tv_check_logistics))
        waitUntil(what = "the tracking page") {
            // The tracking page counts as loaded once its list holds both steps.
            shown().contains("LogisticsFragment") && fragment("LogisticsFragment").requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 2
        }
        var page = fragment("LogisticsFragment").requireView()
        val steps = (page.findViewById<RecyclerView>(R.id.recycler_view).adapter as com.calrorix.liqws.adapter.LogisticsListAdapter).items
        println("== tracking: " + visibleTexts(page))
        // The first listed step is the courier's latest step.
        assertEquals("配送员已取货，正在配送", steps.first().infoContent)
        val map = page.findViewById<com.tencent.tencentmap.mapsdk.maps.MapView>(R.id.map_tencent)
        assertTrue(map.isShown)
        // single() throws unless the map holds exactly one screen marker.
        val courier = map.map.screenMarkers.single().position
        // The delta of 1e-9 demands the courier's position exactly as the server gave it.
        assertEquals(36.251, courier.latitude, 1e-9)
        assertEquals(120.381, courier.longitude, 1e-9)
        // The map shows a distance in kilometres.
        assertTrue(visibleTexts(map).toString(), visibleTexts(map).any { it.contains("公里") })

        main.onBackPressedDispatcher.onBackPressed()
        // orderRow waits, so the back press above needs no wait of its own.
        tap(orderRow(orderPage("O"), "DD2612160002").findViewById(R.id.tv_check_logistics))
        waitUntil(what = "the packed order's tracking") {
            // Either text shows that the page has loaded the packed order.
            shown().contains("LogisticsFragment") && visibleTexts(fragment("LogisticsFragment").requireView()).any { it.contains("DD2612160002") || it.contains("2026-12-16 20:05:00") }
        }
        page = fragment("LogisticsFragment").requireView()
        println("== packed: " + visibleTexts(page))
        // The packed order shows its top block and hides the map.
        assertTrue(!page.findViewById<View>(R.id.map_tencent).isShown && page.findViewById<View>(R.id.rl_top_logic).isShown)
    }

    /** The shown views of that id below [root], in layout order. */
    private fun shownViews(root: View, id: Int): List<View> {
        // isShown also checks ancestors, so a hidden root cuts off its whole subtree.
        if (!root.isShown) return emptyList()
        val self = if (root.id == id) listOf(root) else emptyList()
        return self + if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { shownViews(root.getChildAt(it), id) } else emptyList()
    }

    /** Picks the entry at [position] of the app's bottom choice dialog. */
    private fun bottomChoice(position: Int) {
        var list: RecyclerView? = null
        waitUntil(what = "the choice dialog") {
            // Takes the most recent showing dialog that has an rv_select list, and waits until the
            // wanted position has a holder.
            list = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.rv_select) != null }?.findViewById(R.id.rv_select)
            list?.findViewHolderForAdapterPosition(position) != null
        }
        tap(list!!.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** A photo file such as a gallery hands back (a real JPEG). */
    private fun photoFile(): java.io.File {
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "receipt-photo.jpg")
        // Uses java.awt and ImageIO, which run here on the host JVM. The 64 by 48 image is filled
        // with one colour and written as a JPEG.
        val image = java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(200, 60, 40); fillRect(0, 0, 64, 48) }
        javax.imageio.ImageIO.write(image, "jpg", file)
        // Every call writes to the same cache file, replacing the earlier photo.
        return file
    }

    @Test
    fun afterSalesApplicationWithReasonRemarkPickUpAndPhotoIsListedShownAndCancelled() {
        loginFromMine()
        mineOrderEntry(1)
        tap(orderRow(orderPage("O"), "DD2612160001").findViewById(R.id.tv_after_sale))
        var lineButtons = emptyList<View>()
        waitUntil(what = "the order's lines to return") {
            // also keeps the found buttons, so the tap below uses the list that satisfied the
            // wait.
            shown().contains("OrderDetailFragment") && shownViews(fragment("OrderDetailFragment").requireView(), R.id.tv_after_sale).also { lineButtons = it }.isNotEmpty()
        }
        tap(lineButtons.first())
        waitUntil(what = "the application form") {
            shown().contains("ApplyAfterSalesFragment") && visibleTexts(fragment("ApplyAfterSalesFragment").requireView()).any { it.contains("库尔勒香梨") }
        }
        val form = fragment("ApplyAfterSalesFragment").requireView()
        tap(form.findViewById(R.id.tv_apply_reason_content))
        // Entry 1 of the reason list must give the quality reason checked next.
        bottomChoice(1)
        waitUntil(what = "the reason") { form.findViewById<TextView>(R.id.tv_apply_reason_content).text.toString() == "商品质量不满意" }
        form.findViewById<EditText>(R.id.et_problem_description).setText("有一个梨磕坏了")
        tap(form.findViewById(R.id.rb_return_goods_type_pick_up))
        // Choosing pick-up shows a pick-up time, and the wait holds until it includes the morning
        // slot.
        waitUntil(what = "the pick-up time") { form.findViewById<TextView>(R.id.tv_pickup_time_value).let { it.isShown && it.text.contains("09:00-12:00") } }

        // the gallery hands back a photo file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val photos = form.findViewById<RecyclerView>(R.id.rv_upload_voucher)
        // Holder 0 carries the add button.
        tap(photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tv_add))
        bottomChoice(1)
        // Returns the gallery intent the app started, which receiveResult answers next.
        val pick = AppTestSupport.waitForStarted(main)
        println("== gallery: " + pick)
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photoFile())))
        // The photo list grows from one holder to two once the picked photo is added.
        waitUntil(what = "the picked photo") { photos.adapter!!.itemCount == 2 }

        tap(form.findViewById(R.id.btn_commit))
        confirmDialog("确定申请退货吗？")
        // The success toast and the closed form are awaited together.
        waitUntil(what = "the submitted form closing (${toast()})") { toast() == "提交成功" && !shown().contains("ApplyAfterSalesFragment") }

        tap(fragment("OrderDetailFragment").requireView().findViewById(R.id.tv_after_sale_progress))
        var row: View? = null
        waitUntil(what = "the application in the list") {
            row = if (shown().contains("AfterSalesListFragment")) fragment("AfterSalesListFragment").requireView()
                .findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)?.itemView else null
            // Holder 0 counts only once its visible texts include the returned line's name.
            row?.let { visibleTexts(it).contains("库尔勒香梨 1kg") } == true
        }
        println("== after-sales: " + visibleTexts(row!!))
        assertEquals("待审核", row!!.findViewById<TextView>(R.id.tv_status).text.toString())
        tap(row!!.findViewById(R.id.ll_content))
        waitUntil(what = "the application's detail with its photo") {
            // The detail counts as loaded once its image list holds the one photo.
            shown().contains("AfterSalesDetailFragment") && fragment("AfterSalesDetailFragment").requireView().findViewById<RecyclerView>(R.id.rv_img).adapter?.itemCount == 1
        }
        println("== after-sales detail: " + visibleTexts(fragment("AfterSalesDetailFragment").requireView()))
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "back on the list") { shown().contains("AfterSalesListFragment") && !shown().contains("AfterSalesDetailFragment") }
        val list = fragment("AfterSalesListFragment").requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Cancelling from the list changes holder 0's status in place.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tv_cancel))
        waitUntil(what = "the cancelled application") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_status)?.text?.toString() == "已取消"
        }
    }

    /** A screen of the older kind, which takes its picked photo in onActivityResult, as FeedBackFragment does. */
    class PhotoSlotFragment : Fragment() {
        /**
         * Records each requestCode delivered, so a second delivery would show up as a second
         * entry.
         */
        val results = mutableListOf<Int>()
        @Deprecated("the screens it stands for use it")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) { results.add(requestCode) }
    }

    @Test
    fun aPhotoPickedForAScreenReachesItOnceWithItsCode() {
        val slot = PhotoSlotFragment()
        // commitNow adds the viewless fragment at once, before it starts the pick.
        main.supportFragmentManager.beginTransaction().add(slot, "slot").commitNow()
        @Suppress("DEPRECATION") slot.startActivityForResult(android.content.Intent(android.content.Intent.ACTION_PICK).setType("image/*"), 3021)
        shadowOf(main).receiveResult(AppTestSupport.waitForStarted(main), android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photoFile())))
        waitUntil(what = "the picked photo") { slot.results.isNotEmpty() }
        // The result arrives once and with the fragment's own code 3021; a duplicate delivery
        // would make the list [3021, 3021].
        assertEquals(listOf(3021), slot.results)
    }

    /** Answers the gallery the app just opened with a photo file. */
    private fun pickPhotoFromGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Entry 1 of the choice dialog opens the gallery here, as it does in the after-sales test.
        bottomChoice(1)
        val pick = AppTestSupport.waitForStarted(main)
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photoFile())))
    }

    @Test
    fun reviewingAReceivedOrderRatesItWithTextTagsAndPhotoAndTheReviewShowsUnderTheProduct() {
        loginFromMine()
        mineOrderEntry(2)
        var page: Fragment? = null
        waitUntil(what = "the order to review") {
            page = visible(main.supportFragmentManager).lastOrNull { it.javaClass.simpleName == "CommentOrderPageFragment" }
            // The wait holds until the comment centre lists exactly this one order.
            page?.let { listedIds(it) } == listOf("DD2612150001")
        }
        // the comment centre's rows offer the review alone, not the order's actions
        val toReview = orderRow(page!!, "DD2612150001")
        assertTrue(!toReview.findViewById<View>(R.id.tv_check_logistics).isShown && !toReview.findViewById<View>(R.id.tv_more).isShown)
        tap(toReview.findViewById(R.id.tv_comment))
        var products: RecyclerView? = null
        waitUntil(what = "the review form with the order's lines") {
            products = if (shown().contains("CommentDetailFragment")) fragment("CommentDetailFragment").requireView().findViewById(R.id.recycler_view_product) else null
            // The review form counts as ready once the first product row shows its 4 tags.
            products?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.view.ViewGroup>(R.id.flexbox_product)?.childCount == 4
        }
        val form = fragment("CommentDetailFragment").requireView()
        val apple = products!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("烟台红富士苹果 2.5kg", apple.findViewById<TextView>(R.id.tv_title).text.toString())
        tap(apple.findViewById(R.id.tv_comment))
        // the user drags the stars down to half a star: the label reads the lowest rating, and back to five
        val stars = apple.findViewById<com.calrorix.liqws.widget.rating.AndRatingBar>(R.id.rating_bar_product)
        stars.rating = 0.5f
        // At 0.5 stars, the label must show the first entry of comment_star_content.
        assertEquals(main.resources.getStringArray(R.array.comment_star_content)[0], apple.findViewById<TextView>(R.id.tv_rating).text.toString())
        stars.rating = 5f
        apple.findViewById<EditText>(R.id.et_remark_product).setText("苹果又脆又甜，个个新鲜")
        // Ticks the product's first tag.
        tap(apple.findViewById<android.view.ViewGroup>(R.id.flexbox_product).getChildAt(0))
        tap(apple.findViewById(R.id.tv_camera))
        pickPhotoFromGallery()
        waitUntil(what = "the review photo") {
            (products!!.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.recycler_photos)?.adapter?.itemCount ?: 0) >= 1
        }
        // The order-level tags load separately, and the wait holds until both are shown.
        waitUntil(what = "the order's tags") { form.findViewById<android.view.ViewGroup>(R.id.flexbox_goods_package).childCount == 2 }
        tap(form.findViewById<android.view.ViewGroup>(R.id.flexbox_goods_package).getChildAt(0))
        form.findViewById<EditText>(R.id.et_remark_order).setText("送货很快")
        tap(form.findViewById(R.id.tv_commit))
        confirmDialog("确认提交评价吗？")
        waitUntil(what = "the thanks page (${toast()})") { shown().contains("CommentSuccessFragment") && !shown().contains("CommentDetailFragment") }
        val thanks = visibleTexts(fragment("CommentSuccessFragment").requireView())
        assertTrue(thanks.toString(), thanks.containsAll(listOf("评价成功", "感谢您的评价！", "返回首页", "查看评价")))
        tap(fragment("CommentSuccessFragment").requireView().findViewById(R.id.tv_see))
        // The review page opens again with the saved remark in the order field.
        waitUntil(what = "the review read back") {
            shown().contains("CommentDetailFragment") && fragment("CommentDetailFragment").requireView()
                .findViewById<EditText>(R.id.et_remark_order).text.toString().contains("送货很快")
        }
        println("== reviewed: " + visibleTexts(fragment("CommentDetailFragment").requireView()))

        // Opens the product's review list straight through the router, with no tap path.
        main.mainRouter.openProductCommentList("P0001")
        waitUntil(what = "the review among the product's reviews") {
            // The product's reviews must include the remark written above.
            shown().contains("CommentListFragment") && visibleTexts(fragment("CommentListFragment").requireView()).contains("苹果又脆又甜，个个新鲜")
        }
        println("== product reviews: " + visibleTexts(fragment("CommentListFragment").requireView()))
    }

    @Test
    fun returningTheWholeOrderAppliesForEachOfItsLines() {
        loginFromMine()
        mineOrderEntry(1)
        tap(orderRow(orderPage("O"), "DD2612160001").findViewById(R.id.tv_after_sale))
        // the user goes on once the page shows the order it loaded
        waitUntil(what = "the whole-order return") {
            shown().contains("OrderDetailFragment") && fragment("OrderDetailFragment").requireView().findViewById<View>(R.id.tv_return_goods).isShown &&
                visibleTexts(fragment("OrderDetailFragment").requireView()).any { it.contains("DD2612160001") }
        }
        // the after-sale view shows no pay total
        assertTrue(!fragment("OrderDetailFragment").requireView().findViewById<View>(R.id.tv_pay_total).isShown)
        tap(fragment("OrderDetailFragment").requireView().findViewById(R.id.tv_return_goods))
        waitUntil(what = "the application form") {
            shown().contains("ApplyAfterSalesFragment") && visibleTexts(fragment("ApplyAfterSalesFragment").requireView()).any { it.contains("库尔勒香梨") }
        }
        val form = fragment("ApplyAfterSalesFragment").requireView()
        tap(form.findViewById(R.id.tv_apply_reason_content))
        bottomChoice(0)
        // Entry 0 of the reason list must give the seven-day no-reason return.
        waitUntil(what = "the reason") { form.findViewById<TextView>(R.id.tv_apply_reason_content).text.toString() == "7天无理由退货" }
        tap(form.findViewById(R.id.btn_commit))
        // A whole-order return asks with its own confirmation text, unlike a single line.
        confirmDialog("确定整单退货？")
        waitUntil(what = "the submitted form closing (${toast()})") { toast() == "提交成功" && !shown().contains("ApplyAfterSalesFragment") }

        tap(fragment("OrderDetailFragment").requireView().findViewById(R.id.tv_after_sale_progress))
        var names = emptyList<String>()
        waitUntil(what = "an application per line ($names)") {
            names = if (shown().contains("AfterSalesListFragment")) (fragment("AfterSalesListFragment").requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .adapter as com.calrorix.liqws.adapter.AfterSalesListAdapter).items.map { it.productName } else emptyList()
            // Both sides are sorted, so the order of the list does not matter; each of the order's
            // two lines needs its own application.
            names.sorted() == listOf("库尔勒香梨 1kg", "散养土鸡蛋 30 枚").sorted()
        }
    }
}
