/*
 * Shows a product's comments in a swipe-refresh list, paged from the ProductContentListGet
 * endpoint. Callers set the image filter and tag through repeatGetData or repeatGetData1. Both
 * reset to page 1 through onRefresh, which calls getViewData. The shared cbGetOrder callback
 * merges each response into listData and pushes it to the adapter. Scrolling to the last row asks
 * for the next page while isEnd is not "Y" and the adapter type is 0. IsWorthful starts as "Y" and
 * becomes "N" when the adapter's check-change fires, or when a "Y" response reports notices but
 * returns no rows.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.CommentViewAdapter;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.CommentListProtocol;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.ToastCustom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every constructor casts its context to MainActivity, so the view must be created inside that
 * activity.
 */
public class CommentView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, LQConstants {
    private final MainActivity mActivity;
    private final List<CommentModel> listData = new ArrayList<>();
    private LoadSuccess loadSuccess;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView recycler_view;
    private TextView tv_null;
    private CommentViewAdapter adapter;
    private String productID;
    /**
     * The 1-based page sent as PageIndex. onRefresh and the check-change callback reset it to 1,
     * and the scroll listener advances it.
     */
    private int pageIndex;
    private boolean isScrolling;
    private boolean isRefresh;
    private String hasImg;
    /**
     * Counts check-change reloads. While it is still 0, the first response with more than five
     * rows is cut to five.
     */
    private int loadTimes;
    private String IsWorthful;
    private String ProductContentTypeTagID;
    /**
     * Copied from each response's message. The value "Y" stops the scroll listener from asking for
     * more pages.
     */
    private String isEnd;
    private CommentListProtocol proGetOrder;
    private IResponseCB<DSModel<CommentModel>> cbGetOrder;
    private final boolean isBusy;
    /**
     * The notice count from the last response made with IsWorthful "Y". It sizes the remainder
     * passed to the adapter when the first load is cut to five rows.
     */
    private int noWorthfulCountY;

