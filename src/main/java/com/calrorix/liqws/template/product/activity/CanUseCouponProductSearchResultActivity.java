/*
 * Lists the products that a coupon, or an activity, can be used with, in a paged two-column grid,
 * and offers a keyword search over them with history, hot-search tags and typed suggestions.
 * ProductApi calls only send requests; their results come back as EventBus events to the onEvent
 * methods, which fill the grid, the hot tags or the suggestion list. startNum and searchKeyword
 * are shared by every search path and are sent with each page request. The history is a
 * comma-joined string in UserPrefs, copied into historyList by loadHistory before the history
 * views are rebuilt.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerViewHolder;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.flowlayout.FlowLayout;
import com.dranerel.commonbusinesslib.widget.flowlayout.TagFlowLayout;
import com.dranerel.commonbusinesslib.widget.flowlayout.TagView;
import com.dranerel.commonbusinesslib.widget.view.FillListView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.module.product.api.ProductApi;
import com.dranerel.lib.report.agent.ReportAgent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.BeanProductSearchHotSearch;
import com.calrorix.liqws.template.bean.BeanProductSearchItemList;
import com.calrorix.liqws.template.bean.BeanProductSearchLinkWord;
import com.calrorix.liqws.template.bean.BeanUserCoupon;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.product.view.SortView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 产品搜索结果
 */
public class CanUseCouponProductSearchResultActivity extends ApActivity implements View.OnClickListener {
    /**
     * Also sent as the tag of the hot-search request, so onEvent(BeanProductSearchHotSearch) can
     * ignore responses whose tag differs.
     */
    private static final String TAG = "ProductSearchResultActivity";
    public static final String EXTRA_QUERY_TEXT = "qryText";
    public static final String EXTRA_CATEG_ID = "categId";
    public static final String EXTRA_SECOND_CATEG_ID = "secondCategId";
    /**
     * When this extra equals ACTION_FROM_SEARCH, setupListeners focuses the search box, shows the
     * history panel and opens the keyboard as soon as the screen opens.
     */
    public static final String EXTRA_ACTION_KEY = "EXTRA_ACTION";
    public static final String ACTION_FROM_SEARCH = "ENTER_FROM_SEARCH";
    public static final String EXTRA_HOT_SEARCH_KEY = "EXTRA_HOT_SEARCH";

    /**
     * A returned page holding at least this many items keeps load-more enabled; a shorter page
     * ends paging.
     */
    private static final int   PAGE_SIZE     = 10;
    /**
     * Offset sent with each page request. Zero marks a first page: loadProducts shows the spinner
     * and onEvent clears the grid before adding. After each page it takes the startNum the server
     * returns.
     */
    private             int   startNum      = 0;
    /**
     * Empty until a search runs, so the first load from onCreate sends an empty keyword.
     */
    private             String searchKeyword = "";

    /**
     * Both sort values are passed to either search call; sortParam is never assigned here, so it
     * goes out as null.
     */
    private String sortOrder = "UP";
    private String sortParam;

    private RecyclerView productRecyclerView;
    private EditText    searchEditText;
    private TextView    noDataText;
    private SearchProductAdapter     productAdapter;
    private LoadMoreWrapper wrapperAdapter;
    /**
     * In-memory copy of at most 10 stored keywords, newest first, refilled by loadHistory.
     */
    private   List<String>             historyList;
    private   ScrollView               searchScrollView;
    private   View                     clearSearchView;
    private   TagFlowLayout            hotSearchFlowLayout;
    private   ImageView                clearHistoryButton;
    private   LinearLayout             historyContainer;
    private   LinearLayout             historyLayout;
    private   LinearLayout             hotSearchContainer;
    private String                   hotSearchHint;
    private FillListView             associationListView;
    private LinearLayout             hotAndHistoryLayout;
    /**
     * reset() is called before every new keyword search.
     */
    private   SortView                 historyHelper;
    private com.dranerel.commonbusinesslib.widget.adapter.ListCommonAdapter<String> associationAdapter;

