/*
 * Shows a two-column grid of live-room entries fetched from the server, with client-side paging
 * and an empty-state screen. Nothing loads until onRefresh or repeatGetData runs. getViewData then
 * sends a State value derived from the tab to the protocol, and the shared callback stores the
 * full result in listData. subList copies the first page into listDataPaging, which backs the
 * adapter, and loadMore appends further 20-row pages when the user scrolls to the end. isBusy is
 * set from the callback's onStart until the request finishes, and it blocks overlapping refreshes.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.adapter.ZhiBoListAdatper;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.http.ZhiBoListProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.ZhiBoModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiBoView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, LQConstants, View.OnClickListener {

    private RecyclerView recycler_view;
    private ChangePage changePage;
    private DividerItemDecoration dividerH;
    private DividerItemDecoration dividerV;

    /**
     * Full result of the last successful fetch; listDataPaging below holds the leading part of it
     * that is currently handed to the adapter.
     */
    private List<ZhiBoModel> listData = new ArrayList<>();
    private List<ZhiBoModel> listDataPaging = new ArrayList<>();
    private ZhiBoListAdatper adatperZhiBo;
    private MainActivity mActivity;
    private GridLayoutManager layoutManager;
    /**
     * True from the request's onStart until onSuccess or onFailure; while it is set, onRefresh and
     * scroll-triggered paging do nothing.
     */
    private boolean isBusy = false;
    private boolean isScrolling;
    private boolean isRefresh = false;
    /**
     * pageIndex is the 1-based count of pages shown, pagesNum is the page total computed by
     * subList, and pageSize is the number of rows per page.
     */
    private int tabIndex = 0, pageIndex = 1, pageSize = 20, pagesNum = 1;

    private TextView tv_yu_yue;
    private TextView tv_null_data;
    private TextView tv_null_data1;
    private ZhiBoListProtocol pro;

    /**
     * Each constructor requires a MainActivity context, because the context is cast directly and
     * any other Context throws ClassCastException; each inflates the layout into this view and
     * builds the callback, but none starts a request.
     */
    public ZhiBoView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_zhibo_list, this);
        initViews(view);
        initData();
    }

    public ZhiBoView(Context context, int itemType) {
        super(context);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_zhibo_list, this);
        initViews(view);
        initData();
    }

    public ZhiBoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_zhibo_list, this);
        initViews(view);
        initData();
    }

    public ZhiBoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_zhibo_list, this);
        initViews(view);
        initData();
    }

    public void setChangePage(ChangePage changePage) {
        this.changePage = changePage;
    }

    @Override
    public void onRefresh() {
        // Drops the call while a request is in flight, so swipes and tab changes cannot stack
        // duplicate loads.
        if (isBusy) {
            return;
        }
        isRefresh = true;
        getViewData();
    }

    @Override
    public void onClick(View view) {
        // The button sits in the empty state and asks the host, through the listener if one is
        // set, to switch to page 1.
        if (view == tv_yu_yue && changePage != null) {
            changePage.change(1);
        }
    }

    private void initViews(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        dividerH = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
        dividerH.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_horizontal_8));
        dividerV = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerV.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_vertical_8));
        // GridLayoutManager extends LinearLayoutManager, so the instanceof check in the scroll
        // listener holds for this grid.
        layoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        adatperZhiBo = new ZhiBoListAdatper(mActivity, listDataPaging);
        recycler_view.setAdapter(adatperZhiBo);
        // Both divider directions are added so that gaps appear between columns as well as between
        // rows.
        recycler_view.addItemDecoration(dividerV);
        recycler_view.addItemDecoration(dividerH);
        tv_yu_yue = view.findViewById(R.id.tv_yu_yue);
        tv_null_data = view.findViewById(R.id.tv_null_data);
        tv_null_data1 = view.findViewById(R.id.tv_null_data1);
        tv_yu_yue.setOnClickListener(this);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Paging fires only when a drag or fling has just ended, no request is
                        // running, the last adapter item is visible, and the shown list is exactly
                        // pageIndex * pageSize long, meaning the last page added was complete.
                        if (isScrolling && !isBusy) {
                            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                                if (lastVisibleItemPosition == totalItemCount - 1) {
                                    if (listDataPaging.size() == (pageIndex) * pageSize) {
                                        loadMore();
                                    }
                                }
                            }
                        }
                        isScrolling = false;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void initData() {
        pro = new ZhiBoListProtocol(mActivity, null);
        // One callback is shared by every request; it must exist before onRefresh runs, which the
        // constructors ensure by calling initData.
        callback = new IResponseCB<DSModel<ZhiBoModel>>() {
            @Override
            public void onSuccess(DSModel<ZhiBoModel> model) {
                isBusy = false;
                // A null list returns here, leaving both lists and the adapter unchanged.
                if (model.list == null) return;
                // A refresh replaces the old data; otherwise the new rows are appended to it.
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                }
                listData.addAll(model.list);
                subList();
                adatperZhiBo.setData(listDataPaging);
                adatperZhiBo.notifyDataSetChanged();
                initNull();
            }

            @Override
            public void onFailure(ErrorModel model) {
                isBusy = false;
                // On a failed refresh both lists are emptied, so initNull shows the empty state.
                if (isRefresh) {
                    listData.clear();
                    listDataPaging.clear();
                }
                isRefresh = false;
                adatperZhiBo.setData(listData);
                adatperZhiBo.notifyDataSetChanged();
                initNull();
            }

            @Override
            public void onStart() {
                isBusy = true;
            }
        };
    }

    private void getViewData() {
        // Skips the request when data exists and this is not a refresh; when called from
        // onRefresh, isRefresh is true, so the request goes out.
        if (!isRefresh && listData != null && listData.size() > 0) return;
        int state;
        // Maps the tab to the server's State value: tab 0 sends 1, tab 1 sends 0, and any other
        // tab sends 2.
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
        Map<String, String> map = new HashMap<>();
        map.put("State", "" + state);
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/WeiXin/ZhiBoRoomListGet"), map, callback);
    }

    public void loadMore() {
        // pageIndex is advanced before the bound check, so once it is past pagesNum, later calls
        // keep increasing it and return.
        pageIndex++;
        if (pageIndex > pagesNum) return;
        int oldSize = listDataPaging.size();
        // With 45 rows, page 2 has 45 > 40 and appends rows 20 to 39; page 3 has 45 > 60 false, so
        // the list is rebuilt from all 45 rows, and with oldSize 40 it reports 5 inserted.
        if (listData.size() > pageIndex * pageSize) {
            listDataPaging.addAll(listData.subList((pageIndex - 1) * pageSize, pageIndex * pageSize));
        } else {
            listDataPaging.clear();
            listDataPaging.addAll(listData);
        }
        adatperZhiBo.setData(listDataPaging);
        try {
            // Only the new tail is announced, so existing grid cells are not rebound.
            adatperZhiBo.notifyItemRangeInserted(oldSize, listDataPaging.size() - oldSize);
        } catch (Exception ignored) {
        }
    }

    private void subList() {
        // pagesNum is the ceiling of size / pageSize: 45 rows give 2 remainder 5, so 3 pages; 40
        // rows give exactly 2; an empty list gives 0.
        if (listData.size() % pageSize == 0) {
            pagesNum = listData.size() / pageSize;
        } else {
            pagesNum = listData.size() / pageSize + 1;
        }
        pageIndex = 1;
        listDataPaging.clear();
        // The first page is the first 20 rows, which matches the default pageSize.
        if (listData.size() > 20) {
            listDataPaging.addAll(listData.subList(0, 20));
        } else {
            listDataPaging.addAll(listData);
        }
    }

    private void initNull() {
        // With no rows, the placeholder texts and the booking button replace the grid.
        if (listData == null || listData.size() <= 0) {
            tv_null_data.setVisibility(VISIBLE);
            tv_null_data1.setVisibility(VISIBLE);
            tv_yu_yue.setVisibility(VISIBLE);
            recycler_view.setVisibility(GONE);
        } else {
            tv_null_data.setVisibility(GONE);
            tv_null_data1.setVisibility(GONE);
            tv_yu_yue.setVisibility(GONE);
            recycler_view.setVisibility(VISIBLE);
        }
    }

    public void repeatGetData(int tabIndex) {
        // The tab is stored even when onRefresh drops the call because a request is still running.
        this.tabIndex = tabIndex;
        onRefresh();
    }

    private IResponseCB<DSModel<ZhiBoModel>> callback;

    public RecyclerView getMRecyclerView() {
        return recycler_view;
    }

    public interface ChangePage {
        void change(int page);
    }

    public interface OnSuccess {
        void onNotice(int choice, int count, int classid);
    }
}
