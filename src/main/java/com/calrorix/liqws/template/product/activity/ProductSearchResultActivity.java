/*
 * Activity that pairs a keyword search box with a paged two-column product grid. While the box has
 * focus, a scroll panel shows hot-search tags and saved history. Typing requests link-word
 * suggestions, and submitting runs a paged product search. Requests go through the ProductService
 * and CartService singletons, and replies come back as EventBus posts handled by the onEvent
 * overloads. The fields keyword, pageNum, sortField and sortType are shared by every search path:
 * a new search sets pageNum to 0 before loadProducts, and the result handler moves pageNum forward
 * from the reply. Search history is kept in UserPrefs as one comma-joined string and mirrored in
 * historyKeywords.
 */
package com.calrorix.liqws.template.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.AdapterHelper;
import com.dranerel.commonbusinesslib.widget.adapter.QuickAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.flowlayout.FlowLayout;
import com.dranerel.commonbusinesslib.widget.flowlayout.TagAdapter;
import com.dranerel.commonbusinesslib.widget.flowlayout.TagFlowLayout;
import com.dranerel.commonbusinesslib.widget.flowlayout.TagView;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.FillListView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.network.api.service.CartService;
import com.dranerel.lib.network.api.service.ProductService;
import com.dranerel.lib.network.handler.ResponseErrorUtil;
import com.dranerel.lib.report.manager.ReportManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.manager.CacheManager;
import com.calrorix.liqws.template.bean.BeanProductSearchHotSearch;
import com.calrorix.liqws.template.bean.BeanProductSearchLinkWord;
import com.calrorix.liqws.template.bean.ProductSearchItemListBean;
import com.calrorix.liqws.template.bean.fakecart.FakeCartNum;
import com.calrorix.liqws.template.cart.CartActivity;
import com.calrorix.liqws.template.product.adapter.ProductSearchAdapter;
import com.calrorix.liqws.template.product.view.FilterView;
import com.calrorix.liqws.template.product.view.SortView;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A single onClick switch keyed on view id handles the back, cart, search, clear-text,
 * clear-history, history-row and delete-button clicks.
 */
public class ProductSearchResultActivity extends ApActivity implements View.OnClickListener {
    /**
     * When this extra equals EXTRA_ENTER_FROM_SEARCH, initListeners opens in search mode instead
     * of loading products; with no such extra it loads products at once.
     */
    public static final String EXTRA_ACTION = "EXTRA_ACTION";
    /**
     * Category id read once from the intent and passed unchanged with every searchProducts call,
     * alongside the keyword and sort state.
     */
    public static final String CATEGORY_IDTHIRD = "CATEGORY_IDTHIRD";
    /**
     * Supplies the box hint, which doSearch also uses as the search term when the box is submitted
     * empty.
     */
    public static final String EXTRA_HOT_SEARCH = "EXTRA_HOT_SEARCH";
    public static final String EXTRA_CATEGORY_ID = "categId";
    public static final String EXTRA_CATEGORY_NAME = "categName";
    public static final String EXTRA_ENTER_FROM_SEARCH = "ENTER_FROM_SEARCH";
    public static final String EXTRA_PRODUCT_KEYWORD = "";

    private static final String TAG = "ProductSearchResultActivity";
    /**
     * Rows requested per page; a reply with fewer rows than this is treated as the last page and
     * turns load-more off.
     */
    private static final int PAGE_SIZE = 10;

    private PtrClassicFrameLayout refreshFrame;
    private RecyclerView productRecyclerView;
    private ProductSearchAdapter productAdapter;
    private LoadMoreWrapper productWrapperAdapter;
    private TextView cartNumText;
    private ImageView cartImage;
    private TextView searchButton;
    /**
     * Paging cursor. At 0, a search is fresh: loadProducts shows the loading dialog and the result
     * replaces the grid. After each successful reply it takes the reply's startNum, and the next
     * load-more request uses that value.
     */
    private int pageNum = 0;
    /**
     * Sort state sent with every search; the sort listener replaces both values, and the defaults
     * sort on putawayTime with an empty type.
     */
    private String sortType = "";
    private String sortField = "putawayTime";
    /**
     * When true and the user is logged in, loadProducts also asks for the cart count. A successful
     * FakeCartNum event clears it, and focusing the search box sets it again.
     */
    private boolean refreshCartOnLoad = true;

