package com.calrorix.liqws

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.calrorix.liqws.AppTestSupport.screenText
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
import com.calrorix.liqws.fragment.*
import stubserver.BackendServer
import java.time.Duration

/** Jobs 7-12, 4, 5: categories, search, product list, detail, reviews, hot sale, home and campaign pages. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private lateinit var server: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /** Like waitUntil, but lets the app's own short delays (coroutines, anti-shake) run out too. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: " + (if (::main.isInitialized) screenText(main) else ""))
            Thread.sleep(20)
        }
    }

    private fun shown(): List<Fragment> = main.supportFragmentManager.fragments.filter { it.isVisible }

    private inline fun <reified T : Fragment> waitForFragment(): T {
        waitFor(T::class.java.simpleName) { shown().any { it is T } }
        return shown().filterIsInstance<T>().last()
    }

    private fun text() = screenText(main)

    /** Taps [v] as a user does after a pause: the app's 1 s anti-shake window of an earlier tap is over. */
    private fun click(v: View) {
        (com.calrorix.liqws.utils.AntiShake::class.java.getDeclaredField("clickMap").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        v.performClick()
    }

    /** The program's start: welcome, agreement, guide, MainActivity, the home page of the stand-in's store. */
    private fun startMain() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        welcome.windowFocusChanged(true)
        // the agreement and guide show until they are accepted (the app's preferences outlive one test)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val pager = welcome.get().findViewById<ViewPager2>(R.id.view_pager)
        var started: android.content.Intent? = null
        waitFor("MainActivity's start") {
            val popup = app.latestPopupWindow
            if (popup?.isShowing == true) popup.contentView.findViewById<View>(R.id.tv_call).performClick()
            else if (welcome.get().findViewById<View>(R.id.btn_ok).visibility == View.VISIBLE) welcome.get().findViewById<View>(R.id.btn_ok).performClick()
            else if (pager.adapter?.itemCount == 3) pager.setCurrentItem(2, false)
            started = shadowOf(welcome.get()).nextStartedActivity
            started != null
        }
        main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // with no saved location yet, the home tab first asks for a delivery address; going back shows the home page
        waitFor("the home page") {
            if (shown().any { it.javaClass.simpleName == "AddressSearchNoMapTencentFragment" }) main.onBackPressedDispatcher.onBackPressed()
            MyApplication.listStore.isNotEmpty() && text().any { it.contains("烟台红富士苹果") } }
    }

    /** Taps the list row (or clickable view) that shows [label] below [root]. */
    private fun tap(root: View, label: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is android.widget.TextView && v.text?.toString()?.trim() == label -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View = find(root) ?: throw AssertionError("no '$label' on screen: " + AppTestSupport.visibleTexts(root))
        while (!v.hasOnClickListeners() && v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        click(v)
    }

    @Test
    fun categoriesTabShowsTheClassesAndTheChosenClassProducts() {
        startMain()
        click(main.findViewById<View>(R.id.rl_2))
        val classify = waitForFragment<ClassifyFragment>()
        waitFor("the store's classes and the first class's products") {
            text().containsAll(listOf("生鲜", "水果", "蔬菜", "肉禽蛋")) && text().any { it.startsWith("烟台红富士苹果") }
        }
        tap(classify.requireView().findViewById(R.id.rv_left), "蔬菜")
        waitFor("the vegetables") { text().any { it.startsWith("新鲜西红柿") } }
    }

    @Test
    fun searchShowsHotWordsOpensTheListAndKeepsHistoryUntilCleared() {
        startMain()
        click(main.findViewById<View>(R.id.rl_2))
        click(waitForFragment<ClassifyFragment>().requireView().findViewById<View>(R.id.cl_search))
        val search = waitForFragment<SearchFragment>()
        waitFor("hot words") { AppTestSupport.visibleTexts(search.requireView().findViewById(R.id.flexbox_layout)).containsAll(listOf("苹果", "牛奶", "大米", "鸡蛋")) }
        search.requireView().findViewById<android.widget.EditText>(R.id.et_search).setText("牛奶")
        click(search.requireView().findViewById<View>(R.id.tv_search))
        val found = listProducts(waitForFragment<GoodsListFragment>())
        assertTrue(found.toString(), found.any { it.startsWith("纯牛奶") } && found.none { it.startsWith("烟台红富士苹果") })

        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the history") { shown().lastOrNull() is SearchFragment && AppTestSupport.visibleTexts(search.requireView().findViewById(R.id.recycler_view_history)) == listOf("牛奶") }
        click(search.requireView().findViewById<View>(R.id.tv_delete))
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("an empty history") { !search.requireView().findViewById<View>(R.id.recycler_view_history).isShown }
        assertTrue(kotlinx.coroutines.runBlocking { com.calrorix.liqws.db.DBManager.getInstance().searchAllKeyword() }.isEmpty())
    }

    private fun listModel(list: GoodsListFragment) = androidx.lifecycle.ViewModelProvider(list)[com.calrorix.liqws.vm.GoodsListViewModel::class.java]

    /** The names the product list holds once its first answer is in. */
    private fun listProducts(list: GoodsListFragment): List<String> {
        val vm = listModel(list)
        waitFor("the product list") { vm.uiState.value.hasLoaded && !vm.uiState.value.isRequesting }
        return vm.uiState.value.products.map { it.displayName }
    }

    @Test
    fun productListStopsPagingOnAPartPageAndSortsByPrice() {
        startMain()
        // a product-search link with no keyword lists the whole store: 19 products on sale, less than a page of 20
        main.mainRouter.openWeb("", "view/page/productsearch.html", 0)
        val list = waitForFragment<GoodsListFragment>()
        val vm = listModel(list)
        assertTrue(listProducts(list).isNotEmpty())
        assertEquals(19, vm.uiState.value.totalCount)
        assertTrue("a part page offers no more", !vm.uiState.value.canLoadMore)

        click(list.requireView().findViewById<View>(R.id.ll_price))
        waitFor("price order") { vm.uiState.value.orderKey.isNotEmpty() && !vm.uiState.value.isRequesting }
        val prices = vm.uiState.value.products.map { if (it.promotionPrice > 0) it.promotionPrice else it.memberPrice }
        assertEquals(prices.sorted(), prices)
        assertEquals("新鲜西红柿 500g", vm.uiState.value.products.first().displayName)
    }

    @Test
    fun productTapOpensTheDetailWithNameAndPrices() {
        openAppleDetail()
        // the stand-in's member price and the running promotion's price
        assertTrue(text().toString(), text().contains("￥29.9") && text().contains("24.9"))
    }

    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    @Test
    fun homeFloorButtonRoutesToItsClass() {
        startMain()
        val home = waitForFragment<HomeFragment>()
        val buttons = allViews(home.requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .first { it.adapter is com.calrorix.liqws.adapter.DynamicImageActionAdapter }
        waitFor("the floor buttons") { buttons.childCount == 4 }
        // the second button links view/page/class.html?ClassID=C01&ClassID2=C0102 (vegetables)
        click(buttons.getChildAt(1).findViewById<View>(R.id.iv_icon))
        waitForFragment<ClassifyFragment>()
        waitFor("the vegetables") { text().any { it.startsWith("新鲜西红柿") } }
    }

    @Test
    fun homePullToRefreshReloadsThePage() {
        startMain()
        val home = waitForFragment<HomeFragment>()
        val homeModel = androidx.lifecycle.ViewModelProvider(home)[com.calrorix.liqws.vm.HomeViewModel::class.java]
        val refresh = home.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smart_refresh_layout)
        // a user pulls once the first load and its refresh header have settled
        waitFor("the settled page") { homeModel.uiState.value.let { !it.isLoading && !it.isRefreshing } && refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        val before = homeModel.uiState.value.response
        assertTrue(before != null)
        refresh.autoRefresh()
        waitFor("the reloaded page") {
            homeModel.uiState.value.response.let { it != null && it !== before } && text().any { it.startsWith("烟台红富士苹果") }
        }
    }

    @Test
    fun campaignLinkOpensTheJsPageWithItsProducts() {
        startMain()
        main.mainRouter.openWeb("", "view/page/index.html?pageid=1908050003PG240600000001", 0)
        val js = waitForFragment<JsFragment>()
        waitFor("the campaign's products") { AppTestSupport.visibleTexts(js.requireView()).any { it.startsWith("东北大米") } }
    }

    /** Categories tab, then a tap on the apples: the detail page. */
    private fun openAppleDetail(): GoodsDetailFragment {
        startMain()
        click(main.findViewById<View>(R.id.rl_2))
        val classify = waitForFragment<ClassifyFragment>()
        waitFor("products") { text().any { it.startsWith("烟台红富士苹果") } }
        tap(classify.requireView().findViewById(R.id.rv_classify_right), "烟台红富士苹果 2.5kg")
        val detail = waitForFragment<GoodsDetailFragment>()
        waitFor("the detail") { detail.requireView().findViewById<android.widget.TextView>(R.id.tv_name).text.toString() == "烟台红富士苹果 2.5kg" }
        return detail
    }

    @Test
    fun reviewsListFiltersByTag() {
        val detail = openAppleDetail()
        click(detail.requireView().findViewById<View>(R.id.rl_comment))
        val comments = waitForFragment<CommentListFragment>()
        waitFor("the reviews and their tags") { text().any { it.startsWith("苹果很脆很甜") } && text().contains("包装完好(1)") }
        // the tag filter leaves the one review with that tag
        tap(comments.requireView().findViewById(R.id.flexbox_product), "包装完好(1)")
        waitFor("the tagged review") { text().any { it.startsWith("包装不错") } }
        assertTrue(text().none { it.startsWith("苹果很脆很甜") })
    }

    @Test
    fun hotSaleRanksTheProductsClass() {
        val detail = openAppleDetail()
        click(detail.requireView().findViewById<View>(R.id.ll_top_class))
        val hot = waitForFragment<HotSaleFragment>()
        fun ranked() = hot.childFragmentManager.fragments.filterIsInstance<HotSalePageFragment>().map {
            androidx.lifecycle.ViewModelProvider(it)[com.calrorix.liqws.vm.HotSalePageViewModel::class.java].uiState.value
        }.firstOrNull { it.products.isNotEmpty() }
        waitFor("the ranking") { text().containsAll(listOf("生鲜", "水果")) && ranked() != null }
        // the fruit class by sales: bananas, apples, pears, cherries
        assertEquals(listOf("进口香蕉 1kg", "烟台红富士苹果 2.5kg", "库尔勒香梨 1kg", "智利车厘子 500g"), ranked()!!.products.map { it.displayName })
    }
}
