/*
 * Searches scan-code stores by name and returns the tapped store to whoever is listening on the
 * event bus. The search button sends a query tagged with this class, and results arrive as
 * BeanScanCodeBuyStoreList events that fill the shared stores list behind a load-more wrapper.
 * Each edit to the keyword empties the list and marks all replies still outstanding as stale, so
 * results for an older keyword are dropped. The pendingReplies and staleReplies counters must be
 * updated together: searchStores raises the first, afterTextChanged copies it into the second, and
 * each reply decrements both.
 */
package com.calrorix.liqws.scancodebuy.activity;

import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.network.api.service.ScanCodeBuyService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.scancodebuy.adapter.ScanCodeBuyStoreAdapter;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyStoreList;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyStore;
import com.calrorix.liqws.scancodebuy.api.param.ParamQueryStoreList;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:i条码购物-搜索门店页面
 */

public class ScanCodeBuyStoreSearchActivity extends ApActivity implements TextWatcher, View.OnClickListener {
    /**
     * 关键字输入框
     */
    private EditText searchKeywordEdit;
    /**
     * 搜索后刷新不同显示View
     */
    private View emptyView;
    /**
     * 门店列表
     */
    private RecyclerView storeRecyclerView;
    /**
     * adapter
     */
    private ScanCodeBuyStoreAdapter storeAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Backing list shared with storeAdapter; changes to it are made visible through
     * loadMoreWrapper.notifyDataSetChanged, since the wrapper is the adapter the RecyclerView
     * uses.
     */
    private List<ScanCodeBuyStore> stores;
    /**
     * 搜索清除图标
     */
    private View clearButton;
    /**
     * 当前展示第几页
     */
    private int page = 1;
    /**
     * Search requests sent whose reply has not arrived yet.
     */
    private int pendingReplies;
    /**
     * Replies still to arrive for searches made before the keyword was last edited.
     */
    private int staleReplies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oy_search);
        EventBusUtil.register(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);

    }

    private void initViews() {
        findView(R.id.backBtn).setOnClickListener(this);
        searchKeywordEdit = (EditText) findView(R.id.searchKeywordET);
        searchKeywordEdit.setHint(R.string.store_search_input_keyword);
        searchKeywordEdit.addTextChangedListener(this);
        findView(R.id.searchBT).setOnClickListener(this);
        clearButton = findView(R.id.searchCleanIV);
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);

        emptyView = findView(R.id.noDataTV);
        storeRecyclerView = (RecyclerView) findView(R.id.storeRV);
        stores = new ArrayList<>();
        // The adapter keeps the same list instance, so clearing or adding to stores changes what
        // it shows.
        storeAdapter = new ScanCodeBuyStoreAdapter(this, 1, stores);
        loadMoreWrapper = new LoadMoreWrapper(storeAdapter);
        loadMoreWrapper.setContext(this);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        storeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        storeRecyclerView.setLayoutManager(layoutManager);
        storeRecyclerView.setHasFixedSize(true);
        storeRecyclerView.setAdapter(loadMoreWrapper);
        storeAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                ScanCodeBuyStore store = (ScanCodeBuyStore) data;
                selectStore(store);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        emptyView.setVisibility(View.GONE);
        storeRecyclerView.setVisibility(View.GONE);
        // A new keyword starts again from the first page.
        page = 1;
        // Replies to searches made before this edit are ignored.
        staleReplies = pendingReplies;
        clearButton.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
        // Notifies only when there was something to remove.
        if (!stores.isEmpty()) {
            stores.clear();
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 选择门店
     */
    private void selectStore(ScanCodeBuyStore store) {
        // The chosen store goes out as an event object; setting RESULT_OK lets a caller that used
        // startActivityForResult know a store was chosen.
        EventBusUtil.post(store);
        setResult(RESULT_OK);
        finish();
    }

    private void searchStores(String keyword) {
        ParamQueryStoreList param = new ParamQueryStoreList();
        param.isScan = 1;
        param.storeName = keyword;
        ScanCodeBuyService.getInstance().queryStoreList(param, ScanCodeBuyStoreSearchActivity.class);
        // Counted after sending so that a later edit can mark this reply as stale.
        pendingReplies++;
        showLoading();
    }

    /**
     * 搜索接口回调通知
     */
    @UiThread
    public void onEventMainThread(BeanScanCodeBuyStoreList result) {
        // Replies tagged for other screens are ignored and leave both counters unchanged.
        if (result.isEquals(ScanCodeBuyStoreSearchActivity.class)) {
            dismissLoading();
            // The floor at 0 stops the counter from going negative if more replies arrive than
            // were counted.
            if (pendingReplies > 0) pendingReplies--;
            // A stale reply still dismisses the spinner and lowers pendingReplies, but nothing in
            // the list changes.
            if (staleReplies > 0) {
                staleReplies--;
                return;
            }
            if (!result.isSuccessCode()) {
                ToastUtil.showErrorToast(context, TextUtils.isEmpty(result.desc) ? getString(R.string.text_network_error) : result.desc);
                // An error stops further loading; the list and empty view keep their current
                // state.
                loadMoreWrapper.setHasMore(false);
            } else {
                boolean hasMore = false;
                if (result.data != null && result.data.record != null) {
                    // A first-page reply replaces the list; later pages add to it.
                    if (result.data.isFirstPage()) stores.clear();
                    hasMore = result.data.hasMore();
                    stores.addAll(result.data.record);
                }
                loadMoreWrapper.notifyDataSetChanged();
                // page moves on only when the server reports more results; result.data cannot be
                // null here, because hasMore stays false unless data and record were present.
                if (hasMore) page = result.data.nextPage();
                loadMoreWrapper.setHasMore(hasMore);
                // Empty results show the no-data view instead of the list, which afterTextChanged
                // had hidden.
                updateEmptyState();
            }
        }
    }

    private void updateEmptyState() {
        if (stores.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            storeRecyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            storeRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchCleanIV:
                if (searchKeywordEdit != null) {
                    // Setting empty text triggers afterTextChanged, which hides this button and
                    // clears the results.
                    searchKeywordEdit.setText("");
                }
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.searchBT:
                // The keyword is sent as typed, so an empty field still sends a query.
                searchStores(searchKeywordEdit.getText().toString());
                hideKeyboard();
                break;
        }
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when isActive reports it as active; the window token comes
        // from the search field.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(searchKeywordEdit.getWindowToken(), 0);
        }
    }

}
