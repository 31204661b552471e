/*
 * Drives MainActivity under Robolectric against a local BackendServer through the member services
 * that the mine tab lists: favourites, feedback, redeem cards and invoices. setUp starts the
 * server, resets the preferences, builds the activity, closes the first-launch address prompt with
 * a back press and waits for HomeFragment. tearDown destroys the activity and then stops the
 * server. The helpers find pages by the simple class name of visible fragments, including nested
 * ones, and they read list rows as the texts those rows show, so every check is about what a user
 * sees. All tests but the product-detail one log in through the password page before they open a
 * service.
 */
package com.calrorix.liqws

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.AppTestSupport.screenText
import com.calrorix.liqws.AppTestSupport.visibleTexts
import com.calrorix.liqws.AppTestSupport.waitUntil
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.UtilsSP
import com.calrorix.liqws.widget.photoview.PhotoView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer

/** Redeem cards, invoices, favourites, feedback; each reached from the mine page of a logged-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // a tall screen: the lists show all their rows
class ServicesTest {
    /**
     * One server per test. It is created in setUp and stopped in tearDown, and addDeliveryAddress
     * also posts to its baseUrl directly.
     */
    private lateinit var server: BackendServer
    /**
     * Kept so that tearDown can take the same activity through pause, stop and destroy.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so every use reads the activity from the controller at that moment.
     */
    private val main get() = controller.get()

    @Before
    fun setUp() {
        // The server and the fresh preferences are in place before buildActivity runs setup, so
        // the activity starts against them.
        server = AppTestSupport.startServer()
        AppTestSupport.freshPreferences()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A fresh install first shows the address search page. One back press closes it, and no
        // tab is touched until HomeFragment is on screen.
        waitUntil(what = "the address prompt") { shown().contains("AddressSearchNoMapTencentFragment") }
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the home page") { shown().contains("HomeFragment") }
        AppTestSupport.foreground()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        server.stop()
    }

    /**
     * Depth-first: each visible fragment comes before its visible children, so a page nested in a
     * host still counts. A hidden fragment is dropped together with all its children.
     */
    private fun visible(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager) }

    /**
     * Simple class names let the tests match pages without importing their classes. Two classes
     * with the same simple name could not be told apart.
     */
    private fun shown() = visible(main.supportFragmentManager).map { it.javaClass.simpleName }

    /**
     * The first match in walk order wins, so a parent comes before its children. It throws
     * NoSuchElementException when no visible fragment has that name.
     */
    private fun fragment(name: String): Fragment = visible(main.supportFragmentManager).first { it.javaClass.simpleName == name }

    private fun waitFor(name: String): Fragment {
        // The pages on screen go into the failure text, so a timeout reports where the app
        // actually was.
        waitUntil(what = "$name (shown: ${shown()})") { shown().contains(name) }
        return fragment(name)
    }

    /**
     * The caller picks T, so a wrong type fails with ClassCastException where the view is used.
     * requireView throws if the fragment has no view yet.
     */
    private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

    /** The app ignores a second tap on the same control within a second (AntiShake, process-wide): a user pauses. */
    private fun tap(view: View) {
        // Cleared before each tap rather than after it, so two taps in a row on the same control
        // both go through.
        AppTestSupport.clearTapDebounce()
        view.performClick()
    }

    /**
     * Reads the text of the app's own toast layout. It gives null if no toast was shown yet or if
     * the latest one has no tv_toast view.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** Runs [action] and waits for the toast [text] it shows. */
    private fun expectToast(text: String, action: () -> Unit) {
        // The count taken before the action means the wait needs a new toast. An older toast that
        // happens to have the same text cannot satisfy it.
        val before = ShadowToast.shownToastCount()
        action()
        waitUntil(what = "the toast $text (last: ${toast()})") { ShadowToast.shownToastCount() > before && toast() == text }
    }

    /** The shown rows of a list, each as the texts it shows. */
    private fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { visibleTexts(list.getChildAt(it)) }

    /** The shown row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { visibleTexts(it).contains(text) }

    /** A user takes a moment on a page: the app's clock moves on a second (pages refresh on return at most once a second). */
    private fun linger() = org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS)

    /**
     * Uses the latest dialog Robolectric recorded. It throws a NullPointerException if no dialog
     * was ever created.
     */
    private fun confirmDialog() = tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm))

    /** The member logs in from the mine tab, through the app's own password login page. */
    private fun logIn() {
        tap(main.findViewById(R.id.rl_5))
        val mine = waitFor("MineFragment")
        // On the mine page of a guest, tv_contact leads to the password login page, and the test
        // waits for that page.
        tap(mine.view(R.id.tv_contact))
        val page = waitFor("LoginPasswordFragment")
        page.view<EditText>(R.id.et_name).setText("13800000001")
        page.view<EditText>(R.id.et_password).setText("123456")
        // The privacy box is set directly rather than tapped, so the only tap that counts here is
        // the login button.
        page.view<CheckBox>(R.id.cb_privacy).isChecked = true
        tap(page.view(R.id.btn_login))
        // contains compares whole names, so the second condition waits for a fragment named
        // exactly LoginFragment to leave, not for LoginPasswordFragment.
        waitUntil(what = "back on the mine page") { shown().contains("MineFragment") && !shown().contains("LoginFragment") }
    }

    /** Taps the mine page's service entry [label]. */
    private fun openService(label: String) {
        // The entry is found by its shown label among the rows bound right now. The tall screen
        // from @Config keeps every entry bound.
        val list = fragment("MineFragment").view<RecyclerView>(R.id.recycler_view_mine_service)
        tap(row(list, label))
    }

    // ---- favourites ----

    @Test
    fun favouritesListFollowedProductsRemoveOneThenSeveralAndShowFrequentBuys() {
        logIn()
        openService("我的收藏")
        val page = waitFor("FavoriteFragment")
        val list = page.view<RecyclerView>(R.id.recycler_view)
        // The member starts with four followed products in the server's data, and the wait holds
        // until all four rows are bound.
        waitUntil(what = "the followed products (${rows(list)})") { rows(list).size == 4 }
        println("== favourites: " + rows(list))
        // The heart on a row unfollows that product at once, so the count goes from 4 to 3 and the
        // apples row disappears.
        tap(row(list, "烟台红富士苹果 2.5kg").findViewById(R.id.tv_collect))
        waitUntil(what = "the apples gone") { rows(list).size == 3 && rows(list).none { it.contains("烟台红富士苹果 2.5kg") } }

        // tv_operate switches the list into edit mode, where each row shows a checkbox. The wait
        // looks for that checkbox on the tomatoes row.
        tap(page.view(R.id.tv_operate))
        waitUntil(what = "the edit mode") { row(list, "新鲜西红柿 500g").findViewById<View>(R.id.cb_check).isShown }
        // With nothing ticked, delete only shows a hint toast and removes nothing.
        expectToast(page.getString(R.string.hint_select_delete_product)) { tap(page.view(R.id.tv_ok)) }
        tap(row(list, "新鲜西红柿 500g").findViewById(R.id.cb_check))
        tap(row(list, "散养土鸡蛋 30 枚").findViewById(R.id.cb_check))
        // Delete with two rows ticked asks for confirmation in a dialog, and confirming removes
        // both. Of the three rows left, only the milk remains.
        tap(page.view(R.id.tv_ok))
        confirmDialog()
        // the list comes back from the stand-in: both deletes took effect there
        waitUntil(what = "only the milk left (${rows(list)})") { rows(list).size == 1 && rows(list)[0].contains("纯牛奶 250ml×12") }

        // The second tab shows the frequently bought products in their own list,
        // recycler_view_often.
        page.view<TabLayout>(R.id.tabs_container_order).getTabAt(1)!!.select()
        val often = page.view<RecyclerView>(R.id.recycler_view_often)
        // bought in three orders: bananas, tomatoes; in two: spinach, pork, apples; the rest once
        waitUntil(what = "the frequent buys (${rows(often)})") { rows(often).size == 5 }
        println("== frequent buys: " + rows(often))
        // Five rows are two products bought three times plus three bought twice, so the products
        // bought once are not listed. The apples at index 4 come last among those bought twice.
        assertTrue(rows(often)[0].contains("进口香蕉 1kg"))
        assertTrue(rows(often)[1].contains("新鲜西红柿 500g"))
        assertTrue(rows(often)[4].contains("烟台红富士苹果 2.5kg"))
    }

    @Test
    fun productDetailFavouriteAsksAGuestToLogInThenFollowsAndUnfollows() {
        // The product page is opened straight through the router while the user is still a guest.
        main.mainRouter.openGoodsDetail("P0002", "", false)
        var detail = waitFor("GoodsDetailFragment")
        waitUntil(what = "the product") { screenText(main).contains("库尔勒香梨 1kg") }
        // For a guest, the favourite button raises a dialog instead of following the product.
        // Confirming that dialog leads to the password login page.
        tap(detail.view(R.id.tv_collection))
        confirmDialog() // the app asks a guest to log in first
        val page = waitFor("LoginPasswordFragment")
        page.view<EditText>(R.id.et_name).setText("13800000001")
        page.view<EditText>(R.id.et_password).setText("123456")
        page.view<CheckBox>(R.id.cb_privacy).isChecked = true
        tap(page.view(R.id.btn_login))
        // After login the app comes back to the same GoodsDetailFragment, so detail still points
        // at the page on screen.
        waitUntil(what = "back on the product") { shown().contains("GoodsDetailFragment") && !shown().contains("LoginFragment") }

        // the favourite button shows the pressed heart once the stand-in has taken the follow
        val collected = { org.robolectric.Shadows.shadowOf(detail.view<TextView>(R.id.tv_collection).compoundDrawables[1]).createdFromResId == R.drawable.ripple_detail_fav_press }
        // collected reads the top compound drawable (index 1 of left, top, right, bottom) and
        // checks which resource it was inflated from. The button shows its state only through that
        // drawable.
        tap(detail.view(R.id.tv_collection))
        waitUntil(what = "the product followed") { collected() }
        // The pears go first in the favourites, and the list now has five rows: the four it
        // started with plus this one.
        main.mainRouter.openFavorite()
        var favourites = waitFor("FavoriteFragment")
        waitUntil(what = "the pears followed") { rows(favourites.view(R.id.recycler_view)).let { it.size == 5 && it[0].contains("库尔勒香梨 1kg") } }

        // reopened from the favourites, the product shows as followed
        val first = detail
        tap(row(favourites.view(R.id.recycler_view), "库尔勒香梨 1kg").findViewById(R.id.rl_content))
        // The identity check requires a new GoodsDetailFragment, not the first page shown again,
        // so the followed state comes from what the server returns for the reopened page.
        waitUntil(what = "the product reopened") { shown().contains("GoodsDetailFragment") && fragment("GoodsDetailFragment") !== first }
        // detail is a var captured by the collected lambda, so rebinding it here makes the next
        // checks read the new page.
        detail = fragment("GoodsDetailFragment")
        waitUntil(what = "the reopened product followed") { collected() }
        tap(detail.view(R.id.tv_collection))
        waitUntil(what = "the product unfollowed") { !collected() }
        main.mainRouter.openFavorite()
        favourites = waitFor("FavoriteFragment")
        // Four rows and no pears means the unfollow on the reopened page reached the server.
        waitUntil(what = "the pears no longer followed") { rows(favourites.view(R.id.recycler_view)).let { it.size == 4 && it.none { r -> r.contains("库尔勒香梨 1kg") } } }
    }

    // ---- feedback ----

    @Test
    fun feedbackWithoutTextGetsTheCodesMessageThenIsSentAndListedAsBeingProcessed() {
        logIn()
        openService("意见反馈")
        val page = waitFor("FeedbackFragment")
        val types = page.view<android.widget.RadioGroup>(R.id.rg_content)
        // The RadioGroup gets its type buttons after the page loads, so the wait is on its child
        // count.
        waitUntil(what = "the feedback types") { types.childCount == 4 }
        assertEquals(listOf("功能异常", "商品问题", "配送问题", "其他建议"), visibleTexts(types))
        // Submitting before any text is entered only shows the hint toast and sends nothing.
        expectToast(page.getString(R.string.hint_enter_problem_description)) { tap(page.view(R.id.btn_commit)) }

        // Type buttons are found by their label. Every child is cast to TextView, so the group
        // must hold text buttons only.
        tap((0 until types.childCount).map { types.getChildAt(it) }.first { (it as TextView).text == "配送问题" })
        page.view<EditText>(R.id.et_content).setText("送货时间比约定晚了一个小时")
        tap(page.view(R.id.btn_commit))
        // Once the feedback is sent, the page swaps the form for the success panel rl_success.
        waitUntil(what = "the thanks") { page.view<View>(R.id.rl_success).isShown }
        assertTrue("the form is gone once sent", listOf(R.id.et_content, R.id.btn_commit).none { page.view<View>(it).isShown })

        // tv_list on the success panel opens the member's feedback history.
        tap(page.view(R.id.tv_list))
        val list = waitFor("FeedbackListFragment").view<RecyclerView>(R.id.recycler_view)
        waitUntil(what = "the sent feedback (${rows(list)})") { rows(list).size == 1 && rows(list)[0].contains("配送问题") }
        val sent = list.getChildAt(0)
        // The new entry shows its type together with the label_process status text.
        assertTrue(visibleTexts(sent).containsAll(listOf("配送问题", page.getString(R.string.label_process))))
        // The full text stays folded until tv_detail is tapped. The wait then reads row 0 again,
        // because the list may rebind it.
        tap(sent.findViewById(R.id.tv_detail))
        waitUntil(what = "the text opened") { visibleTexts(list.getChildAt(0)).contains("送货时间比约定晚了一个小时") }
        println("== feedback: " + rows(list))
    }

    // ---- redeem cards ----

    /** The member's delivery address, saved with the stand-in as the address book does (that job has its own test). */
    private fun addDeliveryAddress() {
        // The form fields the address-add action takes. The area id and the coordinates go as
        // plain strings like every other value.
        val form = mapOf("ReceiveType" to "S", "ReceiveMan" to "张三", "ReceiveMobile" to "13800000001",
            "ReceiveAddr" to "3 号楼 2 单元 501", "MapAddrTitle" to "正阳路小区", "MapAddr" to "青岛市城阳区正阳路 100 号",
            "AddrX" to "120.37", "AddrY" to "36.24", "ReceiveAreaID" to "370214")
        // Posted straight to the server instead of through the address screens.
        val http = java.net.URL(server.baseUrl() + "api/member/MemberReceiveAddrAdd").openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // The member's session token from the preferences goes in the TokenID header, so the new
        // address belongs to the member who just logged in.
        http.setRequestProperty("TokenID", UtilsSP.getInstance().getStringData("SessionIDCurrency"))
        // The body is form-encoded: each value is URL-encoded as UTF-8 so the Chinese text and
        // spaces survive, and keys go as they are.
        http.outputStream.use { out -> out.write(form.entries.joinToString("&") { it.key + "=" + java.net.URLEncoder.encode(it.value, "UTF-8") }.toByteArray()) }
        // inputStream throws on an HTTP error status, and the reply body must also carry Success
        // 1.
        assertTrue(http.inputStream.use { it.readBytes().decodeToString() }.contains("\"Success\":1"))
    }

    @Test
    fun redeemCardIsActivatedAgainstOneOfTheMembersAddressesAndShowsItsUses() {
        logIn()
        // The address has to exist before the card page opens, because activating a card means
        // choosing one of the member's addresses.
        addDeliveryAddress()
        openService("兑换卡")
        waitFor("RedeemCardFragment")
        // A lambda, so each use looks the list up on whichever RedeemCardFragment is shown at that
        // moment, including after coming back from other pages.
        val cards = { fragment("RedeemCardFragment").view<RecyclerView>(R.id.rv_list) }
        waitUntil(what = "the cards (${rows(cards())})") { rows(cards()).size == 2 }
        println("== redeem cards: " + rows(cards()))
        // The rice card shows 6 usable and 3 remaining, and because it is already open it offers
        // no activation button.
        assertTrue(visibleTexts(row(cards(), "大米兑换卡")).containsAll(listOf("可用数量：6", "剩余可用：3")))
        assertTrue(row(cards(), "大米兑换卡").findViewById<View>(R.id.tv_open_card).visibility != View.VISIBLE)

        // The egg card's activation button leads to the list of the member's addresses.
        tap(row(cards(), "鲜蛋兑换卡").findViewById(R.id.tv_open_card))
        val addresses = waitFor("RedeemCardAddressListFragment").view<RecyclerView>(R.id.recycler_view)
        waitUntil(what = "the member's address") { rows(addresses).size == 1 && rows(addresses)[0].contains("张三") }
        tap(addresses.getChildAt(0))
        // Without this extra second, the card page would skip its refresh on return and the egg
        // card's remaining count would not change.
        linger()
        // Confirming the chosen address activates the card and shows the success toast.
        expectToast("开卡成功") { confirmDialog() }
        waitFor("RedeemCardFragment")
        // Once activated, the egg card shows 12 remaining.
        waitUntil(what = "the egg card opened (${rows(cards())})") { visibleTexts(row(cards(), "鲜蛋兑换卡")).contains("剩余可用：12") }

        tap(row(cards(), "大米兑换卡").findViewById(R.id.tv_show_use_history))
        val uses = waitFor("RedeemCardUseHistoryFragment").view<RecyclerView>(R.id.recycler_view)
        waitUntil(what = "the card's uses (${rows(uses)})") { rows(uses).size == 2 }
        println("== uses: " + rows(uses))
        // Newest first: the later order took 2 and left 3, and the earlier one took 1 and left 5.
        // That gives 6 − 1 = 5 and 5 − 2 = 3, matching the card's 6 usable and 3 remaining.
        assertTrue(rows(uses)[0].containsAll(listOf("订单：DD2612050002", "-2", "剩余：3")))
        assertTrue(rows(uses)[1].containsAll(listOf("订单：DD2612010001", "-1", "剩余：5")))
    }

    @Test
    fun aNewAddressForARedeemCardWithoutAContactGetsTheCodesMessage() {
        logIn()
        openService("兑换卡")
        waitFor("RedeemCardFragment")
        val cards = { fragment("RedeemCardFragment").view<RecyclerView>(R.id.rv_list) }
        waitUntil(what = "the cards") { rows(cards()).size == 2 }
        tap(row(cards(), "鲜蛋兑换卡").findViewById(R.id.tv_open_card))
        // tv_add opens an empty address form.
        tap(waitFor("RedeemCardAddressListFragment").view(R.id.tv_add))
        val form = waitFor("RedeemCardAddressFragment")
        // Saving the empty form stops at the contact check and shows its hint toast.
        expectToast(form.getString(R.string.hint_enter_contact)) { tap(form.view(R.id.btn_save)) }
        // The contact field also carries the same text as its error, so the message is shown
        // twice: as a toast and on the field.
        assertEquals(form.getString(R.string.hint_enter_contact), form.view<EditText>(R.id.et_contacts).error?.toString())
    }

    // ---- invoices ----

    private fun orderRow(list: RecyclerView, id: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> visibleTexts(row).any { it.contains(id) } }

    @Test
    fun invoiceForTwoOrdersUnderANewTitleThenTheLastOrderUnderTheSavedOneAndThePdfFromTheHistory() {
        logIn()
        openService("发票中心")
        waitFor("InvoiceCenterPendingInvoicingOrderFragment")
        // Lambdas again, so each call finds the pending list on the page instance shown at that
        // moment.
        val pending = { fragment("InvoiceCenterPendingInvoicingOrderFragment") }
        val orders = { pending().view<RecyclerView>(R.id.recycler_view_order) }
        // the 18 received orders, a page of 10 at a time
        waitUntil(what = "the orders that can take an invoice (${rows(orders())})") { orders().adapter?.itemCount == 10 }
        println("== orders to invoice: " + rows(orders()))
        // Row lookup is by substring of a shown text. Two orders are ticked, and btn_confirm takes
        // both to the invoice form.
        tap(orderRow(orders(), "DD261100101").findViewById(R.id.cb_check))
        tap(orderRow(orders(), "DD261100201").findViewById(R.id.cb_check))
        tap(pending().view(R.id.btn_confirm))

        var info = waitFor("InvoiceInformationFragment")
        // The form opens filled with a company title already saved on the server.
        waitUntil(what = "the saved company title") { info.view<EditText>(R.id.et_company).text.toString() == "青岛示例贸易有限公司" }
        info.view<EditText>(R.id.et_company).setText("")
        // Saving with the company title cleared gets message_content_text_2 and submits nothing.
        expectToast(info.getString(R.string.message_content_text_2)) { tap(info.view(R.id.btn_save)) }
        info.view<EditText>(R.id.et_company).setText("青岛新示例科技有限公司")
        info.view<EditText>(R.id.et_taxpayer).setText("91370214MA3C000099")
        // With a new title and taxpayer number, save submits one invoice for both ticked orders.
        expectToast(info.getString(R.string.message_submit_success)) { tap(info.view(R.id.btn_save)) }
        waitFor("InvoiceCenterPendingInvoicingOrderFragment")
        // listed joins every text of every bound row, so an order number is found wherever its row
        // shows it.
        val listed = { rows(orders()).flatten().joinToString() }
        // Both invoiced orders must be gone while DD261100301 is still there. That shows the list
        // reloaded instead of just emptying.
        waitUntil(what = "the two orders gone (${rows(orders())})") { !listed().contains("DD261100101") && !listed().contains("DD261100201") && listed().contains("DD261100301") }

        tap(orderRow(orders(), "DD261100301").findViewById(R.id.cb_check))
        tap(pending().view(R.id.btn_confirm))
        info = waitFor("InvoiceInformationFragment")
        // The form now opens with the taxpayer number just used, and saving it unchanged issues
        // the third order's invoice.
        waitUntil(what = "the title saved a moment ago") { info.view<EditText>(R.id.et_taxpayer).text.toString() == "91370214MA3C000099" }
        expectToast(info.getString(R.string.message_submit_success)) { tap(info.view(R.id.btn_save)) }
        waitFor("InvoiceCenterPendingInvoicingOrderFragment")
        waitUntil(what = "the third order gone (${rows(orders())})") { !listed().contains("DD261100301") && listed().contains("DD261100401") }

        // The history is the second tab of the InvoiceCenterFragment that hosts both lists.
        fragment("InvoiceCenterFragment").view<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor("InvoiceCenterInvoicingHistoryFragment")
        val history = { fragment("InvoiceCenterInvoicingHistoryFragment").view<RecyclerView>(R.id.recycler_view_order) }
        // Two invoices: one covering the first two orders and one for the third.
        waitUntil(what = "the two invoices (${rows(history())})") { rows(history()).size == 2 }
        println("== invoices: " + rows(history()))
        val batch = orderRow(history(), "DD261100201")
        // The batch row shows the new title, the amount 15.8 and both order numbers.
        assertTrue(visibleTexts(batch).containsAll(listOf("青岛新示例科技有限公司", "15.8", "DD261100101")))

        tap(batch.findViewById(R.id.tv_download_invoice))
        waitFor("PdfFragment")
        val cache = java.io.File(com.calrorix.liqws.utils.KUtils.getFilePath("pdf_cache"))
        // A file counts as the invoice only when it starts with %PDF and ends with %%EOF and a
        // newline, so a file still being written is not taken as complete.
        val pdf = { cache.listFiles()?.map { it.readText(Charsets.US_ASCII) }?.firstOrNull { it.startsWith("%PDF") && it.endsWith("%%EOF\n") } }
        waitUntil(what = "the e-invoice file") { pdf() != null }
        // The downloaded file names both orders that the invoice covers.
        assertTrue(pdf()!!.contains("Orders: DD261100101,DD261100201"))
        // its first page on screen: the stand-in's A4 page (595 x 842 points) at the app's densityDpi / 72 pixels a point
        val page = { ((fragment("PdfFragment").view<ViewGroup>(R.id.ll_pdf).getChildAt(0) as? PhotoView)?.drawable as? BitmapDrawable)?.bitmap }
        // Worked example: if densityDpi is 160, scale is 160 / 72 ≈ 2.22, so the page is expected
        // at 1322 × 1871 pixels, with toInt dropping the fractions.
        val scale = main.resources.displayMetrics.densityDpi / 72f
        waitUntil(what = "the page on screen") { page() != null }
        assertEquals(listOf((595 * scale).toInt(), (842 * scale).toInt()), listOf(page()!!.width, page()!!.height))
        // Reading and drawing the file raised no open-error toast.
        assertTrue(toast() != main.getString(R.string.file_open_error))

        // a damaged copy in the preview cache (the app opens it without downloading again) gets the code's message
        val copy = cache.listFiles()!!.first { it.readText(Charsets.US_ASCII).startsWith("%PDF") }
        main.onBackPressedDispatcher.onBackPressed()
        // Leaving the PDF page deletes the preview file. The damaged text is written only once
        // that has happened, and it lands in the same place.
        waitUntil(what = "the preview copy removed on leaving") { !copy.exists() }
        copy.writeText("not a PDF")
        waitFor("InvoiceCenterInvoicingHistoryFragment")
        waitUntil(what = "the invoices listed again") { rows(history()).size == 2 }
        // Reopening finds the damaged file in the cache and shows the open-error toast instead of
        // downloading again.
        expectToast(main.getString(R.string.file_open_error)) { tap(orderRow(history(), "DD261100201").findViewById(R.id.tv_download_invoice)) }
        // fragment would throw if the PDF page were not shown, so the page is on screen but holds
        // no page image.
        assertEquals(null, page())
    }

    @Test
    fun aPersonalInvoiceIsConfirmedFirstThenIssuedForOneOrder() {
        logIn()
        openService("发票中心")
        waitFor("InvoiceCenterPendingInvoicingOrderFragment")
        val pending = { fragment("InvoiceCenterPendingInvoicingOrderFragment") }
        val orders = { pending().view<RecyclerView>(R.id.recycler_view_order) }
        val listed = { rows(orders()).flatten().joinToString() }
        // Waits only for the one order needed, not for the full page of 10.
        waitUntil(what = "the orders that can take an invoice") { listed().contains("DD261100301") }
        tap(orderRow(orders(), "DD261100301").findViewById(R.id.cb_check))
        tap(pending().view(R.id.btn_confirm))
        val info = waitFor("InvoiceInformationFragment")
        waitUntil(what = "the saved company title") { info.view<EditText>(R.id.et_company).text.toString() == "青岛示例贸易有限公司" }
        // cb_person switches the form to a personal title, and the company-only part ll_top hides.
        tap(info.view(R.id.cb_person))
        waitUntil(what = "the personal form") { !info.view<View>(R.id.ll_top).isShown }
        info.view<EditText>(R.id.et_company).setText("张三") // a personal title is the person's name
        tap(info.view(R.id.btn_save))
        // For a personal title, save first opens a dialog that repeats the name for confirmation.
        // Nothing is sent until it is confirmed.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.message_confirm_current_invoice, "张三"),
            dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        expectToast(main.getString(R.string.message_submit_success)) { confirmDialog() }
        waitFor("InvoiceCenterPendingInvoicingOrderFragment")
        // isNotEmpty makes sure the list has loaded again, so the missing order is not mistaken
        // for an empty list.
        waitUntil(what = "the order gone from the list") { listed().isNotEmpty() && !listed().contains("DD261100301") }

        fragment("InvoiceCenterFragment").view<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor("InvoiceCenterInvoicingHistoryFragment")
        val history = { fragment("InvoiceCenterInvoicingHistoryFragment").view<RecyclerView>(R.id.recycler_view_order) }
        // (the list shows an empty-state row until its page arrives)
        waitUntil(what = "the personal invoice (${rows(history())})") { rows(history()).size == 1 && rows(history())[0].contains("DD261100301") }
        // The row shows the personal label and the name as the title.
        assertTrue(rows(history())[0].containsAll(listOf(main.getString(R.string.label_personal), "张三")))
    }
}