    public CommentView(Context context, String productID) {
        super(context);
        isBusy = false;
        isScrolling = false;
        isRefresh = false;
        pageIndex = 1;
        loadTimes = 0;
        noWorthfulCountY = 0;
        hasImg = "";
        isEnd = "N";
        IsWorthful = "Y";
        mActivity = (MainActivity) context;
        this.productID = productID;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_comment, this);
        initViews(view);
        initData();
    }

    /**
     * Unlike the productID constructor, this one leaves productID null, which getViewData sends as
     * an empty string.
     */
    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isBusy = false;
        isScrolling = false;
        isRefresh = false;
        pageIndex = 1;
        loadTimes = 0;
        noWorthfulCountY = 0;
        hasImg = "";
        isEnd = "N";
        IsWorthful = "Y";
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_comment, this);
        initViews(view);
        initData();
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isBusy = false;
        isScrolling = false;
        isRefresh = false;
        pageIndex = 1;
        loadTimes = 0;
        noWorthfulCountY = 0;
        hasImg = "";
        isEnd = "N";
        IsWorthful = "Y";
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_comment, this);
        initViews(view);
        initData();
    }

    public void setLoadSuccess(LoadSuccess loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Hides the spinner at once. The callback's onStart shows it again while the request runs.
        mSwipeLayout.setRefreshing(false);
        isRefresh = true;
        pageIndex = 1;
        // Clearing here means the next response fills an empty list, so the duplicate-ID check in
        // the callback finds nothing to skip.
        listData.clear();
        getViewData(IsWorthful);
    }

    private void initViews(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        mSwipeLayout = view.findViewById(R.id.swipe_container);
        tv_null = view.findViewById(R.id.tv_null);
        // The pull gesture only dismisses the spinner. Reloads come from onRefresh, which the
        // repeatGetData methods and the callback call directly.
        mSwipeLayout.setOnRefreshListener(() -> mSwipeLayout.setRefreshing(false));
        mSwipeLayout.setProgressViewEndTarget(true, 600);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_orange_dark, android.R.color.holo_red_light);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Handles the state change 50 ms later on the UI thread. Any exception inside is
                // logged, not thrown.
                HandlerUtils.runOnUiThreadDelayed(() -> {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (KUtils.isActivityValid()) {
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                isScrolling = true;
                                // Glide loads pause while the list moves. They resume only after a
                                // pause, which isScrolling records.
                                UtilsGlide.pauseRequests();
                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                if (isScrolling) {
                                    UtilsGlide.resumeRequests();
                                }
                                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                    int itemCount = recyclerView.getLayoutManager().getItemCount();
                                    int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                                    // Example: with 10 rows, reaching position 9 while isEnd is
                                    // "N" and the adapter type is 0 moves pageIndex from 1 to 2
                                    // and fetches with the current IsWorthful.
                                    if (lastVisiblePosition == itemCount - 1 && !"Y".equals(isEnd) && adapter.getMType() == 0) {
                                        pageIndex++;
                                        getViewData(IsWorthful);
                                    }
                                }
                                isScrolling = false;
                            }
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
        adapter = new CommentViewAdapter(mActivity);
        // Switches to the IsWorthful "N" feed from page 1. isRefresh is set only when the adapter
        // asks for it. Otherwise the new rows are appended after the existing ones, skipping
        // duplicate IDs.
        adapter.setOnCheckChange(() -> {
            IsWorthful = "N";
            pageIndex = 1;
            loadTimes += 1;
            if (adapter.getRefresh()) {
                isRefresh = true;
            }
            getViewData(IsWorthful);
        });
        recycler_view.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        Drawable drawable = KUtils.getResDrawable(R.drawable.item_decoration_vertical_3);
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }
        recycler_view.addItemDecoration(itemDecoration);
    }

    public void initData() {
        proGetOrder = new CommentListProtocol();
        cbGetOrder = new IResponseCB<DSModel<CommentModel>>() {
            @Override
            public void onSuccess(DSModel<CommentModel> model) {
                mSwipeLayout.setRefreshing(false);
                // obj is cast unchecked to a PropertyInfoModel list and passed unchanged to
                // loadSuccess.
                List<PropertyInfoModel> list1 = (List<PropertyInfoModel>) model.obj;
                isEnd = model.message;
                // With "N" the adapter type becomes 0, which lets scrolling load further pages.
                // With "Y" on the last page, type 1 is set below with the notice count.
                if ("N".equals(IsWorthful)) {
                    adapter.setMType(0, model.noticeNum, false);
                }
                if (model.noticeNum > 0) {
                    if ("Y".equals(model.message) && "Y".equals(IsWorthful)) {
                        adapter.setMType(1, model.noticeNum, false);
                    }
                    if ("Y".equals(IsWorthful)) {
                        noWorthfulCountY = model.noticeNum;
                    }
                    // A "Y" response that reports notices but has no rows switches to the "N" feed
                    // and reloads from page 1.
                    if ((model.list == null || model.list.isEmpty()) && "Y".equals(IsWorthful)) {
                        IsWorthful = "N";
                        onRefresh();
                    }
                }
                if (model.list != null && !model.list.isEmpty()) {
                    if (isRefresh) {
                        listData.clear();
                    }
                    isRefresh = false;
                    // First load only: more than five rows keeps the first five and gives the
                    // adapter type 1 with the remainder. Example: with noWorthfulCountY at 12 and
                    // 8 rows returned, 5 rows are kept and 7 is passed.
                    if (loadTimes == 0 && model.list.size() > 5) {
                        listData.addAll(model.list.subList(0, 5));
                        adapter.setMType(1, noWorthfulCountY - 5, true);
                    } else {
                        // In every other case, each row is appended unless a row with an equal ID
                        // is already in listData.
                        for (CommentModel listBean : model.list) {
                            boolean same = false;
                            for (CommentModel b : listData) {
                                if (b.getID().equals(listBean.getID())) {
                                    same = true;
                                    break;
                                }
                            }
                            if (!same) {
                                listData.add(listBean);
                            }
                        }
                    }
                    adapter.setData(listData);
                    adapter.notifyDataSetChanged();
                    // loadSuccess gets two calls for each non-empty response: type 0 with
                    // model.info, then type 1 with model.total.
                    if (loadSuccess != null) {
                        loadSuccess.success(model.info, 0, 0, list1);
                        loadSuccess.success("", model.total, 1, list1);
                    }
                    recycler_view.setVisibility(VISIBLE);
                    tv_null.setVisibility(GONE);
                } else if (listData.isEmpty()) {
                    recycler_view.setVisibility(GONE);
                    tv_null.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onFailure(ErrorModel model) {
                mSwipeLayout.setRefreshing(false);
                // A failure hides the list even if rows were already loaded, and shows the error
                // message as a toast.
                recycler_view.setVisibility(GONE);
                ToastCustom.showToast(model.getErrorMessage());
            }

            @Override
            public void onStart() {
                mSwipeLayout.setRefreshing(true);
            }
        };
    }

    private void getViewData(String isWorthful) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", KUtils.emptyStringIfNull(productID));
        // Sends the constant 10 under pageNo and the 1-based page under PageIndex.
        // ProductContentTypeTagID stays null until a repeatGetData method sets it.
        params.put("pageNo", "10");
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("HasImage", hasImg);
        params.put("ProductContentTypeTagID", ProductContentTypeTagID);
        params.put("IsWorthful", isWorthful);
        String api = MyApplication.myConfig.urlAPIFormat("api/Product/ProductContentListGet");
        proGetOrder.getData(api, params, cbGetOrder);
    }

    /**
     * Loads only if nothing is loaded yet. requestCode 1 sends HasImage "Y", and any other value
     * sends an empty filter. The current IsWorthful is kept.
     */
    public void repeatGetData(int requestCode, String ProductContentTypeTagID) {
        if (listData != null && !listData.isEmpty()) {
            return;
        }
        hasImg = requestCode == 1 ? "Y" : "";
        this.ProductContentTypeTagID = ProductContentTypeTagID;
        onRefresh();
    }

    /**
     * Unlike repeatGetData, always reloads and also replaces the IsWorthful flag.
     */
    public void repeatGetData1(int requestCode, String ProductContentTypeTagID, String isWorthful) {
        hasImg = requestCode == 1 ? "Y" : "";
        this.ProductContentTypeTagID = ProductContentTypeTagID;
        IsWorthful = isWorthful;
        onRefresh();
    }

    /**
     * Called for each successful non-empty page. Type 0 carries info, type 1 carries count, and
     * list1 is the response's obj.
     */
    public interface LoadSuccess {
        /**
         * @param type 0：返回 info  1：返回 count
         */
        void success(String info, int count, int type, List<PropertyInfoModel> list1);
    }
}
