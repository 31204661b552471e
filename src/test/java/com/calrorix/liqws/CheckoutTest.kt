package com.calrorix.liqws

import android.app.ActivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.calrorix.liqws.AppTestSupport.visibleTexts
import com.calrorix.liqws.AppTestSupport.waitUntil
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.okhttp.OkHttpManager
import com.calrorix.liqws.utils.UtilsSP
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder

/**
 * Order confirmation from the cart, payment (store gift card, WeChat Pay, UnionPay,
 * web pay, real-name check), the payment result, and the gift cards with their uses.
 */
@RunWith(RobolectricTestRunner::class)
// a tall screen, so that the pay page lists every pay type at once
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
class CheckoutTest {
    private lateinit var server: BackendServer
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        AppTestSupport.freshPreferences()
        // a fresh install has no located place or chosen store
        com.calrorix.liqws.utils.LocationUtils::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        MyApplication.store = com.calrorix.liqws.model.StoreModel()
        AppTestSupport.foreground()
    }

    @After
    fun tearDown() {
        main.pause().stop().destroy()
        server.stop()
        clientField.set(OkHttpManager.instance, client)
    }

    private val clientField = OkHttpManager::class.java.getDeclaredField("client").apply { isAccessible = true }
    private val client = clientField.get(OkHttpManager.instance) as OkHttpClient

    /** A slow network for the cart's list: each reply reaches the app [ms] after the stand-in gave it. Answers the lists given. */
    private fun slowCartLists(ms: Long) = java.util.concurrent.CopyOnWriteArrayList<String>().also { given ->
        clientField.set(OkHttpManager.instance, client.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request()).also {
                if (chain.request().url.encodedPath.endsWith("MemberCartListGet")) { given.add(it.peekBody(1L shl 20).string()); Thread.sleep(ms) }
            }
        }.build())
    }

    private fun visible() = main.get().supportFragmentManager.fragments.filter { it.isVisible }

    private fun page(name: String): View? = visible().firstOrNull { it.javaClass.simpleName == name }?.view

    private fun waitForPage(name: String): View {
        var found: View? = null
        waitUntil(what = name) { found = page(name); found != null }
        return found!!
    }

    private fun all(root: View, id: Int): List<View> = (if (root.id == id) listOf(root) else emptyList()) +
        if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it), id) } else emptyList()

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** A second tap on a control within a second is dropped by the app; this one counts. */
    private fun tap(view: View) {
        AppTestSupport.clearTapDebounce()
        view.performClick()
    }

    /** MainActivity on its home tab, logged in through the app's password login page. */
    private fun openLoggedIn() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the address prompt") { page("AddressSearchNoMapTencentFragment") != null }
        main.get().onBackPressedDispatcher.onBackPressed()
        main.get().mainRouter.openLogin()
        var login: View? = null
        waitUntil(what = "the password login page") {
            login = visible().flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.javaClass.simpleName == "LoginPasswordFragment" && it.isVisible }?.view
            login != null
        }
        login!!.findViewById<EditText>(R.id.et_name).setText("13800000001")
        login!!.findViewById<EditText>(R.id.et_password).setText("123456")
        login!!.findViewById<android.widget.CompoundButton>(R.id.cb_privacy).isChecked = true
        login!!.findViewById<View>(R.id.btn_login).performClick()
        waitUntil(what = "the login") { page("LoginFragment") == null && UtilsSP.getInstance().isLogin() }
    }

    /** Sets up the member's data through the stand-in's API with the app's own session, as other screens would. */
    private fun post(path: String, vararg params: Pair<String, String>): JSONObject {
        val token = UtilsSP.getInstance().getStringData("SessionIDCurrency", MyApplication.self.didMd5)
        val http = URI(server.baseUrl() + "api/" + path).toURL().openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("TokenID", token)
        http.outputStream.use { out ->
            out.write(params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        val reply = JSONObject(http.inputStream.bufferedReader().readText())
        assertEquals(reply.toString(), 1, reply.getInt("Success"))
        return reply
    }

    private fun addToCart(productId: String, qty: Int) =
        post("order/MemberCartUpdate", "ProductID" to productId, "ProductQty" to qty.toString(), "AddProductType" to "1", "CardID" to "")

    private fun addAddress(man: String = "张三", room: String = "1号楼101") = post(
        "member/MemberReceiveAddrAdd", "ReceiveType" to "S", "ReceiveMan" to man, "ReceiveMobile" to "13800000001",
        "MapAddr" to "青岛市城阳区正阳路", "ReceiveAddr" to room, "ReceiveAreaID" to "370214"
    )

    /** The list row (the child of a RecyclerView) holding [view]. */
    private fun row(view: View): View = generateSequence(view) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }

    /** Taps the add button of that product's row in the home list; the badge then counts [count] (null: no wait). */
    private fun addFromHome(name: String, count: String?) {
        var add: View? = null
        waitUntil(what = "$name in the home list") {
            add = all(main.get().window.decorView, R.id.iv_add).firstOrNull { it.isShown && visibleTexts(row(it)).any { t -> t.contains(name) } }
            add != null
        }
        tap(add!!)
        if (count != null) waitUntil(what = "the badge $count") { main.get().findViewById<TextView>(R.id.tv_msg_count).text.toString() == count }
    }

    /** The cart tab (its taps are debounced by tab index, across tests too). */
    private fun cartTab(): View {
        tap(main.get().findViewById(R.id.rl_4))
        // now and then the first tap right after the login is lost; the user taps the tab again
        try { waitUntil(timeoutMs = 3_000, what = "CarFragment") { page("CarFragment") != null } } catch (e: AssertionError) { tap(main.get().findViewById(R.id.rl_4)) }
        return waitForPage("CarFragment")
    }

    /** The cart tab once it lists [lines] lines, all selected, then its settle button: the order confirmation page. */
    private fun checkout(lines: Int = 1): View {
        val cart = cartTab()
        waitUntil(what = "the cart lines") { all(cart, R.id.tv_add).count { it.isShown } == lines }
        tap(cart.findViewById(R.id.tv_pay))
        val confirm = waitForPage("OrderConfirmFragment")
        waitUntil(what = "the order's lines") { confirm.findViewById<View>(R.id.recycler_view).let { it is ViewGroup && it.childCount > 0 } }
        return confirm
    }

    private fun commit(confirm: View): View {
        tap(confirm.findViewById(R.id.tv_commit))
        return waitForPage("PayDetailFragment").also { pay ->
            waitUntil(what = "the pay types") { all(pay, R.id.cb_payment).size >= 5 }
        }
    }

    private fun payText(pay: View) = pay.findViewById<TextView>(R.id.bt_pay).text.toString()

    @Test
    fun confirmingTheCartLinesSavesTheOrderEmptiesTheCartAndOpensPayment() {
        openLoggedIn()
        addAddress()
        addAddress("李四", "2号楼202")
        // a look at the cart tab, then 西红柿 ×2 and 进口香蕉 from the home list: each add reloads the cart page behind it,
        // over a slow network; 进口香蕉 goes in while the list of the tomatoes is on its way, and the user opens the cart at once
        val lists = slowCartLists(600)
        cartTab()
        tap(main.get().findViewById(R.id.rl_1))
        addFromHome("西红柿", "1")
        addFromHome("西红柿", "2")
        waitUntil(what = "the list of the two tomatoes given") { lists.any { it.contains("\"Qty\":2") } }
        addFromHome("进口香蕉", null)
        val confirm = checkout(lines = 2)
        assertEquals("3", main.get().findViewById<TextView>(R.id.tv_msg_count).text.toString())
        println("== confirm: " + visibleTexts(confirm))
        fun contact() = confirm.findViewById<TextView>(R.id.tv_contact).text.toString()
        waitUntil(what = "the address and total") { contact().contains("张三") && confirm.findViewById<TextView>(R.id.tv_pay_total).text.toString() == "￥17.7" }
        // the other address, then a company e-invoice (its reload keeps the address)
        tap(confirm.findViewById(R.id.rl_address))
        var other: View? = null
        waitUntil(what = "the other address") { other = page("AddressListFragment")?.let { all(it, R.id.tv_edit) }?.map { row(it) }?.firstOrNull { visibleTexts(it).any { t -> t.contains("李四") } }; other != null }
        tap(other!!)
        waitUntil(what = "the other address chosen") { page("OrderConfirmFragment") != null && contact().contains("李四") }
        tap(confirm.findViewById(R.id.tv_invoice))
        val invoice = waitForPage("InvoiceInformationFragment")
        invoice.findViewById<EditText>(R.id.et_company).setText("青岛示例贸易有限公司")
        invoice.findViewById<EditText>(R.id.et_taxpayer).setText("91370214MA3C000001")
        tap(invoice.findViewById(R.id.btn_save))
        waitUntil(what = "the invoice chosen") { page("OrderConfirmFragment") != null && confirm.findViewById<TextView>(R.id.tv_invoice).text.toString() == "电子发票（企业）" }
        val reloaded = System.currentTimeMillis() + 1500
        waitUntil(what = "the reload") { System.currentTimeMillis() > reloaded }
        assertTrue(contact(), contact().contains("李四"))
        confirm.findViewById<EditText>(R.id.et_remark).setText("请放门口")
        val pay = commit(confirm)
        println("== pay: " + visibleTexts(pay))
        assertTrue(payText(pay), payText(pay).contains("17.7"))
        val orderId = Regex("OR\\d+").find(visibleTexts(pay).joinToString(" "))!!.value
        // the ordered lines have left the cart
        assertEquals("0", post("order/MemberCartQtyGet").getString("Result"))

        // the new order counts its time to pay down in the to-pay tab; its detail has the address and invoice chosen
        main.get().mainRouter.openOrderList(1)
        var order: View? = null
        waitUntil(what = "the order in the to-pay tab") {
            order = visible().flatMap { it.childFragmentManager.fragments }.filter { it.isVisible && it.arguments?.getString("arg_order_state") == "W" }
                .mapNotNull { it.view?.let { v -> all(v, R.id.tv_order_number) }?.firstOrNull { n -> (n as TextView).text.endsWith(orderId) } }.firstOrNull()?.let { row(it) }
            order != null
        }
        waitUntil(what = "the countdown") { visibleTexts(order!!.findViewById(R.id.tv_remain_time)).any { Regex("(29|30):\\d+").containsMatchIn(it) } }
        tap(order!!)
        val detail = waitForPage("OrderDetailFragment")
        waitUntil(what = "the order's detail") { detail.findViewById<TextView>(R.id.tv_address).text.isNotEmpty() }
        println("== detail: " + visibleTexts(detail))
        assertEquals("青岛市城阳区正阳路2号楼202", detail.findViewById<TextView>(R.id.tv_address).text.toString())
        assertEquals("电子发票", detail.findViewById<TextView>(R.id.tv_invoice).text.toString())
    }

    @Test
    fun withoutAnAddressTheOrderIsRefusedWithTheCodesMessage() {
        openLoggedIn()
        addToCart("P0003", 1)
        val confirm = checkout()
        waitUntil(what = "the total") { confirm.findViewById<TextView>(R.id.tv_pay_total).text.toString() == "￥9.9" }
        // the page opens in delivery: no pick-up address
        assertTrue(!confirm.findViewById<View>(R.id.tv_delivery_store).isShown)
        tap(confirm.findViewById(R.id.tv_commit))
        waitUntil(what = "the recipient message") { toast() == "请选择收货人" }
        // the stand-in offers pick-up: the page switches to the store's address, and still wants a contact
        tap(confirm.findViewById(R.id.tv_self_mention))
        waitUntil(what = "the pick-up mode") {
            !confirm.findViewById<View>(R.id.tv_address).isShown &&
                confirm.findViewById<TextView>(R.id.tv_delivery_store).let { it.isShown && it.text.toString() == "自提地址：青岛市城阳区正阳路 88 号" }
        }
        ShadowToast.reset()
        tap(confirm.findViewById(R.id.tv_commit))
        waitUntil(what = "the recipient message again") { toast() == "请选择收货人" }
        assertTrue(page("OrderConfirmFragment") != null)
        assertEquals("1", post("order/MemberCartQtyGet").getString("Result"))
    }

    @Test
    fun aCouponAndPointsLowerTheAmountToPay() {
        openLoggedIn()
        addAddress()
        post("member/GiftTokenGiveOut", "GiftTokenGiveOutID" to "GO002")
        addToCart("P0013", 1)
        val confirm = checkout()
        // the order (89) reaches both fresh-food coupons' thresholds (30 and 88): two usable
        waitUntil(what = "the coupons") { confirm.findViewById<TextView>(R.id.tv_coupon).text.toString().startsWith("2") }
        tap(confirm.findViewById(R.id.tv_coupon))
        val coupons = waitForPage("OrderConfirmCouponCheckFragment")
        waitUntil(what = "the coupon rows") { all(coupons, R.id.cb_top).count { it.isShown } == 2 }
        tap(all(coupons, R.id.cb_top)[1])
        tap(coupons.findViewById(R.id.tv_ok))
        waitUntil(what = "the total less the 88-10 coupon") {
            page("OrderConfirmFragment") != null && confirm.findViewById<TextView>(R.id.tv_pay_total).text.toString() == "￥79"
        }
        // 1280 points pay 12.8 more
        tap(confirm.findViewById(R.id.cb_point))
        waitUntil(what = "the total less the points") { confirm.findViewById<TextView>(R.id.tv_pay_total).text.toString() == "￥66.2" }
        val pay = commit(confirm)
        assertTrue(payText(pay), payText(pay).contains("66.2"))
        // the coupon is spent, beside the one the seed's member spent before
        val used = post("member/MemberGiftTokenListGetFromMemberID", "IsUse" to "Y").getJSONObject("Result").getJSONArray("MemberGiftTokenList")
        assertEquals(listOf("春节满 100 减 15", "生鲜满 88 减 10"), (0 until used.length()).map { used.getJSONObject(it).getString("GiftTokenName") }.sorted())
    }

    /** The pay list's row of a pay type, by its name. */
    private fun payRow(pay: View, name: String): View =
        all(pay, R.id.cb_payment).first { (it.parent as View).findViewById<TextView>(R.id.tv_title).text.toString() == name }

    private fun stillToPay(payId: String) = post("order/PayListGet", "OrderPayID" to payId, "OrderID" to "").getJSONObject("Result")
        .let { JSONObject(it.getString("OrderPayMaster")).getDouble("PayPrice") }

    @Test
    fun theGiftCardPaysAllThenTheResultPageAndTheCardShowTheUse() {
        openLoggedIn()
        addAddress()
        addToCart("P0003", 1)
        val pay = commit(checkout())
        tap(payRow(pay, "礼品卡（余额￥50.0）"))
        tap(pay.findViewById(R.id.bt_pay))
        val result = waitForPage("PayResultFragment")
        waitUntil(what = "the result content") { all(result, R.id.recycler_view).any { it is ViewGroup && it.childCount > 0 } }
        println("== result: " + visibleTexts(result))
        assertEquals("支付成功！", toast())
        val payId = UtilsSP.getInstance().getStringData("PAY_MASTER_ID")
        assertTrue(post("order/PayShareKeyGet", "OrderPayID" to payId).getString("Result").isNotEmpty())
        tap(result.findViewById(R.id.tv_order))
        waitForPage("OrderListFragment")

        // the cards' balances, the fullest card's pay code and its use by this order
        main.get().mainRouter.openGiftCard(0)
        val cards = waitForPage("GiftCardFragment")
        // the page's total (the rows have their own tv_total)
        waitUntil(what = "the balances") { all(cards, R.id.tv_total).any { (it as TextView).text.toString() == "40.1" } }
        println("== cards: " + visibleTexts(cards))
        var card: View = all(cards, R.id.tv_name).first { (it as TextView).text.toString() == "心意礼品卡" }
        while (card.parent !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
        tap(card.findViewById(R.id.tv_detail))
        val detail = waitForPage("GiftCardDetailFragment")
        waitUntil(what = "the pay code") { detail.findViewById<TextView>(R.id.tv_bar_code).text.toString().matches(Regex("66\\d{16}")) }
        println("== card detail: " + visibleTexts(detail))
        // the validity period keeps its end date once the pay code has come
        val validity = detail.findViewById<TextView>(R.id.tv_date).text.toString()
        assertTrue(validity, Regex("有效期：.+ 至 \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}").matches(validity))
        tap(detail.findViewById(R.id.tv_record))
        val record = waitForPage("GiftCardRecordFragment")
        waitUntil(what = "the use") { all(record, R.id.tv_price).any { it.isShown } }
        val texts = visibleTexts(record).joinToString(" ")
        println("== record: $texts")
        assertTrue(texts, texts.contains("9.9") && texts.contains("20.1") && Regex("OR\\d+").containsMatchIn(texts))
        // Back twice: the card list is on screen again under the title bar
        main.get().onBackPressedDispatcher.onBackPressed()
        waitForPage("GiftCardDetailFragment")
        main.get().onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the card list again") { page("GiftCardFragment")?.let { p -> all(p, R.id.tv_name).any { it.isShown && it.height > 0 && (it as TextView).text == "心意礼品卡" } } == true }
    }

    @Test
    fun theGiftCardPaysPartlyAndUnionPayLeavesTheRestUnpaid() {
        openLoggedIn()
        addAddress()
        addToCart("P0013", 1)
        val pay = commit(checkout())
        // the member's store gift cards hold 50 of the 89
        tap(payRow(pay, "礼品卡（余额￥50.0）"))
        tap(payRow(pay, "银联支付"))
        tap(pay.findViewById(R.id.bt_pay))
        waitUntil(what = "the rest to pay") { payText(pay).contains("39") }
        // UnionPay's plug-in is not on the device: nothing is paid, the page stays
        val payId = UtilsSP.getInstance().getStringData("PAY_MASTER_ID")
        assertEquals(39.0, stillToPay(payId), 0.001)
        assertTrue(page("PayDetailFragment") != null)
        // the emptied gift card row leaves the list
        waitUntil(what = "the gift card row gone") {
            all(pay, R.id.cb_payment).none { (it.parent as View).findViewById<TextView>(R.id.tv_title).text.startsWith("礼品卡") }
        }
    }

    @Test
    fun aPayTypeNeedingTheRealNameChecksItThenOpensTheWebPayPage() {
        openLoggedIn()
        addAddress()
        addToCart("P0003", 2)
        val pay = commit(checkout())
        tap(payRow(pay, "跨境支付"))
        tap(pay.findViewById(R.id.bt_pay))
        var dialog: android.app.Dialog? = null
        waitUntil(what = "the real-name dialog") { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        dialog!!.findViewById<EditText>(R.id.et_name).setText("李四")
        dialog!!.findViewById<EditText>(R.id.et_idcard).setText("11010519491231002X")
        tap(dialog!!.findViewById(R.id.btn_submit))
        waitUntil(what = "the name message") { toast() == "姓名与会员实名信息不一致" }
        dialog!!.findViewById<EditText>(R.id.et_name).setText("张三")
        dialog!!.findViewById<EditText>(R.id.et_idcard).setText("110105194912310021")
        tap(dialog!!.findViewById(R.id.btn_submit))
        waitUntil(what = "the ID card message") { toast() == "身份证号码校验失败" }
        dialog!!.findViewById<EditText>(R.id.et_idcard).setText("11010519491231002X")
        tap(dialog!!.findViewById(R.id.btn_submit))
        val web = waitForPage("WebViewPayFragment")
        println("== web pay: " + visibleTexts(web))
        // the web pay page pays nothing by itself
        assertEquals(19.8, stillToPay(UtilsSP.getInstance().getStringData("PAY_MASTER_ID")), 0.001)
    }

    @Test
    fun weChatPayWithoutTheWeChatAppAsksToInstallItAndPaysNothing() {
        openLoggedIn()
        addAddress()
        addToCart("P0003", 1)
        val pay = commit(checkout())
        tap(payRow(pay, "微信支付"))
        tap(pay.findViewById(R.id.bt_pay))
        // the served WeChat SDK finds no WeChat app on the device
        waitUntil(what = "the install message") { toast() == "请先安装微信" }
        assertTrue(page("PayDetailFragment") != null)
        assertEquals(9.9, stillToPay(UtilsSP.getInstance().getStringData("PAY_MASTER_ID")), 0.001)
        // the order is paid meanwhile elsewhere: the page's gift card payment is refused with the stand-in's message
        post("order/OrderLQGiftCardPay", "OrderPayID" to UtilsSP.getInstance().getStringData("PAY_MASTER_ID"))
        tap(payRow(pay, "礼品卡（余额￥50.0）"))
        tap(pay.findViewById(R.id.bt_pay))
        waitUntil(what = "the refusal") { toast() == "订单已支付" }
    }
}