    // search related
    private LinearLayout historyView;
    private ImageView clearHistoryButton;

    private EditText searchEditText;
    private ScrollView searchScrollView;
    private LinearLayout historyContainer;
    private LinearLayout hotAndHistoryContainer;
    private TagFlowLayout hotSearchFlowLayout;
    private LinearLayout hotSearchContainer;
    private View cleanButton;
    private FillListView associationListView;
    /**
     * Created on the first non-empty link-word reply and reused after that; the suggestion click
     * listener checks for null because it can still be unset.
     */
    private QuickAdapter<String> associationAdapter;

    private FilterView filterView;
    private TextView historyEmptyText;
    private SortView sortView;
    private TextView addCartText;


    /**
     * In-memory copy of the saved history, refilled from UserPrefs by loadHistory with at most ten
     * entries, newest first once saveHistory has written it.
     */
    private List<String> historyKeywords;

    /**
     * The term actually searched, read by loadProducts and pull-to-refresh; it is set from the
     * intent, by doSearch or by searchKeyword.
     */
    private String keyword;
    /**
     * Hint taken from EXTRA_HOT_SEARCH; doSearch falls back to it, possibly shortened, when the
     * box is empty on submit.
     */
    private String hintKeyword;
    private String categoryIdThird;

    private RelativeLayout noProductView;

