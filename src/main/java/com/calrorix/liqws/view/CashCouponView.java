/*
 * Shows a pull-to-refresh, paginated list of coupons filtered by mType and fetched from the member
 * gift-token list API through CashCouponPro. onRefresh restarts at page 1, and the scroll listener
 * requests the next page when scrolling stops on the last item and every loaded page is full. A
 * single shared callback merges each response into listData, clears isBusy, stops the spinner and
 * toggles the empty-state views. isBusy is set when a request starts and blocks both refresh and
 * paging until it ends. The context must be a MainActivity, and setData lets a caller supply a
 * list directly and receive item checks through OnSuccess.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.CouponListAdatper;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.fragment.InvitationWithGiftsFragment;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.CashCouponPro;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashCouponView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, LQConstants, View.OnClickListener {
    private RecyclerView recycler_view;
    private TextView iv_nodata;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Sent as pageSize and also used to decide whether the last loaded page was full.
     */
    private final int pageSize = 10;
    /**
     * Set while dragging or settling, so that idle only resumes Glide requests after they were
     * paused.
     */
    private boolean isScrolling = false;
    /**
     * True from the callback's onStart until onSuccess or onFailure; while true, refresh and
     * paging send nothing.
     */
    private boolean isBusy = false;
    /**
     * Makes onSuccess replace the list instead of appending, and stops onFailure from rolling back
     * pageIndex.
     */
    private boolean isRefresh = false;
    /**
     * 1-based page number sent as PageNo.
     */
    private int pageIndex = 1;
    private List<CouponModel> listData = new ArrayList<>();
    private final MainActivity mActivity;
    private CouponListAdatper adapter;
    private CashCouponPro pro;
    private IResponseCB<DSModel<CouponModel>> callback;
    private OnSuccess onSuccess;
    private TextView tv_stroll, tv_use;
    private RelativeLayout rl_bg;

    /**
     * Filter selector that getViewData maps to request parameters; values outside 1 to 6 send only
     * the defaults.
     */
    private int mType = 1;

    public CashCouponView(Context context) {
        super(context);
        // The cast throws ClassCastException if the view is inflated in any activity other than
        // MainActivity.
        this.mActivity = (MainActivity) context;
        initViews(LayoutInflater.from(mActivity).inflate(R.layout.view_cashcoupon, this));
        initData();
    }

    public CashCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = (MainActivity) context;
        initViews(LayoutInflater.from(mActivity).inflate(R.layout.view_cashcoupon, this));
        initData();
    }

    public CashCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mActivity = (MainActivity) context;
        initViews(LayoutInflater.from(mActivity).inflate(R.layout.view_cashcoupon, this));
        initData();
    }

    @Override
    public void onRefresh() {
        // A load is already running, so the pull gesture only stops its own spinner.
        if (isBusy) {
            mSwipeLayout.setRefreshing(false);
            return;
        }
        isRefresh = true;
        pageIndex = 1;
        listData.clear();
        getViewData();
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        if (v == tv_stroll) {
            mActivity.navigationClick(0);
        } else if (v == tv_use) {
            InvitationWithGiftsFragment fragment = new InvitationWithGiftsFragment();
            mActivity.changeFragment(fragment);
        }
    }

    public void setOnSuccess(OnSuccess onSuccess) {
        this.onSuccess = onSuccess;
    }

    /**
     * Replaces the list reference, so the view then shares the caller's list and later refreshes
     * clear and fill that same list; no request is sent.
     */
    public void setData(List<CouponModel> listData, int type) {
        this.listData = listData;
        this.mType = type;
        adapter.setData(listData, type);
        // onSuccess is read when an item is checked, not here, so setOnSuccess may be called after
        // setData.
        adapter.setOnChecked((method, gtoueo, amount) -> {
            if (onSuccess != null) {
                onSuccess.onCheck(method, gtoueo, amount);
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only toggles pull-to-refresh; super is not called, so the layout's own enabled state is
        // unchanged.
        mSwipeLayout.setEnabled(enabled);
    }

    private void initViews(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        iv_nodata = view.findViewById(R.id.iv_nodata);
        iv_nodata.setOnClickListener(this);
        tv_stroll = view.findViewById(R.id.tv_stroll);
        tv_stroll.setOnClickListener(this);
        mSwipeLayout = view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        tv_use = view.findViewById(R.id.tv_use);
        tv_use.setOnClickListener(this);
        rl_bg = view.findViewById(R.id.rl_bg);
        // The spinner scales in and travels to 500 px from the top.
        mSwipeLayout.setProgressViewEndTarget(true, 500);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_orange_dark, android.R.color.holo_red_light);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                // Handled 50 ms later on the UI thread; newState is captured, so the delayed code
                // acts on the state at the time of the event.
                HandlerUtils.runOnUiThreadDelayed(() -> {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (!KUtils.isActivityValid())
                            return;
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                                || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            isScrolling = true;
                            UtilsGlide.pauseRequests();
                            return;
                        }
                        // Idle means scrolling has stopped: resume any paused image loads and
                        // consider loading more.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (isScrolling)
                                UtilsGlide.resumeRequests();
                            if (!isBusy) {
                                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                    int count = recyclerView.getLayoutManager().getItemCount();
                                    int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                                    //当前是最后一个Item&&当前页数据已满，加载下一页
                                    if (lastPosition == (count - 1)&&listData.size() >= pageIndex * pageSize){
                                        // Example with pageSize 10 and pageIndex 2: the next page
                                        // loads only if at least 20 items are held, and 17 items
                                        // means the last page was short, so loading stops.
                                        // pageIndex is raised before the request, and onFailure
                                        // lowers it again.
                                        pageIndex++;
                                        getViewData();
                                    }
                                }
                            }
                            isScrolling = false;
                        }
                    } catch (final Exception e) {
                        KLog.eLog(e);
                    }
                }, 50);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter starts with the initial empty list; setData and the callback later pass it
        // the current list and type.
        adapter = new CouponListAdatper(mActivity, listData);
        recycler_view.setAdapter(adapter);
    }

    public void initData() {
        pro = new CashCouponPro();
        // One callback instance serves every request, so responses from different pages all update
        // the same fields.
        callback = new IResponseCB<DSModel<CouponModel>>() {
            @Override
            public void onSuccess(DSModel<CouponModel> object) {
                mSwipeLayout.setRefreshing(false);
                isBusy = false;
                // A refresh response replaces the whole list with the first page.
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                    listData.addAll(object.list);
                } else {
                    // Appended pages skip any coupon whose ID is already held, so overlapping
                    // pages add no duplicates; the check compares each new item with the whole
                    // list.
                    for (CouponModel model : object.list) {
                        boolean isHas = false;
                        for (CouponModel item : listData) {
                            if (item.getID().equals(model.getID())) {
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            listData.add(model);
                        }
                    }
                }
                adapter.setData(listData, mType);
                adapter.notifyDataSetChanged();
                // The list is made visible even when empty; initNull then shows the empty-state
                // views on top of it.
                recycler_view.setVisibility(VISIBLE);
                initNull();
            }

            @Override
            public void onFailure(ErrorModel error) {
                mSwipeLayout.setRefreshing(false);
                isBusy = false;
                // A failed next-page load undoes the increment made in the scroll listener, for
                // example from 3 back to 2, so the next scroll retries page 3. isRefresh is left
                // set, so the next successful response still replaces the list.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                adapter.setData(listData, mType);
                adapter.notifyDataSetChanged();
                initNull();
            }

            @Override
            public void onStart() {
                mSwipeLayout.setRefreshing(true);
                isBusy = true;
            }
        };
    }

    /**
     * timeout defaults to N and is sent for every type; for example, mType 3 sends IsUse N,
     * GiftTokenNote B, timeout N, and mType 5 sends no GiftTokenNote at all.
     */
    private void getViewData() {
        Map<String, String> map = new HashMap<>();
        map.put("PageNo", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("timeout", "N");
        if (mType == 1) {
            map.put("IsUse", "N");
            map.put("GiftTokenNote", "");
        } else if (mType == 2) {
            map.put("IsUse", "N");
            map.put("GiftTokenNote", "C");
        } else if (mType == 3) {
            map.put("IsUse", "N");
            map.put("GiftTokenNote", "B");
        } else if (mType == 4) {
            map.put("IsUse", "N");
            map.put("GiftTokenNote", "S");
        } else if (mType == 5) {//已使用
            map.put("IsUse", "Y");
        } else if (mType == 6) {//已过期
            map.put("IsUse", "N");
            map.put("timeout", "Y");
        }
        // The endpoint path is turned into a full URL by the app config, and the shared callback
        // receives the result.
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/Member/MemberGiftTokenListGetFromMemberID"), map, callback);
    }

    /**
     * If a load is running, onRefresh only stops the spinner, so the new type is stored but no
     * request is sent.
     */
    public void repeatGetData(int mType) {
        this.mType = mType;
        onRefresh();
    }

    /**
     * Only onCheck is called in this view; onNotice and stroll have empty defaults.
     */
    public interface OnSuccess {
        void onCheck(String method, String gtoueo, float amount);

        default void onNotice(int type, int count, int totals) {}

        default void stroll() {}
    }

    /**
     * All three empty-state views are shown together only when no coupons are held, and hidden
     * together otherwise.
     */
    private void initNull() {
        if (listData.isEmpty()) {
            iv_nodata.setVisibility(VISIBLE);
            tv_stroll.setVisibility(VISIBLE);
            rl_bg.setVisibility(VISIBLE);
        } else {
            iv_nodata.setVisibility(GONE);
            tv_stroll.setVisibility(GONE);
            rl_bg.setVisibility(GONE);
        }
    }
}
