/*
 * Drives a scrolling service page. It binds its views, registers with EventBus, and gives the
 * MainViewMoudle list a body adapter that wraps a product adapter. A refresh event resets paging
 * and asks the product and hot-search request managers for data, and their replies come back as
 * onEvent calls that fill the adapters and switch load-more. Scrolling fades in a top bar and
 * swaps the VIP icon for a member label, while a Handler rotates hot-search words through the
 * search box every five seconds. onDestroy unregisters and drops pending rotation messages.
 */
package com.calrorix.liqws.template.service.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.main_moudle.MainViewMoudle;
import com.dranerel.commonbusinesslib.widget.view.ApView;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.core.service.request.HotSearchRequestManager;
import com.dranerel.lib.core.service.request.ProductRequestManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.utils.CacheManager;
import com.calrorix.liqws.template.bean.BeanProductSearchHotSearch;
import com.calrorix.liqws.template.bean.ProductListBean;
import com.calrorix.liqws.template.bean.service.ServiceMainBean;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.my.activity.MemberCardActivity;
import com.calrorix.liqws.template.product.activity.ProductSearchResultActivity;
import com.calrorix.liqws.template.service.view.adapter.ProductListAdapter;
import com.calrorix.liqws.template.service.view.adapter.ServiceBodyAdapter;
import com.nineoldandroids.view.ViewHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ServiceView extends ApView {
    @BindView(R.id.re_search_view)
    RelativeLayout re_search_view;
    @BindView(R.id.shopping_view)
    MainViewMoudle moudleView;
    @BindView(R.id.et_service_search)
    TextView et_service_search;
    @BindView(R.id.layoutTop)
    View layoutTop;
    @BindView(R.id.iv_right_vip)
    ImageView iv_right_vip;
    @BindView(R.id.tv_show_member)
    TextView tv_show_member;

    private ProductListAdapter productAdapter;
    private ServiceBodyAdapter bodyAdapter;

    /**
     * Scroll offsets are clamped to 0..400 px, so the bar is fully opaque at 400; e.g. 100 gives
     * alpha 0.25, and 200 is where the middle band ends.
     */
    private int scrollThreshold = 400;//滚动距离上限，用于计算顶部栏透明度
    /**
     * Created lazily by showHotSearch on the first non-empty word list, so it stays null until
     * then and onDestroy must check it.
     */
    private Handler handler;
    /**
     * Paging cursor: 0 makes the next product reply replace the list, any other value makes it
     * append; refreshData resets it and each successful reply sets it.
     */
    private int startNum = 0;
    private int pageSize = 10;

    /**
     * Body sections keyed by pageStyleId; a later section with the same id overwrites the earlier
     * one.
     */
    private SparseArray<ServiceMainBodyBean> bodyStyles = new SparseArray<>();
    private int hotSearchIndex = 0;
    private String[] hotSearchWords;

    /**
     * Order matters: the layout must be set before ButterKnife.bind looks up views, and
     * setupListeners uses moudleView, so it must follow the bind. This registration is paired with
     * the unregister in onDestroy.
     */
    public ServiceView(Context c) {
        super(c);
        setContentView(R.layout.module_fragment_service);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        setupListeners();
    }

    private void initView() {
    }

    @OnClick({R.id.re_search_view, R.id.et_service_search, R.id.iv_right_vip, R.id.tv_show_member})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.re_search_view:
            case R.id.et_service_search:
                // Both search views open the result screen with whatever the search box shows at
                // that moment, either the current rotating hot word or the placeholder text.
                intent = new Intent(context, ProductSearchResultActivity.class);
                intent.putExtra("EXTRA_ACTION", "ENTER_FROM_SEARCH");
                intent.putExtra("EXTRA_HOT_SEARCH", et_service_search.getText().toString());
                context.startActivity(intent);
                break;
            case R.id.iv_right_vip:
            case R.id.tv_show_member:
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, MemberCardActivity.class);
                    context.startActivity(intent);
                } else {
                    CacheManager.toLogin(getActivity());
                }
        }
    }

    private void setupListeners() {
        moudleView.setOnEventListener(new MainViewMoudle.OnEventListener() {
            @Override
            public void onRefreshEvent() {
                refreshData();
            }

            @Override
            public void onLoadMoreEvent() {
                loadMore();
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollEvent(RecyclerView recyclerView, int dx, int dy) {
                int Y = computeScrollY(recyclerView);
                if (Y <= 0) {
                    Y = 0;
                } else if (Y > scrollThreshold) {
                    Y = scrollThreshold;
                }
                LogUtil.d("onScrollEvent", "->" + Y);
                // Three bands: at the top the bar is hidden and the VIP icon shows on a white
                // search field; below half the threshold (Y < 200) the bar shows at alpha Y/400
                // and the member label replaces the icon; from 200 to 400 only the alpha changes,
                // e.g. Y = 300 gives 0.75, and icons and background keep what an earlier band set.
                if (Y == 0) {//在顶部
                    ViewHelper.setAlpha(layoutTop, 0);
                    layoutTop.setVisibility(View.GONE);
                    iv_right_vip.setVisibility(View.VISIBLE);
                    tv_show_member.setVisibility(View.GONE);
                    re_search_view.setBackgroundResource(R.drawable.module_shape_search_white);
                } else if (Y > 0 && Y < scrollThreshold * 0.5f) {
                    layoutTop.setVisibility(View.VISIBLE);
                    float alpha = (float) Y / (float) scrollThreshold;
                    ViewHelper.setAlpha(layoutTop, alpha);
                    iv_right_vip.setVisibility(View.GONE);
                    tv_show_member.setVisibility(View.VISIBLE);
                    re_search_view.setBackgroundResource(R.drawable.module_shape_search);
                } else if (Y >= scrollThreshold * 0.5f && Y <= scrollThreshold) {
                    layoutTop.setVisibility(View.VISIBLE);
                    float alpha = (float) Y / (float) scrollThreshold;
                    ViewHelper.setAlpha(layoutTop, alpha);
                }
            }
        });
        // Created first because the body adapter receives it; product replies later update the
        // list through this reference.
        productAdapter = new ProductListAdapter(getContext());
        // 初始化RecycleView
        bodyAdapter = new ServiceBodyAdapter(productAdapter, getContext());
        moudleView.setItemAdapter(bodyAdapter);
    }

    /**
     * 使用RecycleView计算垂直方向滚动距离
     *
     * @param recyclerView
     */
    private int computeScrollY(RecyclerView recyclerView) {
        // Estimates the offset as first visible position times that item's height minus its top,
        // so it assumes earlier items are as tall as the visible one; e.g. position 2, height 300,
        // top -50 gives 650. The cast requires a LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int pos = manager.findFirstVisibleItemPosition();
        View view = manager.findViewByPosition(pos);
        if (view != null) {
            return view.getHeight() * pos - view.getTop();
        }
        return 0;
    }

    private void loadMore() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further onEvent calls, and clearing the Handler stops the rotation
        // from writing to et_service_search after destruction.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void refreshData() {
        startNum = 0;
        ProductRequestManager.getInstance().refresh();
        HotSearchRequestManager.getInstance().request(0);
    }

    /**
     * A null bean only hides loading. Otherwise both indicators finish and load-more is switched
     * off until a product reply turns it back on; a failed reply or empty list leaves the body
     * adapter and bodyStyles unchanged.
     */
    public synchronized void onEvent(final ServiceMainBean bean) {
        hideLoading();
        if (bean != null) {
            moudleView.finishRefresh();
            moudleView.setLoadMoreEnable(false);
            moudleView.finishLoadMore();
            ServiceMainBean.DataBean data = bean.getData();
            if (bean.isSuccessCode() && null != data) {
                List<ServiceMainBodyBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    bodyAdapter.setList(list);

                    for (ServiceMainBodyBean item : bean.getData().getList()) {
                        bodyStyles.put(item.getPageStyleId(), item);
                    }
                }
            }
        }
    }

    //商品列表数据
    public void onEvent(ProductListBean bean) {
        // Only replies whose isEquals check against this view's hashCode passes are handled;
        // others are ignored.
        if (bean.isEquals(hashCode())) {
            if (bean.isSuccessCode()) {
                // A reply of 10 or more items counts as a full page and enables load-more; e.g. 7
                // items disable it.
                if (bean.data.list.size() >= pageSize) {
                    moudleView.setLoadMoreEnable(true);
                } else {
                    moudleView.setLoadMoreEnable(false);
                }

                if (startNum == 0) {
                    productAdapter.setList(bean.data.list);
                } else {
                    productAdapter.addList(bean.data.list);
                }
                startNum = bean.data.startNum;
                moudleView.finishLoadMore();

            } else {
                moudleView.setLoadMoreEnable(false);
            }
        }
    }

    public void onEvent(BeanProductSearchHotSearch bean) {
        if (null != bean) {
            if (bean.isSuccessCode()) {
                showHotSearch(bean.data);
            }
        }
    }

    /**
     * A pending rotation is cancelled and the index reset before new words apply, so two rotations
     * never run at once. A non-empty array starts rotating with an immediate first message; null
     * or empty shows the placeholder and rotation stays stopped.
     */
    private void showHotSearch(final String[] hotsearch) {
        if (handler != null) {
            handler.removeMessages(0);
            hotSearchIndex = 0;
        }
        if (hotsearch != null && hotsearch.length > 0) {
            hotSearchWords = hotsearch;
            if (handler == null) {
                // The no-argument Handler binds to the calling thread's Looper, so the first call
                // needs a thread that has one. handleMessage reads the hotSearchWords field, so
                // later replies change the words without a new Handler.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        et_service_search.setText(hotSearchWords[hotSearchIndex]);
                        // Advance and wrap, then schedule the next tick: with three words the
                        // index goes 0, 1, 2, 0, one step every five seconds.
                        hotSearchIndex = hotSearchIndex >= hotSearchWords.length - 1 ? 0 : hotSearchIndex + 1;
                        handler.sendEmptyMessageDelayed(0, 5000);
                    }
                };
            }
            handler.sendEmptyMessage(0);
        } else {
            et_service_search.setText(R.string.please_input_product_name);
        }
    }

}
