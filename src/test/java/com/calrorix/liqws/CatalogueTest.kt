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

/** Categories, search, product list, detail, reviews, hot sale, home and campaign pages. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private lateinit var server: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        // a fresh install each test: the preferences wrapper of the previous test's application (with its login) goes
        com.calrorix.liqws.utils.UtilsSP::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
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
        AppTestSupport.clearTapDebounce()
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

    /** The screen with the classify page's product list back at its top, as a user scrolls up to the first products. */
    private fun topOfClass(classify: ClassifyFragment): List<String> {
        classify.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_classify_right).scrollToPosition(0)
        return text()
    }

    @Test
    fun categoriesTabShowsTheClassesAndTheChosenClassProducts() {
        startMain()
        click(main.findViewById<View>(R.id.rl_2))
        val classify = waitForFragment<ClassifyFragment>()
        waitFor("the store's classes and the first class's products") {
            text().containsAll(listOf("生鲜", "水果", "蔬菜", "肉禽蛋")) && topOfClass(classify).any { it.startsWith("烟台红富士苹果") }
        }
        tap(classify.requireView().findViewById(R.id.rv_left), "蔬菜")
        waitFor("the vegetables") { text().any { it.startsWith("新鲜西红柿") } }
        // the top row shows each top class; a tap on the department store lists its classes
        val top = classify.requireView().findViewById<View>(R.id.rv_top)
        assertEquals(listOf("生鲜", "百货"), AppTestSupport.visibleTexts(top))
        tap(top, "百货")
        waitFor("the department store's classes") { AppTestSupport.visibleTexts(classify.requireView().findViewById(R.id.rv_left)) == listOf("粮油", "乳品饮料", "清洁纸品") }
        assertEquals(listOf("生鲜", "百货"), AppTestSupport.visibleTexts(top))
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
        // the list page shows the milk and none of the apples
        val list = waitForFragment<GoodsListFragment>()
        listProducts(list)
        val rows = list.requireView().findViewById<View>(R.id.recycler_view)
        waitFor("the milk on the list") { AppTestSupport.visibleTexts(rows).any { it.startsWith("纯牛奶") } }
        val found = AppTestSupport.visibleTexts(rows)
        assertTrue(found.toString(), found.none { it.startsWith("烟台红富士苹果") })

        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the history") { shown().lastOrNull() is SearchFragment && AppTestSupport.visibleTexts(search.requireView().findViewById(R.id.recycler_view_history)) == listOf("牛奶") }
        click(search.requireView().findViewById<View>(R.id.tv_delete))
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("an empty history") { !search.requireView().findViewById<View>(R.id.recycler_view_history).isShown }
        assertTrue(kotlinx.coroutines.runBlocking { com.calrorix.liqws.db.DBManager.getInstance().searchAllKeyword() }.isEmpty())
    }

    @Test
    fun searchWithNoHitsShowsTheEmptyViewsBoxAndTitleImages() {
        startMain()
        main.mainRouter.openGoodsList(keyword = "榴莲")
        val list = waitForFragment<GoodsListFragment>()
        assertEquals(emptyList<String>(), listProducts(list))
        // the box above the prompt and the title above the products the member may like each get their picture
        waitFor("the empty view's images") {
            list.requireView().findViewById<View>(R.id.nsv).isShown &&
                listOf(R.id.iv_null1, R.id.iv_hot).all { list.requireView().findViewById<android.widget.ImageView>(it).drawable != null }
        }
    }

    private fun listModel(list: GoodsListFragment) = androidx.lifecycle.ViewModelProvider(list)[com.calrorix.liqws.vm.GoodsListViewModel::class.java]

    /** The names the product list holds once its first answer is in. */
    private fun listProducts(list: GoodsListFragment): List<String> {
        val vm = listModel(list)
        waitFor("the product list") { vm.uiState.value.hasLoaded && !vm.uiState.value.isRequesting }
        return vm.uiState.value.products.map { it.displayName }
    }

    @Test
    fun productListPagesWithMoreWhilePagesComeBackFullAndSortsByPrice() {
        startMain()
        // a product-search link with no keyword lists the whole store: 25 products on sale, a full page of 20, then 5
        main.mainRouter.openWeb("", "view/page/productsearch.html", 0)
        val list = waitForFragment<GoodsListFragment>()
        val vm = listModel(list)
        // the cucumbers are sold out, so the list shows 19 of the first 20
        assertEquals(19, listProducts(list).size)
        assertEquals(25, vm.uiState.value.totalCount)
        assertTrue("a full page offers more", vm.uiState.value.canLoadMore)
        // scrolled to its end, the list shows no bottom line while more pages remain; pulled up there, it loads page 2
        val rows = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        fun end(): List<String> { rows.scrollToPosition(rows.adapter!!.itemCount - 1); shadowOf(Looper.getMainLooper()).idle(); return AppTestSupport.visibleTexts(rows) }
        assertTrue(end().toString(), end().contains(vm.uiState.value.products.last().displayName) && !end().contains(main.getString(R.string.label_bottom_line)))
        // (the last row is taller than the list: the first pulls scroll the rest of it into view); the footer then settles
        val refresh = list.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smart_refresh_layout)
        waitFor("the second page") {
            if (vm.uiState.value.products.size < 24 && !vm.uiState.value.isRequesting) AppTestSupport.pullUp(refresh)
            vm.uiState.value.products.size == 24 && !vm.uiState.value.isRequesting && refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None
        }
        assertTrue("a part page offers no more", !vm.uiState.value.canLoadMore)
        waitFor("the bottom line") { end().last() == main.getString(R.string.label_bottom_line) }

        // the sort bar's price label, as a user taps it
        tap(list.requireView(), "价格")
        waitFor("price order") { vm.uiState.value.orderKey.isNotEmpty() && !vm.uiState.value.isRequesting }
        val prices = vm.uiState.value.products.map { if (it.promotionPrice > 0) it.promotionPrice else it.memberPrice }
        assertEquals(prices.sorted(), prices)
        assertEquals("新鲜西红柿 500g", vm.uiState.value.products.first().displayName)
    }

    @Test
    fun productTapOpensTheDetailWithNameAndPrices() {
        val apples = openAppleDetail()
        // the stand-in's member price and the running promotion's price
        assertTrue(text().toString(), text().contains("￥29.9") && text().contains("24.9"))
        // the apples' 限时特价 shows the timed row with its countdown, drawn just after the name
        waitFor("the timed row") { listOf(R.id.rl_time, R.id.timer_view, R.id.tv_price_timer).all { apples.requireView().findViewById<View>(it).isShown } }
        // the pears have no timed price: the plain price row, none of the timed row
        main.mainRouter.openGoodsDetail("P0002", "", false)
        val pears = waitForFragment<GoodsDetailFragment>()
        waitFor("the pears") { pears.requireView().findViewById<android.widget.TextView>(R.id.tv_name).text.toString() == "库尔勒香梨 1kg" }
        // and the part of the page drawn 200 ms after the name
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val shown = AppTestSupport.visibleTexts(pears.requireView())
        assertTrue(shown.toString(), shown.any { it.contains("15.8") } && shown.none { it == main.getString(R.string.label_end_countdown) || it == main.getString(R.string.label_end_after) })
        assertTrue(listOf(R.id.timer_view, R.id.tv_dollar_timer, R.id.tv_price_timer).none { pears.requireView().findViewById<View>(it).isShown })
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
        waitFor("the reloaded page") {
            // a finish the first load's last render posted (up to 300 ms later) folds the pull back: the user pulls again
            if (refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None && homeModel.uiState.value.response === before) refresh.autoRefresh()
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
        waitFor("products") { topOfClass(classify).any { it.startsWith("烟台红富士苹果") } }
        tap(classify.requireView().findViewById(R.id.rv_classify_right), "烟台红富士苹果 2.5kg")
        val detail = waitForFragment<GoodsDetailFragment>()
        waitFor("the detail") { detail.requireView().findViewById<android.widget.TextView>(R.id.tv_name).text.toString() == "烟台红富士苹果 2.5kg" }
        return detail
    }

    @Test
    fun detailHeadImageTapOpensTheViewerThatPagesThroughTheImages() {
        val detail = openAppleDetail()
        // the banner plays the stand-in's two head images of the apples (pages 1 and 2, with copies at 0 and 3)
        val banner = detail.requireView().findViewById<View>(R.id.banner).findViewById<ViewPager2>(R.id.widget_bannerViewPager)
        val rows = banner.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        waitFor("the head images") { banner.adapter?.itemCount == 4 && rows.findViewHolderForAdapterPosition(banner.currentItem) != null }
        val shownImage = (banner.currentItem + 1) % 2
        click(allViews(rows.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView).first { it.hasOnClickListeners() })
        val viewer = waitForFragment<TouchImageFragment>()
        val count = viewer.requireView().findViewById<android.widget.TextView>(R.id.tv_photo_num)
        val pager = viewer.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // the viewer opens on the tapped image, of two
        waitFor("the tapped image") { count.isShown && count.text.toString() == "${shownImage + 1}/2" && pager.adapter?.itemCount == 2 && pager.currentItem == shownImage }
        pager.currentItem = 1 - shownImage
        waitFor("the other image") { count.text.toString() == "${2 - shownImage}/2" }
    }

    @Test
    fun reviewsListFiltersByTag() {
        val detail = openAppleDetail()
        click(detail.requireView().findViewById<View>(R.id.rl_comment))
        val comments = waitForFragment<CommentListFragment>()
        waitFor("the reviews and their tags") { text().any { it.startsWith("苹果很脆很甜") } && text().contains("包装完好(1)") }
        // the one short review is folded below the others until the user opens it
        assertTrue(text().toString(), text().contains("好评(75%)") && !text().contains("好"))
        val page = comments.childFragmentManager.fragments.first { it is ProductCommentPageFragment && it.isVisible }
        val reviews = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        val folded = main.getString(R.string.format_done_help_review, 1)
        waitFor("the folded reviews' footer") { reviews.scrollToPosition(reviews.adapter!!.itemCount - 1); text().contains(folded) }
        tap(reviews, folded)
        waitFor("the folded review") { reviews.scrollToPosition(reviews.adapter!!.itemCount - 1); text().contains("好") }
        // the tag filter leaves the one review with that tag
        tap(comments.requireView().findViewById(R.id.flexbox_product), "包装完好(1)")
        waitFor("the tagged review") { text().any { it.startsWith("包装不错") } }
        assertTrue(text().none { it.startsWith("苹果很脆很甜") })
        // the pears have no reviews: the page says so, and the rate reads none good
        main.mainRouter.openGoodsDetail("P0002", "", false)
        val pears = waitForFragment<GoodsDetailFragment>()
        waitFor("the pears") { pears.requireView().findViewById<android.widget.TextView>(R.id.tv_name).text.toString() == "库尔勒香梨 1kg" }
        click(pears.requireView().findViewById<View>(R.id.rl_comment))
        val none = waitForFragment<CommentListFragment>()
        waitFor("the empty reviews") { AppTestSupport.visibleTexts(none.requireView()).containsAll(listOf(main.getString(R.string.label_content_2), "好评(0%)", "有图(0)")) }
    }

    @Test
    fun reviewsListShowsEveryHelpfulReviewWhenFewAreFolded() {
        // four more helpful reviews of the apples in the stand-in: seven helpful ones and the one short review
        val state = BackendServer::class.java.getDeclaredField("state").apply { isAccessible = true }.get(server)
        @Suppress("UNCHECKED_CAST")
        val all = state.javaClass.getDeclaredField("reviews").apply { isAccessible = true }.get(state) as MutableList<Any>
        val review = Class.forName("stubserver.State\$Review")
        fun set(r: Any, name: String, value: Any) = review.getDeclaredField(name).apply { isAccessible = true }.set(r, value)
        for (i in 1..4) all.add(review.getDeclaredConstructor().apply { isAccessible = true }.newInstance().also {
            set(it, "product", "P0001"); set(it, "mobile", "1350000010$i"); set(it, "text", "第${i}次回购，苹果一直很新鲜。")
            set(it, "stars", 5); set(it, "days", 20 + i); set(it, "id", "RV900$i")
        })
        val detail = openAppleDetail()
        click(detail.requireView().findViewById<View>(R.id.rl_comment))
        val comments = waitForFragment<CommentListFragment>()
        val page = comments.childFragmentManager.fragments.first { it is ProductCommentPageFragment && it.isVisible }
        val reviews = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // all seven helpful reviews are listed, the last of them above the footer of the one folded review
        val folded = main.getString(R.string.format_done_help_review, 1)
        waitFor("the folded review's footer") { reviews.scrollToPosition(reviews.adapter!!.itemCount - 1); text().contains(folded) }
        assertEquals(8, reviews.adapter!!.itemCount)
        assertTrue(text().toString(), text().any { it.startsWith("第4次回购") })
    }

    @Test
    fun hotSaleRanksTheProductsClass() {
        val detail = openAppleDetail()
        // the apples are the fruit's second best seller: the detail's best-seller row leads to the ranking
        val bestSeller = detail.requireView().findViewById<View>(R.id.ll_top_class)
        fun label(id: Int) = detail.requireView().findViewById<android.widget.TextView>(id).text.toString()
        waitFor("the best-seller row") { bestSeller.isShown && label(R.id.tv_top_class_number) == "Top2" && label(R.id.tv_top_class) == "水果热卖榜" }
        click(bestSeller)
        val hot = waitForFragment<HotSaleFragment>()
        fun ranked() = hot.childFragmentManager.fragments.filterIsInstance<HotSalePageFragment>().map {
            androidx.lifecycle.ViewModelProvider(it)[com.calrorix.liqws.vm.HotSalePageViewModel::class.java].uiState.value
        }.firstOrNull { it.products.isNotEmpty() }
        waitFor("the ranking") { text().containsAll(listOf("生鲜", "水果")) && ranked() != null }
        // the fruit class by sales: bananas, apples, pears, cherries
        assertEquals(listOf("进口香蕉 1kg", "烟台红富士苹果 2.5kg", "库尔勒香梨 1kg", "智利车厘子 500g"), ranked()!!.products.map { it.displayName })
        waitFor("the first ranked row on the page") { AppTestSupport.visibleTexts(hot.requireView()).contains("进口香蕉 1kg") }
    }

    private fun price(p: com.calrorix.liqws.model.ProductModel) = if (p.promotionPrice > 0 && p.promotionPrice < p.memberPrice) p.promotionPrice else p.memberPrice

    @Test
    fun productListFilterPanelNarrowsByBrandAndPrice() {
        startMain()
        main.mainRouter.openWeb("", "view/page/productsearch.html", 0)
        val list = waitForFragment<GoodsListFragment>()
        val vm = listModel(list)
        listProducts(list)
        tap(list.requireView(), "筛选")
        val panel = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        waitFor("the brands on the panel") { panel.isShowing && AppTestSupport.visibleTexts(panel.contentView).contains("牧场优选") }
        tap(panel.contentView, "牧场优选")
        panel.contentView.findViewById<android.widget.EditText>(R.id.et_price_min).setText("10")
        panel.contentView.findViewById<android.widget.EditText>(R.id.et_price_max).setText("20")
        click(panel.contentView.findViewById(R.id.tv_ok))
        waitFor("the narrowed list") { vm.uiState.value.minPrice == "10" && !vm.uiState.value.isRequesting && vm.uiState.value.hasLoaded }
        // of the dairy brand's milk (39.9) and yoghurt (19.9), what a buyer pays from 10 to 20
        assertEquals(listOf("原味酸奶 200g×6"), names(vm))
        val chips = vm.uiState.value.selectedFilters.map { it.brandName.ifEmpty { it.valueName } }
        assertEquals(listOf("10-20", "牧场优选"), chips)
        // the price chip goes: the brand alone
        tap(list.requireView().findViewById(R.id.recycler_view_filter), "10-20")
        waitFor("the brand's list") { vm.uiState.value.minPrice.isEmpty() && !vm.uiState.value.isRequesting }
        assertEquals(setOf("纯牛奶 250ml×12", "原味酸奶 200g×6"), names(vm).toSet())
        // reset on the panel takes every chip away
        tap(list.requireView(), "筛选")
        waitFor("the panel again") { panel.isShowing }
        click(panel.contentView.findViewById(R.id.tv_reset))
        waitFor("the reset list") { vm.uiState.value.brandId.isEmpty() && !vm.uiState.value.isRequesting }
        assertEquals(emptyList<String>(), vm.uiState.value.selectedFilters.map { it.brandName.ifEmpty { it.valueName } })
    }

    /** The list page that opens after [route], once its first answer is in. */
    private fun openList(route: () -> Unit): com.calrorix.liqws.vm.GoodsListViewModel {
        val before = main.supportFragmentManager.fragments.toSet()
        route()
        var page: Fragment? = null
        waitFor("a new list page") { page = shown().lastOrNull { it !in before && (it is GoodsListFragment || it is GoodsListWithGiftTokenFragment) }; page != null }
        val vm = androidx.lifecycle.ViewModelProvider(page!!)[com.calrorix.liqws.vm.GoodsListViewModel::class.java]
        waitFor("the product list") { vm.uiState.value.hasLoaded && !vm.uiState.value.isRequesting }
        return vm
    }

    private fun names(vm: com.calrorix.liqws.vm.GoodsListViewModel) = vm.uiState.value.products.map { it.displayName }

    /** Back from the list page on top. */
    private fun back() {
        val top = shown().last()
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the page closing") { !top.isVisible }
    }

    @Test
    fun productListSearchesByPromotionAndCoupon() {
        startMain()
        // a promotion's "more" (type 1): the products of the grain offer
        var vm = openList { main.mainRouter.openProductList("PM002", "满 99 减 10", 0, 1) }
        assertEquals(setOf("东北大米 5kg", "高筋小麦粉 2.5kg", "压榨花生油 5L"), names(vm).toSet())
        back()
        // the promotion's goods from the cart's offer link (MJ), by the classes of its use page
        fun classes(json: String) = com.calrorix.liqws.utils.FastjsonUtil.jsonToList(json, com.calrorix.liqws.model.ClassifyModel::class.java)
        vm = openList { main.mainRouter.openGiftTokenGoodsList(classes("[{\"ID\":\"C0201\",\"ClassName\":\"粮油\"}]"), "PM002", MyApplication.store.ID, "满 99 减 10", "MJ") }
        assertEquals(listOf("东北大米 5kg", "压榨花生油 5L", "高筋小麦粉 2.5kg"), names(vm))
        back()
        // a coupon for fresh goods (GT): the first class of its use page, best sellers first, then the next class
        vm = openList { main.mainRouter.openGiftTokenGoodsList(classes("[{\"ID\":\"C0101\",\"ClassName\":\"水果\"},{\"ID\":\"C0102\",\"ClassName\":\"蔬菜\"}]"), "GT002", MyApplication.store.ID, "生鲜满 30 减 3", "GT") }
        assertEquals(listOf("进口香蕉 1kg", "烟台红富士苹果 2.5kg", "库尔勒香梨 1kg", "智利车厘子 500g"), names(vm))
        val page = shown().last { it is GoodsListWithGiftTokenFragment }
        tap(page.requireView().findViewById(R.id.recycler_view_left), "蔬菜")
        waitFor("the vegetables") { names(vm).firstOrNull() == "新鲜西红柿 500g" && !vm.uiState.value.isRequesting }
        assertEquals(listOf("新鲜西红柿 500g", "有机菠菜 300g"), names(vm))
    }

    @Test
    fun classSearchLinkListsTheClassesProductsByItsSubclasses() {
        startMain()
        // a class link (type 0): the rail shows the department store's classes, the first one's best sellers first
        val vm = openList { main.mainRouter.openWeb("", "view/page/classsearch.html?id=C02", 0) }
        val list = shown().last { it is GoodsListFragment }
        val rail = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_left)
        waitFor("the subclasses on the rail") { AppTestSupport.visibleTexts(rail) == listOf("粮油", "乳品饮料", "清洁纸品") }
        assertEquals(listOf("东北大米 5kg", "压榨花生油 5L", "高筋小麦粉 2.5kg"), names(vm))
        tap(rail, "乳品饮料")
        waitFor("the dairy and drinks") { names(vm).firstOrNull() == "纯牛奶 250ml×12" && !vm.uiState.value.isRequesting }
        assertEquals(listOf("纯牛奶 250ml×12", "天然矿泉水 550ml×24", "原味酸奶 200g×6", "苏打水 410ml×15"), names(vm))
    }

    @Test
    fun sharedProductLinkOpensTheSharedProduct() {
        startMain()
        main.mainRouter.openWeb("", "view/page/productgrpsharefromgps.html?key=GS2401", 0)
        val detail = waitForFragment<GoodsDetailFragment>()
        waitFor("the shared product") { detail.requireView().findViewById<android.widget.TextView>(R.id.tv_name).text.toString() == "进口香蕉 1kg" }
        // a key the stand-in doesn't know: the app's share page instead
        main.mainRouter.openWeb("", "view/page/productgrpsharefromgps.html?key=NOPE", 0)
        waitFor("the share web page") { shown().lastOrNull()?.javaClass?.simpleName == "WebViewFragment" }
    }

    @Test
    fun homeFloorsShowTheLivePrices() {
        startMain()
        val home = waitForFragment<HomeFragment>()
        val homeModel = androidx.lifecycle.ViewModelProvider(home)[com.calrorix.liqws.vm.HomeViewModel::class.java]
        // the page file names the floor's products only; their prices and promotions come live from the stand-in
        fun apples() = homeModel.uiState.value.pageData.firstOrNull { it.contentTypeID == "1908080008" }?.listProduct
            ?.firstOrNull { it.displayName == "烟台红富士苹果 2.5kg" }
        waitFor("the apples' live prices") { apples()?.promotionPrice == 24.9 && text().contains("￥24.9") }
        assertEquals(29.9, apples()!!.memberPrice, 0.0)
        assertEquals("限时特价", apples()!!.promoName)
        // a product at its member price shows its unit beside the price
        waitFor("the rice with its unit") { text().windowed(2).contains(listOf("东北大米 5kg", "/袋")) }
    }

    /** The shown page image (of a JsFragment's floors) whose link is [link], scrolled into view. */
    private fun pageImage(js: JsFragment, link: String): View {
        val floors = js.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        var found: View? = null
        waitFor("the page image $link") {
            found = allViews(floors).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().firstNotNullOfOrNull { rv ->
                val adapter = rv.adapter as? com.calrorix.liqws.adapter.DynamicImageListAdapter
                if (adapter != null && adapter.itemCount > 0 && adapter.getItem(0)?.linkURL == link && rv.childCount > 0) rv.getChildAt(0) else null
            }
            if (found == null) floors.scrollBy(0, floors.height / 2)
            found != null
        }
        return found!!
    }

    private fun toast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tv_toast)?.text?.toString()

    @Test
    fun lotteryFloorDrawsAPrizeFromTheStockLeftOncePerMember() {
        startMain()
        AppTestSupport.foreground()
        // a member draws: logged in from the mine tab first
        click(main.findViewById(R.id.rl_5))
        waitFor("the mine page") { shown().any { it.javaClass.simpleName == "MineFragment" } }
        click(shown().first { it.javaClass.simpleName == "MineFragment" }.requireView().findViewById(R.id.tv_contact))
        loginOnPage()
        main.mainRouter.openWeb("", "view/page/index.html?pageid=1908050003PG240700000002", 0)
        val js = waitForFragment<JsFragment>()
        fun lottery() = androidx.lifecycle.ViewModelProvider(js)[com.calrorix.liqws.vm.JsViewModel::class.java].uiState.value.lottery
        // the prizes and everyone's wins, then the one prize with stock left
        waitFor("the prizes and the winners") { lottery().prizeInfo.size == 3 && lottery().prizeRecords.size == 2 }
        click(pageImage(js, "raffle_true"))
        val prize = shadowOf(RuntimeEnvironment.getApplication())
        waitFor("the prize") { !lottery().isDrawing && lottery().checkId.isNotEmpty() && (prize.latestPopupWindow as? com.calrorix.liqws.popupwindow.PWPrize)?.isShowing == true }
        assertEquals("LP02", lottery().checkId)
        assertEquals(listOf(server.baseUrl() + "img/prize_banana.png"), lottery().selectedPrizeImages)
        assertEquals("138****0001", lottery().prizeRecords.first().memberName)
        // one draw a member: a second is refused with the stand-in's message
        prize.latestPopupWindow.dismiss()
        click(pageImage(js, "raffle_true"))
        waitFor("the refusal") { toast() == "您的抽奖次数已用完" }
        // my prizes
        click(pageImage(js, "raffle_record"))
        waitFor("my prizes") { (prize.latestPopupWindow as? com.calrorix.liqws.popupwindow.PWRaffleRecord)?.isShowing == true && AppTestSupport.visibleTexts(prize.latestPopupWindow.contentView).contains("进口香蕉 1kg") }
    }

    /**
     * The rest of a fresh install for the login-expired path: the HTTP layer keeps, for the JVM's life, the preferences
     * wrapper it met first (setUp replaces only UtilsSP's own), so its session snapshots would never match the app's
     * and no -999 would raise the prompt; it gets this application's preferences and is the one wrapper again, and
     * the once-per-expiry notice is unsent, as in a new process.
     */
    private fun freshLoginExpiry() {
        val held = (com.calrorix.liqws.net.base.HttpRequest::class.java.getDeclaredField("utilsSP\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>).value as com.calrorix.liqws.utils.UtilsSP
        fun field(name: String) = com.calrorix.liqws.utils.UtilsSP::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("sp").set(held, RuntimeEnvironment.getApplication().getSharedPreferences("liqunwangshang_APP_DATA", android.content.Context.MODE_PRIVATE))
        field("sInstance").set(null, held)
        com.calrorix.liqws.net.auth.MemberAutoLoginCoordinator.resetLoginExpiredDispatch()
    }

    @Test
    fun lotteryFloorAsksAGuestToLogInOnDraw() {
        freshLoginExpiry()
        startMain()
        AppTestSupport.foreground()
        main.mainRouter.openWeb("", "view/page/index.html?pageid=1908050003PG240700000002", 0)
        val js = waitForFragment<JsFragment>()
        val lottery = androidx.lifecycle.ViewModelProvider(js)[com.calrorix.liqws.vm.JsViewModel::class.java].uiState
        waitFor("the prizes") { lottery.value.lottery.prizeInfo.size == 3 }
        // the stand-in answers -999 (not logged in): the app's own prompt asks the guest to log in
        click(pageImage(js, "raffle_true"))
        fun activityOf(c: android.content.Context): android.content.Context = if (c is android.content.ContextWrapper && c !is android.app.Activity) activityOf(c.baseContext) else c
        waitFor("the login prompt") {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it.isShowing && activityOf(it.context) === main &&
                it.findViewById<android.widget.TextView>(R.id.tv_content)?.text == main.getString(R.string.message_not_login) }
        }
    }

    /** Logs in on the app's own password login page, once it shows. */
    private fun loginOnPage() {
        var page: View? = null
        waitFor("the password login page") {
            page = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.javaClass.simpleName == "LoginPasswordFragment" && it.isVisible }?.view
            page != null
        }
        page!!.findViewById<android.widget.EditText>(R.id.et_name).setText("13800000001")
        page!!.findViewById<android.widget.EditText>(R.id.et_password).setText("123456")
        page!!.findViewById<android.widget.CompoundButton>(R.id.cb_privacy).isChecked = true
        click(page!!.findViewById(R.id.btn_login))
        waitFor("the login page closing") { shown().none { it.javaClass.simpleName == "LoginFragment" } && com.calrorix.liqws.utils.UtilsSP.getInstance().isLogin }
    }

    /** The share sheet's poster is ready once its code image has come (ShareDialog's own flag, which gates sharing to Moments). */
    private fun posterReady(sheet: com.calrorix.liqws.dialog.ShareDialog) = (com.calrorix.liqws.dialog.ShareDialog::class.java
        .getDeclaredField("preparationState").apply { isAccessible = true }.get(sheet) as com.calrorix.liqws.state.share.SharePreparationState).isReady

    /** A member shares a product: the sheet gets the member's short link and its code, then WeChat is not on the device. */
    @Test
    fun sharingAProductDrawsItsPosterCodeThenAsksToInstallWeChat() {
        startMain()
        AppTestSupport.foreground()
        click(main.findViewById(R.id.rl_5))
        waitFor("the mine page") { shown().any { it.javaClass.simpleName == "MineFragment" } }
        click(shown().first { it.javaClass.simpleName == "MineFragment" }.requireView().findViewById(R.id.tv_contact))
        loginOnPage()
        main.mainRouter.openGoodsDetail("P0002", "", false)
        // the share button does nothing until the product has come
        val detail = waitForFragment<GoodsDetailFragment>()
        waitFor("the detail") { detail.requireView().findViewById<android.widget.TextView>(R.id.tv_name).text.toString() == "库尔勒香梨 1kg" }
        click(detail.requireView().findViewById(R.id.iv_share))
        var sheet: com.calrorix.liqws.dialog.ShareDialog? = null
        waitFor("the share sheet") {
            sheet = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<com.calrorix.liqws.dialog.ShareDialog>().lastOrNull { it.isShowing }
            sheet != null
        }
        // the link names the product's store and the sharing member
        val shareData = com.calrorix.liqws.dialog.ShareDialog::class.java.getDeclaredField("shareData").apply { isAccessible = true }.get(sheet) as com.calrorix.liqws.dialog.ShareData
        assertEquals("/pages/Product/Product?productid=P0002&supplierid=${MyApplication.store.ID}&ShareMemberID=M0001", shareData.shareUrl)
        // the poster shows the product at its member price; the member's link is long: the poster waits for its short link, then for its code
        assertTrue(AppTestSupport.visibleTexts(sheet!!.window!!.decorView).containsAll(listOf("库尔勒香梨 1kg", "￥15.8")))
        waitFor("the poster's code") { posterReady(sheet!!) }
        click(sheet!!.findViewById(R.id.bt_share_quan)!!)
        waitFor("the install message") { toast() == "请先安装微信" }
    }

    /** A promotion's countdown keeps its deadline when its row is bound again, here after the app was left a while. */
    @Test
    fun promotionCountdownKeepsItsDeadlineWhenTheAppComesBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        waitFor("the home page") {
            if (shown().any { it.javaClass.simpleName == "AddressSearchNoMapTencentFragment" }) main.onBackPressedDispatcher.onBackPressed()
            shown().any { it is HomeFragment }
        }
        main.mainRouter.openDiscount()
        val list = waitForFragment<DiscountFragment>().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        fun deadline() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<com.calrorix.liqws.view.CountDownView>(R.id.timer_view)?.stopTime ?: 0L
        waitFor("the first promotion's countdown") { deadline() > 0 }
        val first = deadline()
        controller.pause().stop()
        Thread.sleep(1500)
        controller.start().resume()
        waitFor("the promotions bound again") { !list.isLayoutRequested && !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(first, deadline())
    }
}
