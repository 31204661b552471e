/*
 * Product search screen for one merchant: the user types a keyword and submits it from the
 * keyboard, and results show in a two-column grid with pull-to-refresh and load-more paging.
 * Requests go out through ProductApi and the replies come back as EventBus events. For that reason
 * the activity registers with the bus in onCreate and unregisters in onDestroy, and
 * onEvent(ProductSearchItemListBean) is where the list is actually filled. The field startNum ties
 * each request to its reply: it is the offset sent with every search, it is reset to 0 for a fresh
 * search or a refresh, and it is replaced by the offset the reply returns. A second onEvent
 * reports the outcome of add-to-cart replies tagged for this screen.
 */
package com.calrorix.liqws.template.category.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.WrapperRecyclerViewAdapter;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.core.net.api.ProductApi;
import com.dranerel.lib.core.util.ResponseErrorUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.ProductSearchItemListBean;
import com.calrorix.liqws.template.product.adapter.ProductSearchAdapter;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class CommericalSearchActivity extends ApActivity {
    private ProductSearchAdapter productAdapter;
    private String keyword;
    private WrapperRecyclerViewAdapter wrapperAdapter;
    /**
     * Offset sent with the next search. A value of 0 starts a new result set, and onEvent replaces
     * it with the server's next offset.
     */
    private int startNum = 0;
    /**
     * Page size sent with each request. It is also the threshold for turning load-more on.
     */
    private int pageSize = 10;
    private String userCode;
    private String merchantCode;
    @BindView(R.id.recycleView)
    RecyclerView productRV;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.re_no_product_data)
    RelativeLayout re_no_product_data;

    @BindView(R.id.searchKeywordET)
    EditText searchKeywordET;
    @BindView(R.id.searchCleanIV)
    ImageView searchCleanIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commerical_search_layout);
        ButterKnife.bind(this);
        // Registered before any search can be sent, since results arrive only through the bus.
        EventBus.getDefault().register(this);
        setupRefresh();
        setupList();

    }

    private void setupList() {
        // userCode and merchantCode are read once here and reused on every request. merchantCode
        // comes from the launching intent and is null if that extra is absent.
        userCode = UserPrefs.getUserCode();
        merchantCode = getIntent().getStringExtra("merchantCode");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        productRV.setLayoutManager(gridLayoutManager);
        // The product adapter holds the data. The wrapper around it is what the RecyclerView sees
        // and adds the load-more behaviour, so changes are notified through the wrapper.
        productAdapter = new ProductSearchAdapter(mContext, new ArrayList<>());
        wrapperAdapter = new WrapperRecyclerViewAdapter(productAdapter);
        wrapperAdapter.setContext(mContext);
        wrapperAdapter.setOnLoadMoreListener(new WrapperRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // startNum of 0 means no further page has been announced yet
                if (startNum == 0) {
                    return;
                }
                // Otherwise fetches the next page from the offset the previous reply set. startNum
                // is not reset here, so onEvent appends the new items instead of clearing the
                // list.
                searchProducts();
            }
        });
        productRV.setAdapter(wrapperAdapter);

        searchKeywordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the text field does
                // not shift when the icon appears.
                searchCleanIV.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Kept in step with the field so the search action can check for empty input. It
                // stays null until the first edit, and isEmpty also treats null as empty.
                keyword = searchKeywordET.getText().toString();
            }
        });
        searchKeywordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword only shows a prompt and sends no request.
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.show(mContext, "请输入商品名称");
                    } else {
                        // A submitted search restarts at offset 0, so its reply replaces the
                        // current results instead of adding to them.
                        startNum = 0;
                        showLoading();
                        searchProducts();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });


    }

    private void setupRefresh() {
        PtrHeader header = PtrHeaderFactory.createHeader(mContext, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads from the first page with the current text. Unlike a keyboard
                // search, it shows no loading overlay and does not check for an empty keyword.
                startNum = 0;
                searchProducts();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, productRV, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // With pull-to-refresh off, the refresh starts when the user releases the pull, and the
        // header stays in view while it runs.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    private void searchProducts() {
        // Reads the text straight from the field instead of using the watcher-kept value. The call
        // returns nothing here, so the reply is handled in onEvent.
        keyword = searchKeywordET.getText().toString();
        ProductApi.getInstance().searchProduct(keyword, "", "", "", startNum, pageSize, userCode, merchantCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * rightView is routed here too but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.searchCleanIV, R.id.rightView, R.id.backView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchCleanIV:
                searchKeywordET.setText("");
                break;
            case R.id.backView:
                finish();
                break;
        }
    }

    public void onEvent(ProductSearchItemListBean bean) {
        // The loading and refresh indicators are ended for every reply, whether it succeeded or
        // failed.
        hideLoading();
        if (ptrFrameView != null) {
            ptrFrameView.refreshComplete();
        }
        if (bean.isSuccessCode()) {
            if (bean.data != null) {
                // Offset 0 marks a first page, so the old results are dropped; later pages are
                // appended.
                if (startNum == 0) {
                    productAdapter.clear();
                }
                productAdapter.addData(bean.data.list);
                wrapperAdapter.notifyDataSetChanged();
                // A full page means more may follow. With pageSize 10, a reply of 10 items turns
                // load-more on and a reply of 7 turns it off.
                if (bean.data.list != null && bean.data.list.size() >= pageSize) {
                    wrapperAdapter.setLoadMoreEnabled(true);
                } else {
                    wrapperAdapter.setLoadMoreEnabled(false);
                }
                // The server's offset becomes the starting point of the next request. If a
                // successful reply carries null data, both the list and startNum stay as they
                // were.
                startNum = bean.data.startNum;
            }
            // The empty-state panel follows the adapter's total item count, not this reply, so an
            // empty later page keeps the earlier results visible.
            if (productAdapter.getItemCount() == 0) {
                re_no_product_data.setVisibility(View.VISIBLE);
            } else {
                re_no_product_data.setVisibility(View.GONE);
            }
        } else {
            // On failure the list is left as it is and load-more is turned off, so paging stops
            // until a later reply turns it back on.
            ToastUtil.showError(mContext, getString(R.string.text_network_error));
            wrapperAdapter.setLoadMoreEnabled(false);
        }
    }

    public void onEvent(BaseResponse bean) {
        // Only replies tagged ADD_CART_SEARCH belong to this screen; any other BaseResponse event
        // on the bus is ignored.
        if (bean == null || !bean.isEquals("ADD_CART_SEARCH")) {
            return;
        }
        if (bean.isSuccessCode()) {
            ToastUtil.show(mContext, "加入购物车成功");
        } else {
            ToastUtil.show(mContext, ResponseErrorUtil.getErrorMessage(bean));
        }
    }
}