    /**
     * The order matters here: initViews must bind every view before the refresh frame, history
     * rows and listeners use them. The hot-search reply arrives later as an event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_product_search);
        initViews();
        initRefreshFrame();
        requestHotSearch();
        refreshHistoryView();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the onEvent handlers only receive posts
        // while the activity is in the foreground.
        EventBus.getDefault().register(this);

        // The badge only becomes visible after a successful count, so on resume the count is
        // refreshed only if it was already showing.
        if (cartNumText.getVisibility() == View.VISIBLE) {
            CartService.getInstance().requestCartNum();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds views, reads the keyword, category and hint extras, builds the grid adapter chain and
     * attaches text, tag and click listeners; it starts no product search itself.
     */
    private void initViews() {
        filterView = new FilterView(this);
        findViewById(R.id.backView).setOnClickListener(this);
        cartNumText = (TextView) findViewById(R.id.text_cart_num);
        cartImage = (ImageView) findViewById(R.id.iv_product_car);
        searchButton = (TextView) findViewById(R.id.tv_search);
        addCartText = (TextView) findViewById(R.id.cartAddTV);

        // A missing extra leaves keyword null, and that value goes into the first search as it is.
        keyword = getIntent().getStringExtra(EXTRA_PRODUCT_KEYWORD);
        categoryIdThird = getIntent().getStringExtra(CATEGORY_IDTHIRD);

        historyView = (LinearLayout) findViewById(R.id.showHistoryView);
        clearHistoryButton = (ImageView) findViewById(R.id.clearHistoryBtn);

        searchEditText = (EditText) findViewById(R.id.searchKeywordET);
        historyEmptyText = (TextView) findViewById(R.id.tv_history_data);
        if (!TextUtils.isEmpty(keyword)) {
            searchEditText.setText(keyword);
        }
        // Without this extra the box keeps its layout hint; an empty value gets the generic input
        // prompt instead.
        if (getIntent().hasExtra(EXTRA_HOT_SEARCH)) {
            hintKeyword = getIntent().getStringExtra(EXTRA_HOT_SEARCH);
            if (TextUtils.isEmpty(hintKeyword)) {
                searchEditText.setHint(getString(R.string.product_search_input_keyword));
            } else {
                searchEditText.setHint(hintKeyword);
            }
        }

        historyKeywords = new ArrayList<>();
        clearHistoryButton.setOnClickListener(this);

        sortView = new SortView(this);

        productRecyclerView = (RecyclerView) findViewById(R.id.productRV);
        // The product adapter is wrapped by LoadMoreWrapper, and the wrapper is what the
        // RecyclerView holds, so later change notifications go to the wrapper.
        productAdapter = new ProductSearchAdapter(context, new ArrayList<>());
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        productRecyclerView.setLayoutManager(manager);
        productWrapperAdapter = new LoadMoreWrapper<>(productAdapter);
        productWrapperAdapter.initLoadMoreView(context);
        productWrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is ignored while pageNum is still 0, so it does not fire a second
                // request before the first page's reply has set the cursor.
                if (pageNum != 0) {
                    loadProducts();
                }
            }
        });
        productRecyclerView.setAdapter(productWrapperAdapter);

        searchScrollView = (ScrollView) findViewById(R.id.searchSV);
        historyContainer = (LinearLayout) findViewById(R.id.historyLL);
        hotSearchFlowLayout = (TagFlowLayout) findViewById(R.id.hotSearchTL);
        hotSearchContainer = (LinearLayout) findViewById(R.id.showHotSearchView);
        hotSearchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each hot tag carries its word as its view tag, set by the adapter in
                // onEvent(BeanProductSearchHotSearch), and a tap searches that word right away.
                searchKeyword((String) view.getTag());
                LogUtil.log("position:" + position);
                ReportManager.getInstance().reportEvent(String.format("", (position + 1)), UserPrefs.getUserId());
                return true;
            }
        });
        cleanButton = findViewById(R.id.searchCleanIV);
        cleanButton.setOnClickListener(this);
        associationListView = (FillListView) findViewById(R.id.searchAssociationLV);
        hotAndHistoryContainer = (LinearLayout) findViewById(R.id.hotAndHistoryLL);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear icon's space reserved, so the box
                // width does not change as text appears.
                cleanButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field trimmed, so a box holding only spaces counts as empty and
                // brings back the hot and history area.
                String keyWords = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(keyWords)) {
                    hotAndHistoryContainer.setVisibility(View.VISIBLE);
                    associationListView.setVisibility(View.GONE);
                } else {
                    // Each edit sends a suggestion request. The reply is shown by
                    // onEvent(BeanProductSearchLinkWord), which hides the hot and history area.
                    ProductService.getInstance().requestLinkWords(keyWords);
                }
            }
        });

        noProductView = (RelativeLayout) findViewById(R.id.re_no_product_data);
        filterView.setOnFilterListener(new FilterView.OnFilterListener() {
            @Override
            public void onFilter() {
                ToastUtil.show(context, "");
            }
        });

        searchButton.setOnClickListener(this);
        cartImage.setOnClickListener(this);
    }

    /**
     * Pull-to-refresh restarts the current search at page 0 with the current keyword, category and
     * sort. It calls the service directly, so unlike loadProducts it shows no loading dialog and
     * asks for no cart count.
     */
    private void initRefreshFrame() {
        refreshFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrameView);
        final PtrHeader header = PtrHeaderFactory.createHeader(context, refreshFrame);
        refreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 0;
                ProductService.getInstance().searchProducts(keyword, categoryIdThird, sortField, sortType, pageNum, PAGE_SIZE);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, productRecyclerView, header);
            }
        });
        refreshFrame.disableWhenHorizontalMove(true);
        refreshFrame.setHeaderView(header.getView());
        refreshFrame.addPtrUIHandler(header.getPtrUIHandler());
        // The refresh fires on release rather than mid-pull, and the header stays shown until
        // onEvent(ProductSearchItemListBean) calls refreshComplete.
        refreshFrame.setPullToRefresh(false);
        refreshFrame.setKeepHeaderWhenRefresh(true);
    }


    /**
     * Picks the starting mode and then attaches the focus, editor-action, sort and suggestion
     * listeners. EXTRA_ENTER_FROM_SEARCH opens search mode (focused box, history, keyboard), no
     * action extra loads products, and any other action value does neither.
     */
    public void initListeners() {
        if (getIntent().hasExtra(EXTRA_ACTION)) {
            if (getIntent().getStringExtra(EXTRA_ACTION).equals(EXTRA_ENTER_FROM_SEARCH)) {
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                searchScrollView.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);

                cartImage.setVisibility(View.GONE);
                cartNumText.setVisibility(View.GONE);

                loadHistory();
                refreshHistoryView();
                if (historyKeywords.size() == 0) {
                    clearHistoryButton.setVisibility(View.GONE);
                } else {
                    clearHistoryButton.setVisibility(View.VISIBLE);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // isActive without an argument reports whether any view is the input method's
                // current target; the keyboard is requested only when none is.
                boolean isOpen = imm.isActive();
                if (!isOpen) {
                    imm.showSoftInput(searchEditText, 0);
                }
            }
        } else {
            // Entering without an action searches at once with the keyword and category from the
            // intent.
            loadProducts();
            searchButton.setVisibility(View.GONE);

            cartImage.setVisibility(View.VISIBLE);
        }

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus switches to search mode: cart icon and badge hidden, search button
                // and history panel shown, and the cart count marked to refresh on the next load.
                if (hasFocus) {
                    refreshCartOnLoad = true;
                    cartImage.setVisibility(View.GONE);
                    cartNumText.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                    searchScrollView.setVisibility(View.VISIBLE);
                    loadHistory();
                    refreshHistoryView();
                    if (historyKeywords.size() == 0) {
                        clearHistoryButton.setVisibility(View.GONE);
                    } else {
                        clearHistoryButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Losing focus hides the panel and restores the cart icon. The count badge
                    // stays hidden until the next successful FakeCartNum event shows it.
                    searchScrollView.setVisibility(View.GONE);
                    cartImage.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.GONE);

                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is consumed; any other action returns false
                // and falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    flag = true;
                }
                return flag;
            }
        });
        sortView.setOnSortListener(new SortView.OnSortListener() {
            @Override
            public void onSort(String sortTyped, String sortFielded) {

                // The sort bar's filter entry opens the filter view and leaves the current results
                // and sort untouched.
                if (sortTyped.equals("FILTER")) {
                    filterView.show();
                } else {

                    sortType = sortTyped;
                    sortField = sortFielded;

                    // Clears the grid and restarts at page 0, so rows sorted the old way are not
                    // mixed with the new order.
                    productAdapter.clear();
                    productWrapperAdapter.notifyDataSetChanged();
                    pageNum = 0;
                    loadProducts();
                }
            }
        });
        associationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (associationAdapter != null) {
                    // Filling the box fires the text watcher, which sends one more suggestion
                    // request before doSearch runs the search.
                    searchEditText.setText(associationAdapter.getItem(position));
                    ReportManager.getInstance().reportEvent(String.format("", (position + 1)), UserPrefs.getUserId());
                    doSearch();
                }
            }
        });
    }

    /**
     * Rebuilds the history rows from storage on each call. Each row's tag is a HistoryItem for
     * onClick, and its delete button's tag is the bare keyword. onClick matches the row by the id
     * historyRL.
     */
    private void refreshHistoryView() {
        loadHistory();
        historyContainer.removeAllViews();
        if (historyKeywords.size() > 0) {
            historyView.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
            historyEmptyText.setVisibility(View.GONE);
            int i = 1;
            // The loop variable shadows the keyword field; the field itself is not touched here.
            for (String keyword : historyKeywords) {
                View view = View.inflate(this, R.layout.module_product_search_history, null);
                TextView textView = (TextView) view.findViewById(R.id.historyTV);
                textView.setText(keyword);
                view.setTag(new HistoryItem(i, keyword));
                i++;
                view.setOnClickListener(this);
                View delBtn = view.findViewById(R.id.delBtn);
                delBtn.setTag(keyword);
                delBtn.setOnClickListener(this);
                historyContainer.addView(view);
            }
        } else {
            // With no history the section stays visible and shows the empty-text message in place
            // of rows.
            historyView.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
            historyEmptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tagged with TAG so that onEvent(BeanProductSearchHotSearch) handles only replies that match
     * this request.
     */
    private void requestHotSearch() {
        ProductService.getInstance().requestHotSearch(1, TAG);
    }

    /**
     * Shows the loading dialog only for page 0, so load-more appends quietly. A logged-out user's
     * badge is hidden, and a logged-in user gets a count request only while refreshCartOnLoad is
     * set. The reply arrives in onEvent(ProductSearchItemListBean).
     */
    private void loadProducts() {
        if (pageNum == 0) {
            showLoading();
        }
        if (!UserPrefs.isLogin()) {
            cartNumText.setVisibility(View.GONE);
        } else if (refreshCartOnLoad) {
            CartService.getInstance().requestCartNum();
        }
        ProductService.getInstance().searchProducts(keyword, categoryIdThird, sortField, sortType, pageNum, PAGE_SIZE);
    }

    /**
     * Handles every page reply, whether from loadProducts or pull-to-refresh. Page 0 replaces the
     * grid, later pages append to it, and load-more, the cursor and the empty view are then
     * updated.
     */
    public void onEvent(ProductSearchItemListBean bean) {
        dismissLoading();
        if (refreshFrame != null) {
            refreshFrame.refreshComplete();
        }
        if (bean.isSuccessCode()) {
            if (bean.data != null) {
                // pageNum still reads 0 here for a fresh search, because this handler only changes
                // it after adding the rows.
                if (pageNum == 0) {
                    productAdapter.clear();
                }
                productAdapter.addAll(bean.data.list);
                productWrapperAdapter.notifyDataSetChanged();
                // Example: with PAGE_SIZE 10, a reply of 10 rows keeps load-more on, while a reply
                // of 7 rows is taken as the last page and turns it off.
                if (bean.data.list != null && bean.data.list.size() >= PAGE_SIZE) {
                    productWrapperAdapter.setLoadMoreEnabled(true);
                } else {
                    productWrapperAdapter.setLoadMoreEnabled(false);
                }
                // The reply's startNum becomes the cursor that the next load-more request sends.
                pageNum = bean.data.startNum;
            }
            // The empty view follows the adapter's total count rather than this page's size, so an
            // empty later page does not hide rows already shown.
            if (productAdapter.getItemCount() == 0) {
                noProductView.setVisibility(View.VISIBLE);
            } else {
                noProductView.setVisibility(View.GONE);
            }

        } else {
            // On failure load-more is switched off so the footer stops asking; pull-to-refresh or
            // a new search starts paging again.
            ToastUtil.showError(context, getString(R.string.text_network_error));
            productWrapperAdapter.setLoadMoreEnabled(false);
        }
    }

    /**
     * Only replies that match TAG are handled. A failed or empty list hides the whole hot-search
     * section.
     */
    public void onEvent(BeanProductSearchHotSearch bean) {
        if (bean != null && bean.isEquals(TAG)) {
            if (bean.isSuccessCode() && bean.data != null && bean.data.length > 0) {
                // Each tag view stores its word as its tag, which onTagClick reads back to run the
                // search.
                hotSearchFlowLayout.setAdapter(new TagAdapter<String>(bean.data) {
                    @Override
                    public View getView(TagView tagView, FlowLayout parent, int position, String hotWord) {
                        TextView attr = (TextView) View.inflate(ProductSearchResultActivity.this, R.layout.dist_hot_search_tv, null);
                        attr.setTag(hotWord);
                        attr.setText(hotWord);
                        return attr;
                    }
                });
                hotSearchContainer.setVisibility(View.VISIBLE);
            } else {
                hotSearchContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any link-word reply, even an empty or failed one, switches the panel from hot and history to
     * the suggestion list. Failure or no words just empties the list if an adapter exists.
     */
    public void onEvent(BeanProductSearchLinkWord bean) {
        if (bean.isSuccessCode() && bean.data != null && bean.data.length > 0) {
            if (associationAdapter == null) {
                associationAdapter = new QuickAdapter<String>(this, R.layout.product_search_association_list_item) {
                    @Override
                    protected void convert(AdapterHelper helper, String item) {
                        helper.setText(R.id.textView, item);
                    }
                };
                associationListView.setAdapter(associationAdapter);
            }
            // replaceAll drops the earlier suggestions, so only the words for the latest reply are
            // shown.
            associationAdapter.replaceAll(Arrays.asList(bean.data));
        } else if (associationAdapter != null) {
            associationAdapter.clear();
        }
        hotAndHistoryContainer.setVisibility(View.GONE);
        associationListView.setVisibility(View.VISIBLE);
    }

    /**
     * A success shows the count and clears refreshCartOnLoad, so later page loads skip the extra
     * count request until the box gains focus again.
     */
    public void onEvent(FakeCartNum fakeCartNum) {
        if (fakeCartNum != null) {
            if (fakeCartNum.isSuccessCode()) {
                refreshCartOnLoad = false;
                cartNumText.setVisibility(View.VISIBLE);
                cartNumText.setText("" + fakeCartNum.data);
            } else {
                ResponseErrorUtil.parseError(fakeCartNum);
            }
        }
    }

    /**
     * Reacts only to add-to-cart replies whose extra is ADD_CART_SEARCH; other BaseResponse posts
     * are ignored.
     */
    public void onEvent(BaseResponse bean) {
        if (bean != null && "ADD_CART_SEARCH".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                addCartText.setVisibility(View.VISIBLE);
                Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim_top);
                addCartText.startAnimation(mAnimation);
                // Attached right after startAnimation on the same thread, so it still gets the end
                // callback. On end the floating text hides and the count is re-requested so the
                // badge shows the new total.
                mAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        addCartText.setVisibility(View.GONE);
                        CartService.getInstance().requestCartNum();
                    }
                });
            } else {
                ToastUtil.show(context, ResponseErrorUtil.parseError(bean));
            }
        }
    }

    /**
     * Submits the box text, falling back to the hint when the box is empty. Nothing is searched if
     * both are empty, but the keyboard is still hidden.
     */
    private void doSearch() {
        keyword = searchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // When the hint begins with the product_search_everyone text, its first six characters
            // are cut off and the rest is searched. hintKeyword keeps the shortened value, so a
            // later empty submit cuts again only if it still starts with that text.
            if (hintKeyword != null && hintKeyword.startsWith(getString(R.string.product_search_everyone))) {
                hintKeyword = hintKeyword.substring(6);
            }
            keyword = hintKeyword;
        }
        if (!TextUtils.isEmpty(keyword)) {
            // A new search saves history, resets paging and the sort bar, and closes the panel.
            // Clearing focus fires the focus listener, which restores the cart icon.
            saveHistory(keyword);
            pageNum = 0;
            sortView.reset();
            loadProducts();
            searchScrollView.setVisibility(View.GONE);
            searchEditText.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * History rows and their delete buttons share this listener with the toolbar views; they are
     * told apart by id, and each carries its data in its tag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchCleanIV:
                searchEditText.setText("");
                break;
            case R.id.backView:
                finish();
                break;
            case R.id.iv_product_car:
                if (UserPrefs.isLogin()) {
                    startActivity(new Intent(this, CartActivity.class));
                } else {
                    // Opens login with request code 1000; onActivityResult re-requests the cart
                    // count for that code whatever the result code.
                    CacheManager.startLogin(this, 1000);
                }
                break;
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.historyRL:
                // The row's HistoryItem tag supplies the keyword, and the search runs the same way
                // as a hot-tag tap.
                searchKeyword(((HistoryItem) view.getTag()).keyword);
                break;
            case R.id.delBtn:
                // the delete button is tagged with the keyword itself
                removeHistory((String) view.getTag());
                break;
            case R.id.clearHistoryBtn:
                // Saving an empty history makes readHistory return no entries, so the redraw shows
                // the empty message.
                UserPrefs.saveSearchHistory("");
                loadHistory();
                refreshHistoryView();
                break;
        }
    }

    /**
     * Searches a given term from a hot tag or history row without reading the box. It saves
     * history, writes the term into the box, restarts at page 0 and scrolls the grid to the top
     * before closing the panel.
     */
    private void searchKeyword(String search) {
        saveHistory(search);
        keyword = search;
        // setText fires the text watcher, which sends a suggestion request for this term as well.
        searchEditText.setText(keyword);
        pageNum = 0;
        sortView.reset();
        loadProducts();
        productRecyclerView.scrollToPosition(0);
        searchScrollView.setVisibility(View.GONE);
        searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Refills historyKeywords from storage and keeps at most the first ten entries; saveHistory
     * and removeHistory write back from this list.
     */
    private void loadHistory() {
        historyKeywords.clear();
        String[] keywords = readHistory();
        for (int i = 0; i < keywords.length && i < 10; i++) {
            historyKeywords.add(keywords[i]);
        }
    }

    private String[] readHistory() {
        String history = UserPrefs.getSearchHistory();
        // Empty or missing history yields an empty array, because splitting an empty string would
        // give one empty entry.
        return TextUtils.isEmpty(history) ? new String[0] : history.split(",");

    }

    /**
     * Moves the value to the front of historyKeywords, dropping an earlier copy, and stores the
     * list joined with commas. Example: with list [a, b], saving b gives [b, a] and stores b,a.
     */
    private void saveHistory(String value) {
        LogUtil.d("mess", "value:" + value + ",list:" + UserPrefs.getSearchHistory());
        if (!TextUtils.isEmpty(value)) {
            int size = historyKeywords.size();
            // With an empty in-memory list only the value itself is stored, and historyKeywords
            // stays empty until the next loadHistory reads it back.
            if (size == 0) {
                UserPrefs.saveSearchHistory(value);
            } else {
                LogUtil.d("mess", "contains:" + historyKeywords.contains(value));
                if (historyKeywords.contains(value)) {
                    historyKeywords.remove(value);
                }
                historyKeywords.add(0, value);
                StringBuilder builder = new StringBuilder();
                int tempSize = historyKeywords.size();
                for (int i = 0; i < tempSize; i++) {
                    builder.append(historyKeywords.get(i)).append(",");
                }
                // The substring drops the comma that the loop appends after the last entry.
                UserPrefs.saveSearchHistory(builder.toString().substring(0, builder.length() - 1));
            }
        }
    }

    /**
     * Removes the matching entry, stores the rest joined with commas and no trailing comma, then
     * redraws the rows. Removing the last entry stores an empty string, which reads back as no
     * history.
     */
    private void removeHistory(String value) {
        if (historyKeywords.contains(value)) {
            historyKeywords.remove(value);
        }
        StringBuilder builder = new StringBuilder();
        int tempSize = historyKeywords.size();
        for (int i = 0; i < tempSize; i++) {
            builder.append(historyKeywords.get(i));
            if (i < tempSize - 1) {
                builder.append(",");
            }
        }
        UserPrefs.saveSearchHistory(builder.toString());
        refreshHistoryView();
    }

    /**
     * Only the login request code 1000 is handled, and the count is refreshed whether or not the
     * login succeeded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            CartService.getInstance().requestCartNum();
        }
    }

    /**
     * Tag object for a history row, holding its 1-based position in the list and its keyword;
     * onClick reads only the keyword.
     */
    public class HistoryItem {
        int position = 1;
        String keyword;

        public HistoryItem(int index, String keyword) {
            this.position = index;
            this.keyword = keyword;
        }

    }

}
