/*
 * Shows a flash-sale strip: a header with a countdown plus a horizontal product list that loads
 * more pages. onBindingView reads activityId and actLink from the first entry, resets the page
 * cursor, sends the first request and rebuilds the recycler view and adapter. onEvent keeps only
 * ShoppingSeckillBean events tagged with this view's hashCode. A non-empty page starts a countdown
 * to the sale's endTime. A failed response, missing data or an empty list hides the header.
 * Tapping the header opens actLink; onDestroy unregisters from EventBus and cancels the timer.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.appjson.ActLinkParser;
import com.dranerel.commonbusinesslib.utils.CountDownUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FocusRecycleView;
import com.dranerel.lib.bean.AppJson;
import com.dranerel.lib.net.request.product.ProductRequestManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingSeckillBean;
import com.calrorix.liqws.template.shopping.view.adapter.SeckillAreaAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图类型 秒杀区
 */
public class ViewTypeseckill_area extends BaseModuleView<ShoppingMainBodyBean> {

    /**
     * Given to the adapter when it is built, then replaced by each response's productList.
     */
    private List<ShoppingSeckillBean.ProductListBean> list = new ArrayList<>();

    private LoadMoreWrapper loadMoreWrapper;
    private SeckillAreaAdapter adapter;

    /**
     * At most one timer runs: initTime cancels the old one before it creates a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Next page cursor: reset to 0 on each bind and replaced by startNum after each successful
     * response.
     */
    private int mPageNo = 0;
    private String activityId;
    private String actLink;
    /**
     * Taken from the bound bean and passed on to SeckillAreaAdapter.
     */
    private String pprd;

    private FocusRecycleView recycleView;
    private LinearLayout ll_seckill;
    private RelativeLayout rl_seckill;
    private TextView tv_seckill_date;

    private Context context;

    public ViewTypeseckill_area(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_shopping_seckill;
    }

    @Override
    protected void onCreateView(View v) {
        EventBus.getDefault().register(this);
        recycleView = (FocusRecycleView) v.findViewById(R.id.rv_skecill);
        rl_seckill = (RelativeLayout) v.findViewById(R.id.rl_seckill);
        tv_seckill_date = (TextView) v.findViewById(R.id.tv_seckill_date);
        ll_seckill = (LinearLayout) v.findViewById(R.id.ll_seckill);
    }

    @Override
    protected void onBindingView(final ShoppingMainBodyBean item) {
        // Only the first entry supplies activityId and actLink; with an empty list nothing is
        // requested.
        if (item.getList().isEmpty()) {
            return;
        }
        activityId = item.getList().get(0).activityId;
        actLink = item.getList().get(0).getActLink();
        pprd = item.getPprd();
        // Resetting here makes the first response clear items left over from an earlier binding.
        mPageNo = 0;
        initData(0);
        initOrderAdapterView();
        ll_seckill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppJson appJson = ActLinkParser.parse(actLink);
                // Opens a non-empty actLink that ActLinkParser cannot parse with the module title;
                // a parsed link, or an empty one, goes to open instead.
                if (appJson == null && !TextUtils.isEmpty(actLink)) {
                    ActLinkNavigator.openWithTitle(context, item.getTitle(), actLink);
                } else {
                    ActLinkNavigator.open(context, actLink);
                }
            }
        });
    }

    private void initOrderAdapterView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        // Rebuilt on every bind, so the adapter always carries the current pprd and list.
        adapter = new SeckillAreaAdapter(context, R.layout.module_recycle_item_shopping_seckill_area, list, pprd);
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

    private void initData(int _pageNo) {
        // Unlike the page count in other modules, no page size is sent; hashCode() tags the
        // request so that only this instance's onEvent handles it.
        ProductRequestManager.getInstance().requestSeckill(activityId, _pageNo, hashCode());
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling keeps the timer from changing the header views after the module is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void onEvent(ShoppingSeckillBean event) {
        if (event != null && event.isEquals(hashCode())) {
            if (event.isSuccessCode()) {
                // A cursor of 0 means this is the first page, so the items from earlier are
                // cleared.
                if (mPageNo == 0) {
                    adapter.clear();
                }
                if (event.data != null) {
                    ShoppingSeckillBean.Data result = event.data;
                    list = result.productList;
                    // A non-empty page starts the countdown, which makes the header visible; an
                    // empty page hides it.
                    if (list != null && list.size() > 0) {
                        initTime(result);
                    } else {
                        ll_seckill.setVisibility(View.GONE);
                    }
                    // Ten or more items is taken as a full page, so load-more stays on; fewer
                    // turns it off.
                    if (list != null && list.size() >= 10) {
                        loadMoreWrapper.setHasMore(true);
                    } else {
                        loadMoreWrapper.setHasMore(false);
                    }
                    // The server's startNum becomes the argument of the next onLoadMore request.
                    mPageNo = result.startNum;
                    adapter.setData(list);
                    loadMoreWrapper.notifyDataSetChanged();
                } else {
                    // A successful response with no data is handled like a failure: load-more
                    // stops, both header layouts are hidden and the countdown stops.
                    loadMoreWrapper.setHasMore(false);
                    ll_seckill.setVisibility(View.GONE);
                    rl_seckill.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            } else {
                loadMoreWrapper.setHasMore(false);
                ll_seckill.setVisibility(View.GONE);
                rl_seckill.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * 倒计时
     */
    private void initTime(ShoppingSeckillBean.Data event) {
        // The header is hidden when no sale data is given.
        if (event != null) {
            long endTime = event.endTime;
            // The old timer is cancelled so that two timers never write to tv_seckill_date at
            // once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The duration is the time left until endTime; for example, an endTime 90,000 ms after
            // now gives a 90-second countdown.
            countDownTimer = CountDownUtil.getInstance().create(endTime - System.currentTimeMillis(), new CountDownUtil.OnCountDownListener() {
                @Override
                public void onTick(long millisUntilFinished, String timeFormat) {
                    // The header is made visible on each tick, not when the list arrives, so it
                    // shows only while the countdown runs.
                    ll_seckill.setVisibility(View.VISIBLE);
                    tv_seckill_date.setText(timeFormat);
                }

                @Override
                public void onFinish() {
                    ll_seckill.setVisibility(View.GONE);
                }
            });
            // The timer is started only when CountDownUtil returned one.
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else {
            ll_seckill.setVisibility(View.GONE);
        }
    }
}
