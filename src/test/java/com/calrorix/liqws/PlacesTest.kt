/*
 * Runs MainActivity under Robolectric against a stub BackendServer and checks, through the UI,
 * address management, city and place search, store choice, QR scanning and the live room list.
 * setUp starts the server, clears preferences and resets LocationUtils' singleton and
 * MyApplication.store, so every test begins as a first launch. Each test clicks views and then
 * polls with waitUntil until the expected fragment or text appears, because the app finishes its
 * work asynchronously. Helpers find visible fragments by simple class name and walk shown views.
 * openHome, openAddressList, loginOnPage and scan chain the common flows; scan hands a generated
 * QR code to ScanCodeActivity and returns its result to MainActivity in lifecycle order.
 */
package com.calrorix.liqws

import android.content.Context
import android.content.Intent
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
 * Addresses, location and city, choosing a store, scanning a code, live streams.
 */
@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    /**
     * Started fresh in every setUp and stopped in tearDown; its baseUrl builds the web link
     * scanned in the header test.
     */
    private lateinit var server: BackendServer
    /**
     * Assigned by openHome or directly by a test; the address-choice test replaces it with a
     * second activity to simulate a restart.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // The server is started before anything builds MainActivity, so the app's first requests
        // find it running.
        server = AppTestSupport.startServer()
        AppTestSupport.freshPreferences()
        // a fresh install has no location or store kept in memory
        com.calrorix.liqws.utils.LocationUtils::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Replaced with an empty StoreModel so that a store chosen in an earlier test in the same
        // JVM does not satisfy openHome's wait on supplierDisplayName.
        MyApplication.store = com.calrorix.liqws.model.StoreModel()
    }

    @After
    fun tearDown() {
        // Walks the activity down in lifecycle order; the isInitialized guard skips an activity
        // that was never built.
        if (::main.isInitialized) main.pause().stop().destroy()
        // Stopped after the activity is destroyed, so no request from a live activity meets a
        // closed server.
        server.stop()
    }

    /** waitUntil that tells what was on the screen when it timed out. */
    private fun waitUntil(what: String, condition: () -> Boolean) = try {
        // Delegates the polling to AppTestSupport and only enriches a timeout.
        AppTestSupport.waitUntil(what = what, condition = condition)
    } catch (e: AssertionError) {
        // Appends the names of the visible top-level fragments and the screen text to the timeout
        // message and keeps the original error as the cause; it reads main.get(), so main must
        // already be assigned.
        throw AssertionError(e.message + "; fragments " + main.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName } + " showing " + screenText(main.get()), e)
    }

    /**
     * Searches only the activity's top-level fragment manager and matches on simple class name;
     * child fragments such as the login and live tab pages are looked up separately. Returns null
     * while no such fragment is visible, which lets a waitUntil keep polling.
     */
    private fun visibleFragment(name: String) =
        main.get().supportFragmentManager.fragments.firstOrNull { it.isVisible && it.javaClass.simpleName == name }

    /**
     * Depth-first collection of TextViews in child order; a subtree that is not shown is skipped
     * whole. EditTexts and Buttons are TextViews, so they are returned as well, and a TextView's
     * own children are never visited.
     */
    private fun shownTextViews(root: View): List<TextView> {
        if (!root.isShown) return emptyList()
        if (root is TextView) return listOf(root)
        // Views that are neither TextView nor ViewGroup contribute nothing.
        return if (root is ViewGroup) (0 until root.childCount).flatMap { shownTextViews(root.getChildAt(it)) } else emptyList()
    }

    /** MainActivity on its home tab (the first-launch address prompt dismissed as a user does). */
    private fun openHome() {
        // setup() takes the activity through create, start and resume in one call.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // On a first launch, with no location or store in memory, the app opens this prompt.
        waitUntil(what = "the address prompt") { visibleFragment("AddressSearchNoMapTencentFragment") != null }
        // Dismissed by the back press rather than by choosing a place, so the app has to pick the
        // store on its own.
        main.get().onBackPressedDispatcher.onBackPressed()
        // the stores come before the nearest one is chosen: the home page shows the chosen store's name
        waitUntil(what = "the home page") { MyApplication.listStore.isNotEmpty() && MyApplication.store.supplierDisplayName.isNotEmpty() && screenText(main.get()).any { it.contains(MyApplication.store.supplierDisplayName) } }
    }

    @Test
    fun theStoreListShowsStoresByDistanceAndChoosingOneSwitchesTheHomePage() {
        // With the stub's data, the store picked at start is asserted just below.
        openHome()
        // The app's automatic choice, before any store has been picked by hand.
        assertEquals("城阳店", MyApplication.store.supplierDisplayName)
        // Opens the store list page by the path of its web page; the first and last arguments are
        // passed unchanged.
        main.get().mainRouter.openWeb("", "view/page/supplierlist.html", 0)
        // Waits for "历下店", the last store of the full list, so all rows have been bound before the
        // lists are read.
        waitUntil(what = "the store list") { visibleFragment("StoreListFragment")?.view?.let { visibleTexts(it).contains("历下店") } == true }
        val list = visibleFragment("StoreListFragment")!!.view!!
        // Printed for diagnosis only; nothing depends on it.
        println("== stores: " + visibleTexts(list))
        // the nearest store, then the stores of the nearest store's province by distance
        assertEquals(listOf("城阳店"), visibleTexts(list.findViewById(R.id.recycler_view_nearby)).filter { it.endsWith("店") })
        // Keeps only the texts ending in "店", dropping the rows' other text; the order checks the
        // sorting by distance.
        assertEquals(listOf("城阳店", "市北店", "历下店"), visibleTexts(list.findViewById(R.id.recycler_view_store)).filter { it.endsWith("店") })
        // shownTextViews is used here instead of visibleTexts because a view is needed to click,
        // not just its text.
        shownTextViews(list.findViewById(R.id.recycler_view_province)).first { it.text.toString() == "江苏省" }.performClick()
        // After the province tap the store list is replaced by that province's stores, here
        // exactly one.
        waitUntil(what = "the province's stores") { visibleTexts(list.findViewById(R.id.recycler_view_store)).filter { it.endsWith("店") } == listOf("鼓楼店") }
        // The store row is found by its shown text and clicked.
        shownTextViews(list.findViewById(R.id.recycler_view_store)).first { it.text.toString() == "鼓楼店" }.performClick()
        // Both conditions are needed: the list must close and the home page must show the chosen
        // store's name.
        waitUntil(what = "the home page of the chosen store") {
            visibleFragment("StoreListFragment") == null && screenText(main.get()).any { it.contains("鼓楼店") }
        }
        // The store ID confirms that the application state switched, not only the text on screen.
        assertEquals("SU200108000004", MyApplication.store.ID)
        println("== home: " + screenText(main.get()))
    }

    /** Logs in through the app's own password login page, which must be showing. */
    private fun loginOnPage() {
        // Set inside the waitUntil lambda so that the view found on the successful poll is reused
        // below.
        var page: View? = null
        waitUntil(what = "the password login page") {
            // The password page is a child fragment of a top-level fragment, so visibleFragment
            // cannot find it; one level of child managers is searched.
            page = main.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.javaClass.simpleName == "LoginPasswordFragment" && it.isVisible }?.view
            page != null
        }
        // Fills the fields before the tap, as the login reads them when the button is clicked.
        page!!.findViewById<EditText>(R.id.et_name).setText("13800000001")
        page!!.findViewById<EditText>(R.id.et_password).setText("123456")
        // The privacy box is ticked like a user would before the login button is clicked.
        page!!.findViewById<android.widget.CompoundButton>(R.id.cb_privacy).isChecked = true
        page!!.findViewById<View>(R.id.btn_login).performClick()
        // The login flow is finished once the top-level LoginFragment is no longer visible.
        waitUntil(what = "the login page closing") { visibleFragment("LoginFragment") == null }
    }

    /** The mine tab's address item, through the login it asks for: the member's (empty) address list. */
    private fun openAddressList(home: () -> Unit = ::openHome): View {
        // The start-up is a parameter so that a test can reach the home page by its own route, as
        // the address-choice test does by picking a place.
        home()
        // Clicking R.id.rl_5 brings up MineFragment, as the wait below shows.
        main.get().findViewById<View>(R.id.rl_5).performClick()
        // Looked up afresh on each call, so every poll sees the current recycler rather than one
        // captured before the tab switch.
        val services = { main.get().findViewById<RecyclerView>(R.id.recycler_view_mine_service) }
        // A child count above 3 ensures that the item at index 3, the address item, has been laid
        // out.
        waitUntil(what = "the mine services") { visibleFragment("MineFragment") != null && services().childCount > 3 }
        // As a guest this tap only raises the login prompt.
        services().getChildAt(3).performClick()
        waitUntil(what = "the login prompt") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // Confirming the prompt leads to the password login page.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        loginOnPage()
        // After the login closes, the mine services are waited for again before the second tap.
        waitUntil(what = "the mine services") { visibleFragment("MineFragment") != null && services().childCount > 3 }
        // The earlier tap on the same item can still be inside the anti-shake second, so tapping
        // is repeated until the empty list shows.
        tapUntil("the empty address list", { services().getChildAt(3) }) {
            visibleFragment("AddressListFragment")?.view?.findViewById<View>(R.id.tv_new)?.isShown == true
        }
        // The R.id.tv_new button being shown is the sign that the list is loaded and empty.
        return visibleFragment("AddressListFragment")!!.view!!
    }

    /** Taps [view] until [done] holds: the app drops a repeated tap on one view within its one-second anti-shake time. */
    private fun tapUntil(what: String, view: () -> View, done: () -> Boolean) =
        waitUntil(what = what) { done() || run { view().performClick(); false } }

    /**
     * Waits for the edit page and returns its root view; throws from waitUntil if it never opens.
     */
    private fun editPage(): View {
        waitUntil(what = "the address edit page") { visibleFragment("AddressEditFragment") != null }
        return visibleFragment("AddressEditFragment")!!.view!!
    }

    @Test
    fun aPickUpAddressIsAddedEditedAndDeleted() {
        // Starts from the member's empty address list, already logged in.
        var list = openAddressList()
        list.findViewById<View>(R.id.tv_right).performClick() // self pick-up information
        // R.id.tv_new showing again marks the pick-up list as loaded.
        waitUntil(what = "the pick-up list") { list.findViewById<View>(R.id.tv_new).isShown }
        list.findViewById<View>(R.id.tv_new).performClick()
        var edit = editPage()
        edit.findViewById<EditText>(R.id.et_contacts).setText("李四")
        edit.findViewById<EditText>(R.id.et_phone).setText("13912345678")
        // Only the name and phone are filled; the pick-up entry is saved with just these two.
        edit.findViewById<View>(R.id.btn_save).performClick()
        // The editor must close and the list must show the new name, so a save that stays on the
        // editor does not pass.
        waitUntil(what = "the new address in the list") {
            visibleFragment("AddressEditFragment") == null && visibleFragment("AddressListFragment")?.view?.let { visibleTexts(it).contains("李四") } == true
        }
        // Looked up again after the save instead of reusing the earlier view.
        list = visibleFragment("AddressListFragment")!!.view!!
        println("== addresses: " + visibleTexts(list))
        assertTrue(visibleTexts(list).any { it.contains("13912345678") })

        // findViewById returns the first R.id.tv_edit in the list, which is the single entry's;
        // repeated taps get past the anti-shake window.
        tapUntil("the edit page", { visibleFragment("AddressListFragment")!!.view!!.findViewById(R.id.tv_edit) }) { visibleFragment("AddressEditFragment") != null }
        edit = editPage()
        // The editor opens filled with the saved name, showing it edits the existing entry.
        assertEquals("李四", edit.findViewById<EditText>(R.id.et_contacts).text.toString())
        edit.findViewById<EditText>(R.id.et_contacts).setText("王五")
        edit.findViewById<View>(R.id.btn_save).performClick()
        // The old name must be gone as well, so a duplicated entry rather than an edited one
        // fails.
        waitUntil(what = "the edited address in the list") {
            visibleFragment("AddressEditFragment") == null && visibleFragment("AddressListFragment")?.view?.let { visibleTexts(it).contains("王五") && !visibleTexts(it).contains("李四") } == true
        }

        tapUntil("the edit page", { visibleFragment("AddressListFragment")!!.view!!.findViewById(R.id.tv_edit) }) { visibleFragment("AddressEditFragment") != null }
        edit = editPage()
        // R.id.btn_save1 on the edit page leads to the delete confirmation dialog.
        edit.findViewById<View>(R.id.btn_save1).performClick()
        // Taken without any wait, so the click must show the dialog at once.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("== delete dialog: " + visibleTexts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // Back to an empty list: the editor closed and R.id.tv_new is shown again.
        waitUntil(what = "the emptied list") {
            visibleFragment("AddressEditFragment") == null && visibleFragment("AddressListFragment")?.view?.findViewById<View>(R.id.tv_new)?.isShown == true
        }
    }

    @Test
    fun theEditPageChecksTheNameAndThePhoneBeforeSaving() {
        // Opens a blank editor from the empty address list.
        openAddressList().findViewById<View>(R.id.tv_new).performClick()
        val edit = editPage()
        // Saving with both fields empty must set the contact error first.
        edit.findViewById<View>(R.id.btn_save).performClick()
        // The message is read from EditText.error, where the editor reports the check.
        waitUntil(what = "the name message") { edit.findViewById<EditText>(R.id.et_contacts).error?.toString() == "请输入联系人" }
        edit.findViewById<EditText>(R.id.et_contacts).setText("李四")
        // A seven-digit number, too short for the phone check.
        edit.findViewById<EditText>(R.id.et_phone).setText("1391234")
        // A second save within the anti-shake second would be dropped, so the tap is repeated
        // until the phone error appears.
        tapUntil("the phone message", { edit.findViewById(R.id.btn_save) }) { edit.findViewById<EditText>(R.id.et_phone).error?.toString() == "请输入正确的手机号" }
        // The editor is still visible, so nothing was saved.
        assertTrue(visibleFragment("AddressEditFragment") != null)
    }

    @Test
    fun theFirstLaunchAddressPromptChoosesItsCityAndSearchesPlaces() {
        // Built without openHome so that the first-launch prompt stays open.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the address prompt") { visibleFragment("AddressSearchNoMapTencentFragment") != null }
        val prompt = visibleFragment("AddressSearchNoMapTencentFragment")!!.view!!
        // R.id.tv_city opens the city list.
        prompt.findViewById<View>(R.id.tv_city).performClick()
        // Waits for all three cities so the list from the stub has fully loaded.
        waitUntil(what = "the city list") { visibleFragment("CityListFragment")?.view?.let { visibleTexts(it).containsAll(listOf("青岛市", "济南市", "南京市")) } == true }
        val cities = visibleFragment("CityListFragment")!!.view!!
        println("== cities: " + visibleTexts(cities))
        // A plain ListView: only rows laid out now are children, and the wanted city is among
        // them.
        val listView = cities.findViewById<android.widget.ListView>(R.id.country_lvcountry)
        val row = (0 until listView.childCount).map { listView.getChildAt(it) }.first { visibleTexts(it).contains("济南市") }
        // The click goes to the row's R.id.relativelayout, the view that takes the tap.
        row.findViewById<View>(R.id.relativelayout).performClick()
        // The city list must close and the prompt's city label must show the chosen city.
        waitUntil(what = "the prompt with the chosen city") {
            visibleFragment("CityListFragment") == null && prompt.findViewById<TextView>(R.id.tv_city).text.toString().contains("济南")
        }
            // the search suggestions come from the place search for the chosen city's keyword
        prompt.findViewById<EditText>(R.id.et_address).setText("泉城")
        // Suggestions arrive asynchronously after the text changes, so the wait is for any result.
        waitUntil(what = "the search results") { visibleTexts(prompt.findViewById(R.id.recyclerview_search)).isNotEmpty() }
        val results = visibleTexts(prompt.findViewById(R.id.recyclerview_search))
        println("== results: $results")
        // The expected place is one the stub returns for this keyword.
        assertTrue(results.contains("泉城广场"))
    }

    /**
     * The scan page the app has just started, shown a QR code of [text]: it decodes the camera's frame and closes;
     * its result goes back to MainActivity as the system hands it back.
     */
    private fun scan(text: String): Intent {
        // The intent MainActivity has just started, which is the scan request; it is reused to
        // launch the scan page and to route the result back.
        val request = AppTestSupport.waitForStarted(main.get())
        // QRCodeWriter encodes the text into a 240 by 240 BitMatrix.
        val bits = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240)
        val image = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888)
        // Each set module becomes a black pixel and each unset one white; bits[x, y] indexes the
        // BitMatrix by column then row.
        for (x in 0 until 240) for (y in 0 until 240) image.setPixel(x, y, if (bits[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        // The bitmap is handed to QRCodeView as the camera image the scan page decodes.
        cn.bingoogolapple.qrcode.core.QRCodeView.setCameraImage(image)
        // The activities move in the system's order: the caller pauses, the new one starts, then
        // the caller stops.
        main.pause()
        // The scan page is built with the request intent, so it sees the extras the app passed.
        val scan = Robolectric.buildActivity(com.calrorix.liqws.activity.ScanCodeActivity::class.java, request).setup()
        main.stop()
        // isFinishing turns true once the scan page calls finish after decoding.
        waitUntil(what = "the scan page closing with its result") { scan.get().isFinishing }
        // The shadow holds the result code and intent the scan page set.
        val result = org.robolectric.Shadows.shadowOf(scan.get())
        assertEquals(android.app.Activity.RESULT_OK, result.resultCode)
        // The return also follows the system's order: the scan page pauses, the caller restarts
        // and receives the result before it resumes, then the scan page stops and is destroyed.
        scan.pause()
        main.restart()
        org.robolectric.Shadows.shadowOf(main.get()).receiveResult(request, result.resultCode, result.resultIntent)
        main.resume()
        scan.stop().destroy()
        // Returned so that callers can check the extras each entry point puts on the request, such
        // as "type".
        return request
    }

    /**
     * Grants the camera permission on the application, so the scan flow is not held at a
     * permission request.
     */
    private fun grantCamera() = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        .grantPermissions(android.Manifest.permission.CAMERA)

    @Test
    fun aWebLinkScannedFromAPageHeaderOpensInTheWebPage() {
        openHome()
        grantCamera()
        // Logs in before the mine link, through the app's own login route.
        main.get().mainRouter.openLogin()
        loginOnPage()
        // the scan-and-go page, linked from the mine page; its header holds the scanner
        AppTestSupport.openMineLink(main.get(), 6)
        // Set inside the waitUntil lambda so the found button is kept for the click.
        var header: View? = null
        waitUntil(what = "the page header's scan button") {
            // Searched from the window's decor view, because the header is not inside any single
            // visible fragment found by name.
            header = findShown(main.get().window.decorView, R.id.iv_coupon)
            header != null
        }
        header!!.performClick()
        // Built from the stub server's base URL, so the loaded page comes from the stub.
        val link = server.baseUrl() + "view/activity/notice.html?id=9"
        // The header's scanner asks with "type" 0; the coupon page's, below, uses 1.
        assertEquals(0, scan(link).getIntExtra("type", -1))
        // The scanned link must be exactly the last URL loaded by the visible WebViewFragment's
        // web view.
        waitUntil(what = "the web page of the link") {
            main.get().supportFragmentManager.fragments.filterIsInstance<com.calrorix.liqws.fragment.WebViewFragment>().firstOrNull { it.isVisible }
                ?.view?.findViewById<android.webkit.WebView>(R.id.webview)?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } == link
        }
    }

    @Test
    fun aCouponCodeScannedOnTheCouponPageFillsTheCodeAndRedeemsIt() {
        openHome()
        AppTestSupport.foreground()
        grantCamera()
        main.get().mainRouter.openLogin()
        loginOnPage()
        // Opens the coupon page straight through the router.
        main.get().mainRouter.openCoupon()
        // Waits for the scan button to be shown, not just for the fragment to exist.
        waitUntil(what = "the coupon page") { visibleFragment("CouponListFragment")?.view?.findViewById<View>(R.id.iv_scan)?.isShown == true }
        val page = visibleFragment("CouponListFragment")!!.view!!
        page.findViewById<View>(R.id.iv_scan).performClick()
        // The coupon page's scan request carries "type" 1.
        assertEquals(1, scan("GO002").getIntExtra("type", -1))
        // The decoded text is written into the code field for the member to redeem.
        waitUntil(what = "the scanned code") { page.findViewById<EditText>(R.id.et_code).text.toString() == "GO002" }
        page.findViewById<View>(R.id.btn_exchange).performClick()
        // Redeeming asks for confirmation first.
        confirmDialog()
        // Success is judged by the app's toast text.
        waitUntil(what = "the redeemed coupon") { lastToast() == "兑换成功，请在优惠券中查看" }
    }

    /** The first shown view with [id] below [root]. */
    private fun findShown(root: View, id: Int): View? {
        // Pre-order depth-first: the root is tested before its children, and a subtree that is not
        // shown is skipped, so a hidden view with the id is never returned.
        if (!root.isShown) return null
        if (root.id == id) return root
        // The first non-null match in child order wins.
        return if (root is ViewGroup) (0 until root.childCount).firstNotNullOfOrNull { findShown(root.getChildAt(it), id) } else null
    }


    /**
     * Reads the text of the app's custom toast layout; null when no toast was shown or its view
     * has no R.id.tv_toast.
     */
    private fun lastToast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** The shown live tab's rows: name to the text of its action button. */
    private fun liveRows(): Map<String, String> {
        // The tab pages are child fragments of the list page; the resumed one is taken as the
        // shown tab. An empty map while the page is missing lets waitUntil keep polling instead of
        // throwing.
        val page = visibleFragment("LiveListFragment")?.childFragmentManager?.fragments
            ?.firstOrNull { it.javaClass.simpleName == "LiveListTabFragment" && it.isResumed }?.view ?: return emptyMap()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows without R.id.tv_name are skipped; if two rows shared a name, associate would keep
        // the last.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_name) != null }
            .associate { it.findViewById<TextView>(R.id.tv_name).text.toString() to it.findViewById<TextView>(R.id.tv_primary_action).text.toString() }
    }

    private fun tapLiveAction(name: String) {
        // Unlike liveRows this throws when the page is missing, so callers wait for the rows
        // first.
        val page = visibleFragment("LiveListFragment")!!.childFragmentManager.fragments
            .first { it.javaClass.simpleName == "LiveListTabFragment" && it.isResumed }.view!!
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Only rows laid out now are searched.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == name }
        // a second tap on one control within a second is dropped by the app: this is a new tap
        AppTestSupport.clearTapDebounce()
        // The row's action button, whose text liveRows reports.
        row.findViewById<View>(R.id.tv_primary_action).performClick()
    }

    private fun confirmDialog() {
        // Waits until the latest dialog is showing, as the dialog may appear only after a server
        // reply.
        waitUntil(what = "a dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // Clicks the confirm button of that latest dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun liveRoomsAreListedByStateReservedAfterLoginCancelledAndOpenedThroughWeChat() {
        openHome()
        AppTestSupport.foreground()
        // the live link of the mine page
        AppTestSupport.openMineLink(main.get(), 5)
        // Only one room is on air, and a map compares names and button texts together.
        waitUntil(what = "the rooms on air") { liveRows() == mapOf("生鲜早市直播" to "进入直播间") }
        val live = visibleFragment("LiveListFragment")!!.view!!
        // The follower count text comes from the stub's room data.
        assertTrue(visibleTexts(live).contains("1人关注"))
        // Tab 1 lists the coming rooms.
        live.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        waitUntil(what = "the coming rooms") { liveRows() == mapOf("周末水果节预告" to "预约", "粮油囤货预告" to "预约") }

        // a guest is asked to log in first
        tapLiveAction("周末水果节预告")
        // As a guest the tap raises a login prompt, confirmed to reach the login page.
        confirmDialog()
        loginOnPage()
        // The first tap only led to the login, so the reservation needs a second tap.
        tapLiveAction("周末水果节预告")
        // Both the button text and the toast must change, so the reply is confirmed twice.
        waitUntil(what = "the reservation") { liveRows()["周末水果节预告"] == "已预约" && lastToast() == "预约成功，直播开始时您将收到消息推送" }
        // The other coming room stays unreserved, so the reservation touched only one row.
        assertEquals("预约", liveRows()["粮油囤货预告"])
        // Tapping a reserved room cancels it, after a confirmation.
        tapLiveAction("周末水果节预告")
        confirmDialog()
        waitUntil(what = "the cancelled reservation") { liveRows()["周末水果节预告"] == "预约" && lastToast() == "取消成功" }

        // Tab 2 lists past rooms, offered as replays.
        live.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(2)!!.view.performClick()
        waitUntil(what = "the past rooms") { liveRows() == mapOf("家电节回放" to "观看回放") }
        live.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(0)!!.view.performClick()
        // Back on the first tab, any row will do before tapping the live room.
        waitUntil(what = "the rooms on air") { liveRows().isNotEmpty() }
        tapLiveAction("生鲜早市直播")
        // Entering a live room asks for confirmation first.
        confirmDialog()
        // the room is a WeChat mini program; this device has no WeChat
        waitUntil(what = "the WeChat message") { lastToast() == "请先安装微信" }
    }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { visibleTexts(it).any { t -> t.contains(text) } }

    @Test
    fun aDeliveryAddressFoundOnTheMapIsOfferedAtTheNextStartFarFromItAndDeletedFromTheList() {
        // the user agreed to the privacy terms at the first start (the location service works only then)
        com.calrorix.liqws.utils.UtilsSP.getInstance().setBooleanData("sp_agreen", true)
        // Location permissions are granted before the activity is built, so the app can read the
        // device's place at start.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // at the first start the user gives the app their place, found by name on the address prompt
        openAddressList {
            // Builds the activity itself instead of openHome so the prompt stays open to choose a
            // place.
            main = Robolectric.buildActivity(MainActivity::class.java).setup()
            waitUntil(what = "the address prompt") { visibleFragment("AddressSearchNoMapTencentFragment") != null }
            val prompt = visibleFragment("AddressSearchNoMapTencentFragment")!!.view!!
            // Typing a keyword triggers the place search of the prompt.
            prompt.findViewById<EditText>(R.id.et_address).setText("流亭")
            waitUntil(what = "the place") { visibleTexts(prompt.findViewById(R.id.recyclerview_search)).contains("流亭街道办事处") }
            // Choosing a place, instead of dismissing the prompt, gives the app a place at the
            // first start.
            row(prompt.findViewById(R.id.recyclerview_search), "流亭街道办事处").performClick()
            // The home page shows the store the app picks for that place.
            waitUntil(what = "the home page") { visibleFragment("AddressSearchNoMapTencentFragment") == null && screenText(main.get()).any { it.contains("城阳店") } }
        }.findViewById<View>(R.id.tv_new).performClick()
        // The new-address button was clicked on the returned list, so its editor opens.
        val edit = editPage()
        // R.id.tv_address opens the map search page.
        edit.findViewById<View>(R.id.tv_address).performClick()
        // the map page finds places in the device's city
        waitUntil(what = "the map search page") { visibleFragment("AddressSearchTencentFragment")?.view?.let { visibleTexts(it.findViewById(R.id.recyclerview_nearby)).isNotEmpty() } == true }
        // Waits first for nearby results, so the search field is ready.
        val search = visibleFragment("AddressSearchTencentFragment")!!.view!!
        search.findViewById<EditText>(R.id.et_address).setText("五四")
        waitUntil(what = "the search results") { visibleTexts(search.findViewById(R.id.recyclerview_search)).contains("五四广场") }
        // The place row is found by its text and clicked.
        row(search.findViewById(R.id.recyclerview_search), "五四广场").performClick()
        // The editor's address field must show the chosen place after the map page closes.
        waitUntil(what = "the edit page with the chosen place") {
            visibleFragment("AddressSearchTencentFragment") == null && edit.findViewById<TextView>(R.id.tv_address).text.toString() == "五四广场"
        }
        edit.findViewById<EditText>(R.id.et_contacts).setText("李四")
        edit.findViewById<EditText>(R.id.et_phone).setText("13912345678")
        // The detail text is unique and identifies this address in the list below.
        edit.findViewById<EditText>(R.id.et_addressdetail).setText("3号楼201")
        edit.findViewById<View>(R.id.btn_save).performClick()
        // Checked by the detail text, as the list shows it.
        waitUntil(what = "the new address in the list") {
            visibleFragment("AddressEditFragment") == null && visibleFragment("AddressListFragment")?.view?.let { v -> visibleTexts(v).any { it.contains("3号楼201") } } == true
        }

        // the next start, at the device's place far from that address: the member picks where to deliver
        main.pause().stop().destroy()
        // setUp does not run again, so preferences and in-memory state from the first start are
        // kept.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The address choice lists the saved address, so the app found one on its own.
        waitUntil(what = "the address choice") {
            visibleFragment("AddressCheckFragment")?.view?.let { visibleTexts(it.findViewById(R.id.listview_nearby)).contains("五四广场") } == true
        }
        // first a new address where the device is: the edit page starts from the current place, the choice lists it
        val check = visibleFragment("AddressCheckFragment")!!.view!!
        // The current place's name as the choice page shows it.
        val here = check.findViewById<TextView>(R.id.tv_address_now_name).text.toString()
        // A name must be present for it to be checked on the edit page.
        assertTrue(here.isNotEmpty())
        // R.id.tv_add opens a new address editor.
        check.findViewById<View>(R.id.tv_add).performClick()
        val near = editPage()
        // The editor starts from the current place shown on the choice page.
        assertEquals(here, near.findViewById<TextView>(R.id.tv_address).text.toString())
        near.findViewById<EditText>(R.id.et_contacts).setText("王五")
        near.findViewById<EditText>(R.id.et_phone).setText("13912345679")
        near.findViewById<EditText>(R.id.et_addressdetail).setText("1单元101")
        near.findViewById<View>(R.id.btn_save).performClick()
        // The choice page lists both the earlier address and the new one at the current place.
        waitUntil(what = "both addresses to choose from") {
            visibleFragment("AddressEditFragment") == null && visibleTexts(check.findViewById(R.id.listview_nearby)).containsAll(listOf("五四广场", here))
        }
        // Picking the earlier address; the app then picks a store for it.
        row(check.findViewById(R.id.listview_nearby), "五四广场").performClick()
        // the home page follows the chosen address to its nearest store
        waitUntil(what = "the home page of the address's store") {
            // Both the application state and the screen must switch to that store.
            visibleFragment("AddressCheckFragment") == null && MyApplication.store.supplierDisplayName == "市北店" && screenText(main.get()).any { it.contains("市北店") }
        }

        // Opens the mine tab again.
        main.get().findViewById<View>(R.id.rl_5).performClick()
        val services = { main.get().findViewById<RecyclerView>(R.id.recycler_view_mine_service) }
        // No login step this time; repeated taps get past the anti-shake window until the list
        // with the saved address shows.
        tapUntil("the address list", { services().getChildAt(3) }) {
            visibleFragment("AddressListFragment")?.view?.let { v -> visibleTexts(v).any { it.contains("3号楼201") } } == true
        }
        // Deletes only the row that shows this detail text, through that row's own R.id.tv_delete.
        row(visibleFragment("AddressListFragment")!!.view!!.findViewById(R.id.recycler_view), "3号楼201").findViewById<View>(R.id.tv_delete).performClick()
        // The delete asks for confirmation.
        confirmDialog()
        waitUntil(what = "the list without it") {
            // The deleted address must be gone while the other remains, so only one entry was
            // removed.
            visibleFragment("AddressListFragment")?.view?.let { v -> visibleTexts(v).none { it.contains("3号楼201") } && visibleTexts(v).any { it.contains("1单元101") } } == true
        }
    }
}
