package com.calrorix.liqws

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.AppTestSupport.screenText
import com.calrorix.liqws.AppTestSupport.visibleTexts
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubserver.BackendServer

/**
 * Jobs 23-26 and 42: addresses, location and city, choosing a store, scanning a code.
 */
@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    private lateinit var server: BackendServer
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        // the app's preferences object outlives one test in Robolectric's sandbox: start logged out
        com.calrorix.liqws.utils.UtilsSP.getInstance().clearData()
    }

    @After
    fun tearDown() {
        if (::main.isInitialized) main.pause().stop().destroy()
        server.stop()
    }

    /** waitUntil that tells what was on the screen when it timed out. */
    private fun waitUntil(what: String, condition: () -> Boolean) = try {
        AppTestSupport.waitUntil(what = what, condition = condition)
    } catch (e: AssertionError) {
        throw AssertionError(e.message + "; fragments " + main.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName } + " showing " + screenText(main.get()), e)
    }

    private fun visibleFragment(name: String) =
        main.get().supportFragmentManager.fragments.firstOrNull { it.isVisible && it.javaClass.simpleName == name }

    private fun shownTextViews(root: View): List<TextView> {
        if (!root.isShown) return emptyList()
        if (root is TextView) return listOf(root)
        return if (root is ViewGroup) (0 until root.childCount).flatMap { shownTextViews(root.getChildAt(it)) } else emptyList()
    }

    /** MainActivity on its home tab (the first-launch address prompt dismissed as a user does). */
    private fun openHome() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the address prompt") { visibleFragment("AddressSearchNoMapTencentFragment") != null }
        main.get().onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the home page") { MyApplication.listStore.isNotEmpty() && screenText(main.get()).any { it.contains(MyApplication.store.supplierDisplayName) } }
    }

    @Test
    fun theStoreListShowsStoresByDistanceAndChoosingOneSwitchesTheHomePage() {
        openHome()
        assertEquals("城阳店", MyApplication.store.supplierDisplayName)
        main.get().mainRouter.openWeb("", "view/page/supplierlist.html", 0)
        waitUntil(what = "the store list") { visibleFragment("StoreListFragment")?.view?.let { visibleTexts(it).contains("历下店") } == true }
        val list = visibleFragment("StoreListFragment")!!.view!!
        println("== stores: " + visibleTexts(list))
        // the nearest store, then the stores of the nearest store's province by distance
        assertEquals(listOf("城阳店"), visibleTexts(list.findViewById(R.id.recycler_view_nearby)).filter { it.endsWith("店") })
        assertEquals(listOf("城阳店", "市北店", "历下店"), visibleTexts(list.findViewById(R.id.recycler_view_store)).filter { it.endsWith("店") })
        shownTextViews(list.findViewById(R.id.recycler_view_province)).first { it.text.toString() == "江苏省" }.performClick()
        waitUntil(what = "the province's stores") { visibleTexts(list.findViewById(R.id.recycler_view_store)).filter { it.endsWith("店") } == listOf("鼓楼店") }
        shownTextViews(list.findViewById(R.id.recycler_view_store)).first { it.text.toString() == "鼓楼店" }.performClick()
        waitUntil(what = "the home page of the chosen store") {
            visibleFragment("StoreListFragment") == null && screenText(main.get()).any { it.contains("鼓楼店") }
        }
        assertEquals("SU200108000004", MyApplication.store.ID)
        println("== home: " + screenText(main.get()))
    }

    /** Logs in through the app's own password login page, which must be showing. */
    private fun loginOnPage() {
        var page: View? = null
        waitUntil(what = "the password login page") {
            page = main.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.javaClass.simpleName == "LoginPasswordFragment" && it.isVisible }?.view
            page != null
        }
        page!!.findViewById<EditText>(R.id.et_name).setText("13800000001")
        page!!.findViewById<EditText>(R.id.et_password).setText("123456")
        page!!.findViewById<android.widget.CompoundButton>(R.id.cb_privacy).isChecked = true
        page!!.findViewById<View>(R.id.btn_login).performClick()
        waitUntil(what = "the login page closing") { visibleFragment("LoginFragment") == null }
    }

    /** The mine tab's address item, through the login it asks for: the member's (empty) address list. */
    private fun openAddressList(): View {
        openHome()
        main.get().findViewById<View>(R.id.rl_5).performClick()
        val services = { main.get().findViewById<RecyclerView>(R.id.recycler_view_mine_service) }
        waitUntil(what = "the mine services") { visibleFragment("MineFragment") != null && services().childCount > 3 }
        services().getChildAt(3).performClick()
        waitUntil(what = "the login prompt") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        loginOnPage()
        waitUntil(what = "the mine services") { visibleFragment("MineFragment") != null && services().childCount > 3 }
        tapUntil("the empty address list", { services().getChildAt(3) }) {
            visibleFragment("AddressListFragment")?.view?.findViewById<View>(R.id.tv_new)?.isShown == true
        }
        return visibleFragment("AddressListFragment")!!.view!!
    }

    /** Taps [view] until [done] holds: the app drops a repeated tap on one view within its one-second anti-shake time. */
    private fun tapUntil(what: String, view: () -> View, done: () -> Boolean) =
        waitUntil(what = what) { done() || run { view().performClick(); false } }

    private fun editPage(): View {
        waitUntil(what = "the address edit page") { visibleFragment("AddressEditFragment") != null }
        return visibleFragment("AddressEditFragment")!!.view!!
    }

    @Test
    fun aPickUpAddressIsAddedEditedAndDeleted() {
        var list = openAddressList()
        list.findViewById<View>(R.id.tv_right).performClick() // self pick-up information
        waitUntil(what = "the pick-up list") { list.findViewById<View>(R.id.tv_new).isShown }
        list.findViewById<View>(R.id.tv_new).performClick()
        var edit = editPage()
        edit.findViewById<EditText>(R.id.et_contacts).setText("李四")
        edit.findViewById<EditText>(R.id.et_phone).setText("13912345678")
        edit.findViewById<View>(R.id.btn_save).performClick()
        waitUntil(what = "the new address in the list") {
            visibleFragment("AddressEditFragment") == null && visibleFragment("AddressListFragment")?.view?.let { visibleTexts(it).contains("李四") } == true
        }
        list = visibleFragment("AddressListFragment")!!.view!!
        println("== addresses: " + visibleTexts(list))
        assertTrue(visibleTexts(list).any { it.contains("13912345678") })

        tapUntil("the edit page", { visibleFragment("AddressListFragment")!!.view!!.findViewById(R.id.tv_edit) }) { visibleFragment("AddressEditFragment") != null }
        edit = editPage()
        assertEquals("李四", edit.findViewById<EditText>(R.id.et_contacts).text.toString())
        edit.findViewById<EditText>(R.id.et_contacts).setText("王五")
        edit.findViewById<View>(R.id.btn_save).performClick()
        waitUntil(what = "the edited address in the list") {
            visibleFragment("AddressEditFragment") == null && visibleFragment("AddressListFragment")?.view?.let { visibleTexts(it).contains("王五") && !visibleTexts(it).contains("李四") } == true
        }

        tapUntil("the edit page", { visibleFragment("AddressListFragment")!!.view!!.findViewById(R.id.tv_edit) }) { visibleFragment("AddressEditFragment") != null }
        edit = editPage()
        edit.findViewById<View>(R.id.btn_save1).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("== delete dialog: " + visibleTexts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil(what = "the emptied list") {
            visibleFragment("AddressEditFragment") == null && visibleFragment("AddressListFragment")?.view?.findViewById<View>(R.id.tv_new)?.isShown == true
        }
    }

    @Test
    fun theEditPageChecksTheNameAndThePhoneBeforeSaving() {
        openAddressList().findViewById<View>(R.id.tv_new).performClick()
        val edit = editPage()
        edit.findViewById<View>(R.id.btn_save).performClick()
        waitUntil(what = "the name message") { edit.findViewById<EditText>(R.id.et_contacts).error?.toString() == "请输入联系人" }
        edit.findViewById<EditText>(R.id.et_contacts).setText("李四")
        edit.findViewById<EditText>(R.id.et_phone).setText("1391234")
        tapUntil("the phone message", { edit.findViewById(R.id.btn_save) }) { edit.findViewById<EditText>(R.id.et_phone).error?.toString() == "请输入正确的手机号" }
        assertTrue(visibleFragment("AddressEditFragment") != null)
    }

    @Test
    fun theFirstLaunchAddressPromptChoosesItsCityAndSearchesPlaces() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the address prompt") { visibleFragment("AddressSearchNoMapTencentFragment") != null }
        val prompt = visibleFragment("AddressSearchNoMapTencentFragment")!!.view!!
        prompt.findViewById<View>(R.id.tv_city).performClick()
        waitUntil(what = "the city list") { visibleFragment("CityListFragment")?.view?.let { visibleTexts(it).containsAll(listOf("青岛市", "济南市", "南京市")) } == true }
        val cities = visibleFragment("CityListFragment")!!.view!!
        println("== cities: " + visibleTexts(cities))
        val listView = cities.findViewById<android.widget.ListView>(R.id.country_lvcountry)
        val row = (0 until listView.childCount).map { listView.getChildAt(it) }.first { visibleTexts(it).contains("济南市") }
        row.findViewById<View>(R.id.relativelayout).performClick()
        waitUntil(what = "the prompt with the chosen city") {
            visibleFragment("CityListFragment") == null && prompt.findViewById<TextView>(R.id.tv_city).text.toString().contains("济南")
        }
            // the search suggestions come from the place search for the chosen city's keyword
        prompt.findViewById<EditText>(R.id.et_address).setText("泉城")
        waitUntil(what = "the search results") { visibleTexts(prompt.findViewById(R.id.recyclerview_search)).isNotEmpty() }
        val results = visibleTexts(prompt.findViewById(R.id.recyclerview_search))
        println("== results: $results")
        assertTrue(results.contains("泉城广场"))
    }

    @Test
    fun theScanPageDecodesTheCameraImageAndHandsTheTextBack() {
        openHome()
        main.get().mainRouter.openScanCode()
        val request = AppTestSupport.waitForStarted(main.get())
        val scan = Robolectric.buildActivity(com.calrorix.liqws.activity.ScanCodeActivity::class.java, request).setup()
        // a QR code of a store-list page link, shown to the camera
        val link = "https://m.shop.example/view/page/supplierlist.html"
        val bits = com.google.zxing.qrcode.QRCodeWriter().encode(link, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240)
        val image = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) image.setPixel(x, y, if (bits[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        cn.bingoogolapple.qrcode.core.QRCodeView.setCameraImage(image)
        waitUntil(what = "the scan page closing with its result") { scan.get().isFinishing }
        val result = org.robolectric.Shadows.shadowOf(scan.get())
        assertEquals(link, result.resultIntent.getStringExtra("barcode"))
        assertEquals(android.app.Activity.RESULT_OK, result.resultCode)
        scan.pause().stop().destroy()
    }
}