    private String activityId = "";//活动ID
    private String activityTitle = "";//活动Title
    /**
     * Chooses which extras initIntentData reads and which ProductApi search loadProducts calls;
     * anything other than 0 is treated as activity mode.
     */
    private int searchType = 0;//搜索类型，0：优惠券，1：活动搜索
    private TextView tv_couponTitle;//优惠券标题
    private TextView tv_canUse;
    /**
     * Set only when searchType is 0; the title, the coupon code in the request and the
     * empty-result text all read it in that mode.
     */
    private BeanUserCoupon.CouponItem dataItem;//从外部传过来的优惠券Item

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.can_use_coupon_product_search_result_activity_template);
        // Views must exist before bindCouponTitle, and the intent data must be read before both
        // the title binding and the first loadProducts, which need the title, the activityId or
        // the coupon.
        initViews();
        initIntentData();
        bindCouponTitle();
        loadProducts();
        requestHotSearch();
        refreshHistoryViews();
        setupListeners();
    }

    /**
     * 从Intent中对数据初始化
     */
    private void initIntentData() {
        // A missing extra gives 0, which means coupon mode.
        searchType = getIntent().getIntExtra("searchType",0);
        if(searchType != 0){
            activityId = getIntent().getStringExtra("activityId");
            activityTitle = getIntent().getStringExtra("activityTitle");
        }else{
            dataItem = getIntent().getParcelableExtra("DATA");
        }
    }

    /**
     * 赋值优惠券标题
     */
    private void bindCouponTitle() {
        // Activity mode shows the activity title; coupon mode shows the title of the coupon passed
        // in as DATA.
        tv_couponTitle.setText(searchType != 0 ? activityTitle : dataItem.title);
        tv_canUse.setText(searchType != 0?this.getString(R.string.product_below_can_part):this.getString(R.string.product_below_can_use));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only between onResume and onPause, so search, hot-search and
        // suggestion events are delivered only while the screen is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        this.findViewById(R.id.cancelView).setOnClickListener(this);

        tv_canUse = (TextView) this.findViewById(R.id.tv_can_use);
        tv_couponTitle = (TextView) this.findViewById(R.id.tv_coupon_name);

        historyContainer = (LinearLayout) findViewById(R.id.showHistoryView);
        clearHistoryButton = (ImageView) findViewById(R.id.clearHistoryBtn);
        searchEditText = (EditText) findViewById(R.id.searchKeywordET);
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchEditText.setText(searchKeyword);
        }
        // The hint is also kept as the keyword submitSearch falls back to when the box is empty.
        if (getIntent().hasExtra(EXTRA_HOT_SEARCH_KEY)) {
            hotSearchHint = getIntent().getStringExtra(EXTRA_HOT_SEARCH_KEY);
            searchEditText.setHint(hotSearchHint);
        }

        historyList = new ArrayList<String>();
        clearHistoryButton.setOnClickListener(this);

        historyHelper = new SortView(this);

        noDataText = (TextView) findViewById(R.id.noDataTV);
        productRecyclerView = (RecyclerView) findViewById(R.id.productRV);
        productAdapter = new SearchProductAdapter(mContext, R.layout.common_product_grid_item, new ArrayList<ProductItem>());
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        productRecyclerView.setLayoutManager(layoutManager);
        // The wrapper adds a load-more footer around productAdapter, so after a change the
        // wrapper, not the inner adapter, is notified.
        wrapperAdapter = new LoadMoreWrapper(productAdapter);
        wrapperAdapter.setLoadMoreView(mContext); //设置加载更多
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While startNum is still 0 no page has set an offset yet, so scroll-triggered
                // load-more calls are ignored.
                if (startNum != 0) {
                    loadProducts();
                }
            }
        });
        productRecyclerView.setAdapter(wrapperAdapter);

        searchScrollView = (ScrollView) findViewById(R.id.searchSV);
        historyLayout = (LinearLayout) findViewById(R.id.historyLL);
        hotSearchFlowLayout = (TagFlowLayout) findViewById(R.id.hotSearchTL);
        hotSearchContainer = (LinearLayout) findViewById(R.id.showHotSearchView);
        hotSearchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each hot-search tag view carries its keyword as its tag, set in the hot-search
                // adapter's getView.
                performSearch((String) view.getTag());
                LogUtil.debug("position:" + position);
                // The report id is built from the one-based position, e.g. the first tag (position
                // 0) reports "11006.1.1".
                ReportAgent.getInstance().reportEvent(String.format("11006.1.%d", position + 1), UserPrefs.getReportExtra());
                return true;
            }
        });

        clearSearchView = findViewById(R.id.searchCleanIV);
        clearSearchView.setOnClickListener(this);

        associationListView = (FillListView) findViewById(R.id.searchAssociationLV);
        hotAndHistoryLayout = (LinearLayout) findViewById(R.id.hotAndHistoryLL);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the layout does not
                // shift as text is typed.
                clearSearchView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank box brings back the hot and history panel. Any other text requests
                // suggestions, which arrive in onEvent(BeanProductSearchLinkWord); that handler is
                // what hides the panel and shows the list. Programmatic setText calls also pass
                // through here.
                String keyword = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    hotAndHistoryLayout.setVisibility(View.VISIBLE);
                    associationListView.setVisibility(View.GONE);
                } else {
                    ProductApi.getInstance().getSearchLinkWords(keyword);
                }
            }
        });
    }

    public void setupListeners() {
        // getStringExtra is called only after hasExtra succeeds.
        if (getIntent().hasExtra(EXTRA_ACTION_KEY) && getIntent().getStringExtra(EXTRA_ACTION_KEY).equals(ACTION_FROM_SEARCH)) {
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            searchScrollView.setVisibility(View.VISIBLE);
            loadHistory();
            refreshHistoryViews();
            if (historyList.size() == 0) {
                clearHistoryButton.setVisibility(View.GONE);
            } else {
                clearHistoryButton.setVisibility(View.VISIBLE);
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no argument asks whether any view is served by the input method; the
            // keyboard is shown only when none is.
            boolean isOpen = imm.isActive();
            if (!isOpen) {
                imm.showSoftInput(searchEditText, 0);
            }
        }

        // Gaining focus opens the search panel with freshly read history; losing it hides the
        // panel. submitSearch and performSearch clear focus to close the panel this way.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchScrollView.setVisibility(View.VISIBLE);
                    loadHistory();
                    refreshHistoryViews();
                    if (historyList.size() == 0) {
                        clearHistoryButton.setVisibility(View.GONE);
                    } else {
                        clearHistoryButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchScrollView.setVisibility(View.GONE);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    handled = true;
                }
                return handled;
            }
        });
        associationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                if (associationAdapter != null) {
                    // Putting the suggestion in the box first matters because submitSearch reads
                    // its keyword from the box.
                    searchEditText.setText(associationAdapter.getItem(position));
                    ReportAgent.getInstance().reportEvent(String.format("11006.2.%d", position + 1), UserPrefs.getReportExtra());
                    submitSearch();
                }
            }
        });
    }

    /**
     * Rebuilds the history rows from storage. Each row is tagged with a HistoryTag numbered from
     * 1, and its delete button with the bare keyword; both route their clicks to onClick. With no
     * history, both the section and its clear button are hidden.
     */
    private void refreshHistoryViews() {
        loadHistory();
        historyLayout.removeAllViews();
        if (historyList.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
            int index = 1;
            for (String keyword : historyList) {
                View view = View.inflate(this, R.layout.module_product_search_history, null);
                TextView textView = (TextView) view.findViewById(R.id.historyTV);
                textView.setText(keyword);
                view.setTag(new HistoryTag(index, keyword));
                ++index;
                view.setOnClickListener(this);
                View delBtn = view.findViewById(R.id.delBtn);
                delBtn.setTag(keyword);
                delBtn.setOnClickListener(this);
                historyLayout.addView(view);
            }
        } else {
            historyContainer.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.GONE);
        }
    }

    private void requestHotSearch() {
        // TAG goes with the request so the matching event can be recognized when it returns.
        ProductApi.getInstance().getHotSearch(1, TAG);
    }

    private void loadProducts() {
        // The spinner is shown only for a first page; onEvent(BeanProductSearchItemList) dismisses
        // it whether the call succeeded or failed.
        if (startNum == 0) {
            showLoading();
        }
        if(searchType != 0){
            //活动搜索
            ProductApi.getInstance().searchActivityProducts(activityId,"",searchKeyword, sortOrder, sortParam, startNum, PAGE_SIZE);
        }else{
            //优惠券搜索
            ProductApi.getInstance().searchCouponProducts(sortOrder, sortParam, startNum, PAGE_SIZE, dataItem.couponCode, searchKeyword);
        }
    }

    /**
     * A first page replaces the grid; later pages append. A page of 10 items keeps load-more on,
     * one of 7 turns it off. On failure a toast is shown and paging stops; the spinner is
     * dismissed either way.
     */
    public void onEvent(BeanProductSearchItemList bean) {
        if (bean.isSuccessCode()) {
            if (bean.data != null) {
                if (startNum == 0) {
                    productAdapter.clear();
                }
                productAdapter.addAll(bean.data.list);
                wrapperAdapter.notifyDataSetChanged();
                if (bean.data.list != null && bean.data.list.size() >= PAGE_SIZE) {
                    wrapperAdapter.setLoadMoreEnabled(true); //有更多的
                } else {
                    wrapperAdapter.setLoadMoreEnabled(false); //最后一页
                }
                // The offset for the next page comes from the response rather than being computed
                // here.
                startNum = bean.data.startNum;
            }
            if (productAdapter.getItemCount() == 0) {
                noDataText.setVisibility(View.VISIBLE);
                // The empty message names the activity title in activity mode and the coupon title
                // otherwise.
                noDataText.setText(this.getString(R.string.can_use_coupon_product_search_empty,searchType != 0?activityTitle:dataItem.title));
            } else {
                noDataText.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(mContext, this.getString(R.string.text_network_error));
            wrapperAdapter.setLoadMoreEnabled(false);
        }
        dismissLoading();
    }

    public void onEvent(BeanProductSearchHotSearch bean) {
        // Hot-search responses carrying another tag belong to other requesters and are skipped
        // entirely.
        if (bean != null && bean.isEquals(TAG)) {
            // An empty or failed response hides the whole hot-search section instead of showing an
            // empty tag area.
            if (bean.isSuccessCode() && bean.data != null && bean.data.length > 0) {
                hotSearchFlowLayout.setAdapter(new com.dranerel.commonbusinesslib.widget.flowlayout.FlowTagAdapter<String>(bean.data) {
                    @Override
                    public View getView(TagView parent, FlowLayout flowLayout, int pos, String keyword) {
                        TextView textView = (TextView) View.inflate(CanUseCouponProductSearchResultActivity.this, R.layout.dist_hot_search_tv, null);
                        textView.setTag(keyword);
                        textView.setText(keyword);
                        return textView;
                    }
                });
                hotSearchContainer.setVisibility(View.VISIBLE);
            } else {
                hotSearchContainer.setVisibility(View.GONE);
            }
        }
    }

    public void onEvent(BeanProductSearchLinkWord bean) {
        // The suggestion adapter is created on the first non-empty result and reused afterwards,
        // with its contents replaced each time. An empty or failed result clears it, and the list
        // is still shown in place of the hot and history panel.
        if (bean.isSuccessCode() && bean.data != null && bean.data.length > 0) {
            if (associationAdapter == null) {
                associationAdapter = new com.dranerel.commonbusinesslib.widget.adapter.ListCommonAdapter<String>(this, R.layout.product_search_association_list_item) {
                    @Override
                    protected void convert(com.dranerel.commonbusinesslib.widget.adapter.ListViewHelper helper, String item) {
                        helper.setText(R.id.textView, item);
                    }
                };
                associationListView.setAdapter(associationAdapter);
            }
            associationAdapter.replaceAll(Arrays.asList(bean.data));
        } else {
            if (associationAdapter != null) {
                associationAdapter.clear();
            }
        }
        hotAndHistoryLayout.setVisibility(View.GONE);
        associationListView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the trimmed box text. If that is empty, the hint is used instead, after dropping a
     * fixed-length leading part when the hint starts with the product_search_everyone string. If
     * there is still no keyword, nothing is loaded, but the keyboard is hidden anyway.
     */
    private void submitSearch() {
        searchKeyword = searchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            if (hotSearchHint != null) {
                if(hotSearchHint.startsWith(getString(R.string.product_search_everyone))) {
                    hotSearchHint = hotSearchHint.substring(6);
                }
            }
            searchKeyword = hotSearchHint;
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            // The keyword is saved to history first; resetting startNum to 0 then makes the new
            // results replace the old grid instead of being appended.
            saveHistory(searchKeyword);
            startNum = 0;
            historyHelper.reset();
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clear button is matched by identity; all other clickable views are matched by id.
        if (v == clearHistoryButton) {
            // Storing an empty string makes readHistory return an empty array, which leaves the
            // history empty.
            UserPrefs.saveSearchHistory("");
            loadHistory();
            refreshHistoryViews();
            if (historyList.size() == 0) {
                clearHistoryButton.setVisibility(View.GONE);
            }
        } else if (id == R.id.historyRL) {
            // History rows carry a HistoryTag, not a plain string, so the keyword is read from
            // that object.
            performSearch(((HistoryTag) v.getTag()).keyword);
        } else if (id == R.id.delBtn) {
            // the delete button is tagged with the plain keyword
            removeHistory((String) v.getTag());
        } else if (id == R.id.cancelView) {
            this.finish();
        }  else if (id == R.id.searchCleanIV) {
            searchEditText.setText("");
        }
    }

    /**
     * Runs a search for a hot tag or a history row. Unlike submitSearch it does not skip empty
     * input, and it also scrolls the grid back to the top. Because setText fires the text watcher,
     * a suggestion request goes out as well.
     */
    private void performSearch(String search) {
        saveHistory(search);
        searchKeyword = search;
        searchEditText.setText(searchKeyword);
        startNum = 0;
        historyHelper.reset();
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
     * Keeps only the first 10 stored entries, the newest ones, since saveHistory writes new
     * keywords at the front.
     */
    private void loadHistory() {
        historyList.clear();
        String[] keywords = readHistory();
        for (int i = 0; i < keywords.length && i < 10; i++) {
            historyList.add(keywords[i]);
        }
    }

    private String[] readHistory() {
        String history = UserPrefs.getSearchHistory();
        // The stored string is split on commas, so a keyword that contains a comma comes back as
        // separate entries.
        return TextUtils.isEmpty(history) ? new String[0] : history.split(",");
    }

    /**
     * Writes the value first, followed by the in-memory list without any earlier copy of it. For
     * example, with list [b, a], saving "a" stores "a,b". With 10 entries a new keyword stores 11,
     * and loadHistory reads back only the first 10. The removal changes historyList itself until
     * the next loadHistory.
     */
    private void saveHistory(String value) {
        if (!TextUtils.isEmpty(value)) {
            int size = historyList.size();
            if (size == 0) {
                UserPrefs.saveSearchHistory(value);
            } else {
                if (historyList.contains(value)) {
                    historyList.remove(value);
                }
                StringBuilder builder = new StringBuilder();
                builder.append(value);
                int tempSize = historyList.size();
                for (int i = 0; i < tempSize; i++) {
                    builder.append(",").append(historyList.get(i));
                }
                UserPrefs.saveSearchHistory(builder.toString());
            }
        }
    }

    /**
     * Writes the list back without the value and with no trailing comma, then redraws. For
     * example, [a, b, c] minus b stores "a,c"; removing the last entry stores "", which hides the
     * history section.
     */
    private void removeHistory(String value) {
        if (historyList.contains(value)) {
            historyList.remove(value);
        }
        StringBuilder builder = new StringBuilder();
        int tempSize = historyList.size();
        for (int i = 0; i < tempSize; i++) {
            builder.append(historyList.get(i)).append(i < tempSize - 1 ? "," : "");
        }
        UserPrefs.saveSearchHistory(builder.toString());
        refreshHistoryViews();
    }

    /**
     * Binds each product cell: title, formatted sale price and the product's main icon in both
     * image views. Tapping the cell opens ProductDetailActivity with the item code and a position
     * tag, e.g. position 2 gives "13006.1.3".
     */
    class SearchProductAdapter extends com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerCommonAdapter<ProductItem> {

        public SearchProductAdapter(Context context, int layoutId, List<ProductItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, final ProductItem item, final int position) {
            holder.setText(R.id.itemNameTV, item.getItemTitle());
            holder.setText(R.id.itemPriceTV, PriceUtil.formatPrice(item.getSalePrice()));

            SimpleDraweeView itemImageIV = holder.getView(R.id.itemImageIV);
            // An aspect ratio of 1 keeps every product image square, whatever width the grid
            // column has.
            itemImageIV.setAspectRatio(1f);
            ImageLoader.loadImage(itemImageIV, item.getMainIcon());

            SimpleDraweeView itemLabelIV = holder.getView(R.id.itemLabelIV);
            ImageLoader.loadImage(itemLabelIV, item.getMainIcon());

            TextView sellerOutTV = holder.getView(R.id.sellerOutTV);

            holder.getView(R.id.itemLL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("EXTRA_ITEM_CODE", item.getItemCode());
                    intent.putExtra("EXTRA_PTAG", String.format("13006.1.%d", position + 1));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Tag object for a history row: the keyword that onClick searches for and the row's position
     * counted from 1.
     */
    public class HistoryTag {
        int index = 1;
        String keyword;

        public HistoryTag(int index, String keyword) {
            this.index = index;
            this.keyword = keyword;
        }
    }
}
