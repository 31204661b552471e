/*
 * Shows a horizontally scrolling, paged list of an activity's products that only new users see.
 * onBindingView takes the activityId from the first list entry and requests page 0. Replies arrive
 * as ProductListBean events on EventBus, are matched by this view's hashCode, and are appended to
 * a ShoppingNewCouponAdapter wrapped in a LoadMoreWrapper. Scrolling to the end calls initData
 * with the page number from the last reply. The container is hidden with zero height when the user
 * isn't new or a reply has no items.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FocusRecycleView;
import com.dranerel.lib.net.request.api.ProductRequestManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.ProductListBean;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.shopping.view.adapter.ShoppingNewCouponAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ViewTypenew_user_discount extends BaseModuleView<ShoppingMainBodyBean> {

    private Context context;

    private FocusRecycleView recycleView;
    /**
     * Handed to the adapter when it is built. onEvent later points this field at each reply's page
     * list.
     */
    private List<ProductItem> list = new ArrayList<>();
    private ShoppingNewCouponAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * 0 marks a fresh load, which makes the next reply clear the adapter. After that it holds the
     * reply's startNum and is sent as the next page.
     */
    private int mPageNo = 0;
    private String activityId;
    private LinearLayout ll_new_user;

    public ViewTypenew_user_discount(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_new_coupon_discoupon;
    }

    @Override
    protected void onCreateView(View mainView) {
        EventBus.getDefault().register(this);
        recycleView = (FocusRecycleView) mainView.findViewById(R.id.rv_discount_list);
        ll_new_user = (LinearLayout) mainView.findViewById(R.id.ll_new_user);
        initOrderAdapterView();
    }

    private void initOrderAdapterView() {
        LinearLayoutManager mlayoutManager1 = new LinearLayoutManager(context);
        mlayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(mlayoutManager1);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        adapter = new ShoppingNewCouponAdapter(context, R.layout.module_recycle_item_shopping_new_coupon, list);
        loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        loadMoreWrapper.initLoadMoreView(context);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                initData(mPageNo);
            }
        });
        recycleView.setAdapter(loadMoreWrapper);
    }

    private void initData(int pn) {
        // Asks for 10 items per page. The hashCode tag lets onEvent ignore replies meant for other
        // views.
        ProductRequestManager.getInstance().loadActivityProducts(activityId, pn, 10, Integer.valueOf(hashCode()));
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean data) {
        // Reads the first entry, so the list must be non-empty. The page counter resets before
        // reloading from page 0.
        activityId = data.getList().get(0).activityId;
        mPageNo = 0;
        initData(0);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ProductListBean bean) {
        if (bean.isEquals(this.hashCode())) {
            if (bean.isSuccessCode()) {
                // 只有新用户能看到新人专享商品
                if (UserPrefs.isNewUser()) {
                    // Clears only for the first page, so load-more replies are appended.
                    if (mPageNo == 0) {
                        adapter.clearData();
                    }
                    ProductListBean.Data lData = bean.data;
                    list = lData.list;
                    if (list != null && list.size() > 0) {
                        ll_new_user.setVisibility(View.VISIBLE);
                        ll_new_user.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        ll_new_user.invalidate();
                    } else {
                        ll_new_user.setVisibility(View.GONE);
                        ll_new_user.invalidate();
                        ll_new_user.getLayoutParams().height = 0;
                    }
                    // A full page may mean more items follow. For example, 10 items enables
                    // load-more and 7 disables it.
                    if (list != null && list.size() >= 10) {
                        loadMoreWrapper.setLoadMoreEnabled(true);
                    } else {
                        loadMoreWrapper.setLoadMoreEnabled(false);
                    }
                    // The reply's startNum becomes the page argument for the next load-more.
                    mPageNo = lData.startNum;
                    adapter.addData(list);
                    loadMoreWrapper.notifyDataSetChanged();
                } else {
                    // For users who aren't new, the section is hidden and the reply's items are
                    // not added.
                    ll_new_user.setVisibility(View.GONE);
                    ll_new_user.invalidate();
                    ll_new_user.getLayoutParams().height = 0;
                }
            } else {
                // A failed request turns load-more off until a later successful reply with a full
                // page turns it back on.
                loadMoreWrapper.setLoadMoreEnabled(false);
            }
        }
    }
}
