/*
 * Shows a horizontally scrolling product list for one activity, loaded ten items at a time.
 * onCreateView registers with EventBus and wraps a ProductListAdapter in a LoadMoreWrapper on the
 * recycler view. onBindingView takes the activityId from the first entry and requests page 0. The
 * answer comes back as a ProductListBean event to onEvent, which keeps only events tagged with
 * this view's hashCode, fills the adapter and stores the next page cursor. Scrolling to the end
 * requests the page held in mPageNo.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FocusRecycleView;
import com.dranerel.lib.net.request.product.ProductRequestManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.ProductListBean;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;
import com.calrorix.liqws.template.shopping.view.adapter.ProductListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ViewTypeproduct_list_slide extends BaseModuleView<ShoppingMainBodyBean> {
    private List<ProductItem> list = new ArrayList<>();

    private LoadMoreWrapper loadMoreWrapper;
    private ProductListAdapter adapter;
    /**
     * Cursor for the next request: it starts at 0 and is overwritten with each successful
     * response's startNum.
     */
    private int mPageNo = 0;
    private String activityId;
    private FocusRecycleView recycleView;
    private Context context;

    public ViewTypeproduct_list_slide(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_topic_type_seventh;
    }

    @Override
    protected void onCreateView(View v) {
        // Responses arrive only as EventBus events handled by onEvent, so registration must happen
        // before any request; onDestroy unregisters.
        EventBus.getDefault().register(this);
        recycleView = (FocusRecycleView) v.findViewById(R.id.rv_product_list);
        initOrderAdapterView();
    }

    private void initOrderAdapterView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        adapter = new ProductListAdapter(context, R.layout.module_recycle_item_product_list, list);
        // The recycler view gets the wrapper, not the adapter; the wrapper calls onLoadMore and
        // its hasMore flag decides whether more pages are fetched.
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        loadMoreWrapper.attachContext(context);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                initData(mPageNo);
            }
        });
        recycleView.setAdapter(loadMoreWrapper);
    }

    private void initData(int _mPageNo) {
        // The page size is fixed at 10, and hashCode() tags the request so that onEvent can tell
        // its own answer from those for other module views.
        ProductRequestManager.getInstance().requestProductList(activityId, _mPageNo, 10, hashCode());
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean item) {
        // Only the first entry's activityId is used for every page request.
        activityId = item.getList().get(0).activityId;
        initData(0);
    }


    @Override
    public boolean isVisibility() {
        return super.isVisibility();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ProductListBean event) {
        // Events tagged for other instances are ignored.
        if (event.isEquals(hashCode())) {
            if (event.isSuccessCode()) {
                // While the cursor is still 0 the response is the first page, so old items are
                // dropped before the new ones are set.
                if (mPageNo == 0) {
                    adapter.clear();
                }
                ProductListBean.Data result = event.data;
                list = result.list;
                // A full page means more may follow: 10 items keeps load-more on, while 7 items or
                // a null list turns it off.
                if (list != null && list.size() >= 10) {
                    loadMoreWrapper.setHasMore(true);
                } else {
                    loadMoreWrapper.setHasMore(false);
                }
                mPageNo = result.startNum;
                adapter.setData(list);
                loadMoreWrapper.notifyDataSetChanged();
            } else {
                // A failed response stops further load-more calls and leaves the items already
                // shown.
                loadMoreWrapper.setHasMore(false);
            }
        }
    }
}
