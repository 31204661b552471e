/*
 * Shows a two-column grid of live rooms fetched from the server, with pull-to-refresh and paging
 * done on the client. A refresh through onRefresh or repeatGetData sends one request whose State
 * follows tabIndex. The shared callback replaces or merges listData, and subList then cuts its
 * first page into listDataPaging for the adapter. When the user stops scrolling at the last item,
 * the scroll listener calls loadMore, which adds more of listData without a new request. isBusy is
 * set by the callback's onStart and cleared on success or failure, and initNull switches between
 * the grid and an empty-state placeholder.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.LiveListAdapter;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.LiveModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.LiveListProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener, LQConstants, View.OnClickListener {

    /**
     * The hosting activity; every constructor casts the given context to MainActivity, so
     * inflating this view under any other context type throws a ClassCastException.
     */
    private final MainActivity mActivity;
    private RecyclerView recycler_view;
    private LiveListAdapter adapter;
    /**
     * Every room received so far; non-refresh responses are merged in without duplicate IDs, and
     * all paging slices are cut from this list.
     */
    private final List<LiveModel> listData = new ArrayList<>();

    /**
     * The rooms handed to the adapter: the first pageIndex pages of listData, rebuilt by subList
     * and extended by loadMore.
     */
    private final List<LiveModel> listDataPaging = new ArrayList<>();
    private final int pageSize = 20;//默认size

    /**
     * True from the request's onStart until onSuccess or onFailure; while set, onRefresh returns
     * at once and the scroll listener skips loadMore.
     */
    private boolean isBusy = false;
    /**
     * Marks the next response as a refresh, which replaces listData instead of merging into it.
     */
    private boolean isRefresh = false;
    /**
     * Set while the list is dragged or settling, so that only an idle state reached by real
     * scrolling can trigger loadMore.
     */
    private boolean isScrolling;
    /**
     * Selects the State sent with the request; it changes only through repeatGetData.
     */
    private int tabIndex = 0;
    private TextView tv_yu_yue;
    private int pageIndex = 1;// 页数 1开始
    private int pagesNum = 1;// 总页数
    private ImageView ivImg;
    private TextView tv_null_data;
    private TextView tv_null_data1;


    /**
     * Each constructor inflates view_live_list into this layout, binds the views and then builds
     * the protocol and callback; no data is requested until onRefresh runs.
     */
    public LiveListView(Context context) {
        super(context);
        this.mActivity = (MainActivity) context;
        initViews(LayoutInflater.from(mActivity).inflate(R.layout.view_live_list, this));
        initData();
    }

    public LiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = (MainActivity) context;
        initViews(LayoutInflater.from(mActivity).inflate(R.layout.view_live_list, this));
        initData();
    }

    public LiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mActivity = (MainActivity) context;
        initViews(LayoutInflater.from(mActivity).inflate(R.layout.view_live_list, this));
        initData();
    }

    private ChangePage changePage;

    public void setChangePage(ChangePage changePage) {
        this.changePage = changePage;
    }

    @Override
    public void onRefresh() {
        // A refresh that arrives while a request is pending is dropped, not queued.
        if (isBusy) {
            return;
        }
        isRefresh = true;
        getViewData();
    }

    private LiveListProtocol pro;
    private IResponseCB<DSModel<LiveModel>> callback;

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) { // 判断是否多次点击
            return;
        }
        // The placeholder button asks the owner to switch to page index 1 through ChangePage;
        // nothing happens if no listener has been set.
        if (v == tv_yu_yue) {
            if (changePage != null) {
                changePage.change(1);
            }
        }
    }

    private void initViews(View view) {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        DividerItemDecoration divider_horizontal = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);

        // Each divider keeps the DividerItemDecoration default drawable when its custom resource
        // resolves to null.
        Drawable drawable_horizontal = KUtils.getResDrawable(R.drawable.item_decoration_horizontal_8);
        if (drawable_horizontal != null) {
            divider_horizontal.setDrawable(drawable_horizontal);
        }

        DividerItemDecoration divider_vertical = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);

        Drawable drawable_vertical = KUtils.getResDrawable(R.drawable.item_decoration_vertical_8);
        if (drawable_vertical != null) {
            divider_vertical.setDrawable(drawable_vertical);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);//设置布局管理器为2列，纵向
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);

        // The adapter receives tabIndex as it is during construction, which is still its initial 0
        // here.
        adapter = new LiveListAdapter(tabIndex);
        recycler_view.setAdapter(adapter);

        recycler_view.addItemDecoration(divider_vertical);
        recycler_view.addItemDecoration(divider_horizontal);

        tv_yu_yue = (TextView) view.findViewById(R.id.tv_yu_yue);
        tv_null_data = (TextView) view.findViewById(R.id.tv_null_data);
        tv_null_data1 = (TextView) view.findViewById(R.id.tv_null_data1);
        tv_yu_yue.setOnClickListener(this);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The check runs 50 ms after each state change, on the UI thread, and any
                // exception is logged rather than thrown out of the listener.
                HandlerUtils.runOnUiThreadDelayed(() -> {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                                || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            isScrolling = true;
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 停止滚动
                            if (isScrolling && !isBusy) {
                                // GridLayoutManager extends LinearLayoutManager, so this branch
                                // applies to the grid set up above.
                                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                                    //最后一个可见项的索引
                                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                                    // 判断是否滚动到底部，lastVisibleItem获取最后一个可见view的位置
                                    if (lastVisibleItem == (totalItemCount - 1)) {
                                        // Loads another page only when the shown list is exactly
                                        // full, e.g. 40 items at pageIndex 2; a short last page
                                        // such as 45 items at pageIndex 3 (45 ≠ 60) means
                                        // everything is already shown.
                                        if (listDataPaging.size() == pageIndex * pageSize) {
                                            // 加载更多功能的代码
                                            loadMore();
                                        }
                                    }
                                }
                            }
                            // Reset on every idle state, so the next load needs a fresh scroll
                            // gesture.
                            isScrolling = false;
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }, 50);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
    }

    /**
     * Creates the protocol and the single callback shared by every request; it must run before
     * getViewData, and the constructors ensure that.
     */
    public void initData() {
        pro = new LiveListProtocol();
        callback = new IResponseCB<DSModel<LiveModel>>() {
            @Override
            public void onSuccess(DSModel<LiveModel> obj) {
                isBusy = false;
                // A response without a list returns early, leaving isRefresh set and the shown
                // data unchanged.
                if (obj.list == null) {
                    return;
                }

                // On a refresh the server list replaces listData; otherwise each incoming room is
                // appended only if no stored room has the same ID, a nested scan of incoming ×
                // existing comparisons.
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                    listData.addAll(obj.list);
                } else {
                    for (LiveModel model1 : obj.list) {
                        boolean is = true;
                        for (LiveModel model2 : listData) {
                            if (model2.getID().equals(model1.getID())) {
                                is = false;
                                break;
                            }
                        }
                        if (is) {
                            listData.add(model1);
                        }
                    }
                }
                // Every success resets paging to page one, so the adapter again shows at most the
                // first pageSize rooms.
                subList();
                adapter.submitList(listDataPaging);
                adapter.notifyDataSetChanged();

                initNull();
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                isBusy = false;
                // A failed refresh empties both lists so the placeholder appears, while a failed
                // non-refresh request keeps what was loaded; the adapter then receives listData
                // itself rather than the paged list.
                if (isRefresh) {
                    listData.clear();
                    listDataPaging.clear();
                }
                isRefresh = false;
                adapter.submitList(listData);
                adapter.notifyDataSetChanged();
                initNull();
            }

            @Override
            public void onStart() {
                isBusy = true;
            }
        };
    }

    /**
     * Sends the room-list request through the shared callback, so the response reaches the
     * handlers built in initData; onRefresh sets isRefresh first, so its calls never take the
     * early return.
     */
    private void getViewData() {
        // A request is sent while listData is empty or a refresh is pending. Tab 0 maps to State 1,
        // tab 1 to State 0, and any other tab to State 2.
        if (!isRefresh && listData != null && !listData.isEmpty()) {
            return;
        }

        int state;
        switch (tabIndex) {
            case 0:
                state = 1;
                break;
            case 1:
                state = 0;
                break;
            default:
                state = 2;
                break;
        }
        // State is the only request parameter; the endpoint URL is built by
        // MyApplication.myConfig.
        Map<String, String> map = new HashMap<>();
        map.put("State", String.valueOf(state));
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/WeiXin/ZhiBoRoomListGet"), map, callback);
    }


    /**
     * 加载更多
     */
    public void loadMore() {
        // The next page number is advanced first; once it passes pagesNum the call returns without
        // touching the list or the adapter.
        pageIndex += 1;
        if (pageIndex > pagesNum) {
            return;
        }
        int start = listDataPaging.size();
        // With 45 rooms and pageSize 20, page 2 appends items 20 to 39 (45 > 40). Page 3 fails the
        // test (45 ≤ 60), so the paged list is replaced by all 45, and start 40 reports 5 inserted
        // items.
        if (listData.size() > pageIndex * pageSize) {
            listDataPaging.addAll(listData.subList((pageIndex - 1) * pageSize, pageIndex * pageSize));
        } else {
            listDataPaging.clear();
            listDataPaging.addAll(listData);
        }
        adapter.submitList(listDataPaging);
        try {
            // Only the newly added range is announced, counted from the size before the update.
            adapter.notifyItemRangeInserted(start, listDataPaging.size() - start);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * Sets pagesNum to the ceiling of listData.size() / pageSize (45 rooms give 3, 40 give 2, none
     * give 0) and restarts paging at page 1 with at most the first pageSize rooms.
     */
    private void subList() {
        if (listData.size() % pageSize == 0) {
            pagesNum = listData.size() / pageSize;
        } else {
            pagesNum = (listData.size() / pageSize) + 1;
        }
        pageIndex = 1;
        listDataPaging.clear();
        listDataPaging.addAll(listData.size() > pageSize ? listData.subList(0, pageSize) : listData);
    }

    /**
     * Chooses between the grid and the empty-state group (two texts, an image loaded through
     * UtilsGlide, and the ChangePage button) based only on listData, not on the paged list.
     */
    private void initNull() {
        if (listData == null || listData.isEmpty()) {
            tv_null_data.setVisibility(VISIBLE);
            tv_null_data1.setVisibility(VISIBLE);
            ivImg.setVisibility(VISIBLE);
            UtilsGlide.load("https://images.mall.example/O2O/Static/Page/Live/241210/logo.png", ivImg);
            tv_yu_yue.setVisibility(VISIBLE);
            recycler_view.setVisibility(GONE);
        } else {
            tv_null_data.setVisibility(GONE);
            tv_null_data1.setVisibility(GONE);
            ivImg.setVisibility(GONE);
            tv_yu_yue.setVisibility(GONE);
            recycler_view.setVisibility(VISIBLE);
        }

    }


    /**
     * Public entry for switching tabs: it stores the new tab and refreshes, but the refresh is
     * dropped while a request is pending even though tabIndex has already changed.
     */
    public void repeatGetData(int tabIndex) {
        this.tabIndex = tabIndex;
        onRefresh();
    }

    public RecyclerView getMRecyclerView() {
        return recycler_view;
    }

    /**
     * Callback through which the empty-state button asks the host to show another page.
     */
    public interface ChangePage {
        /**
         * @param index 跳转的页index
         */
        void change(int index);
    }
}
