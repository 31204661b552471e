/*
 * Shows a pull-to-refresh list of products that pages data from the member follow-product endpoint
 * and lets the adapter's per-item toggle add or remove a follow. A swipe refresh or scrolling to
 * the last item calls getViewData or getCollectionData, and both send the shared callback through
 * one FavoriteProtocol. That callback fills listData and redraws the adapter. The fields isBusy,
 * isRefresh, pageIndex and listData are shared by the refresh, scroll and callback code. mType
 * decides both the column count in setManager and the filter flags sent by getViewData.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.adapter.GoodsViewAdatper;
import com.calrorix.liqws.http.AddCollectionProtocol;
import com.calrorix.liqws.http.FavoriteProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.LoadingD;
import com.calrorix.liqws.utils.UtilsSP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注,最近浏览
 */
public class GoodsGridView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, LQConstants, View.OnClickListener {

    /**
     * 回调接口
     */
    public interface OnSuccess {

        void collection(boolean isCollection);

        void addcar(ImageView showImg);

        void scroll();
    }

    /**
     * 声明变量
     */
    private MainActivity mActivity;
    private GridLayoutManager layoutManager;//网格布局管理器
    private GoodsViewAdatper adapter;
    private RecyclerView recycler_view;
    private TextView iv_nodata;
    private SwipeRefreshLayout mSwipeLayout;
    private RelativeLayout rl_content;
    protected UtilsSP spUtils;
    private FavoriteProtocol pro;//获取关注商品数据
    /**
     * Set only by the list callback's onStart and cleared on success or failure; while true,
     * onRefresh, scroll paging and getCollectionData send nothing, so only one page request runs
     * at a time.
     */
    private boolean isBusy = false;//是否正在刷新
    /**
     * Tells the next successful load to clear listData before appending, so page 1 replaces the
     * list instead of adding to it.
     */
    private boolean isRefresh = false;//是否刷新页面
    private View endView;
    private boolean isScrolling = false;//是否滑动
    private boolean isEdit = false;//是否为编辑状态,true是
    /**
     * Chooses getCollectionData over getViewData for refresh and paging; repeatCollection and a
     * successful add set it to true.
     */
    private boolean isCollection = false;//是否为收藏
    private int pageSize = 10;//加载数量
    /**
     * Page number starting at 1; it is only raised after a full page has arrived.
     */
    private int pageIndex = 1;//页码
    /**
     * Values 0 and 2 give a two-column grid with dividers and any other value gives one column; 1,
     * 2 and 3 also pick the request flags in getViewData.
     */
    private int mType = 0;//列表类型
    private List<ProductModel> listData = new ArrayList<>();
    private List<ProductModel> listChecked = new ArrayList<>();
    private AddCollectionProtocol proRemoveCollection;//取消收藏
    private IResponseCB<DSModel<String>> cbRemoveCollection;
    private AddCollectionProtocol proCollection;//添加收藏
    private IResponseCB<DSModel<String>> cbCollection;
    private OnSuccess onSuccess;
    private IResponseCB<DSModel<ProductModel>> callback;
    private DividerItemDecoration dividerH10 , dividerV10;//item间隔

    /**
     * 构造
     */
    public GoodsGridView(Context context) {
        super(context);
        // The context must be a MainActivity, or this cast throws ClassCastException.
        mActivity = (MainActivity)context;
        // The default type 2 gives the two-column grid and sends UsedFlag=1 when loading.
        mType = 2;
        initViews(LayoutInflater.from(mActivity)
                .inflate(R.layout.view_favorite, this));
        initData();
        setManager();
    }

    public GoodsGridView(Context context, int type) {
        super(context);
        mActivity = (MainActivity)context;
        // Assigned before initViews so the adapter built there is created with this type.
        mType = type;
        initViews(LayoutInflater.from(mActivity)
                .inflate(R.layout.view_favorite, this));
        initData();
        setManager();
    }

    public void setType(int type){
        // Only stores the value; the layout manager is rebuilt when setData or repeatGetData next
        // call setManager.
        mType = type;
    }

    public GoodsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These XML constructors leave mType at 0, so initViews sets up the two-column grid.
        mActivity = (MainActivity)context;
        initViews(LayoutInflater.from(mActivity)
                .inflate(R.layout.view_favorite, this));
        initData();
    }

    public GoodsGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mActivity = (MainActivity)context;
        initViews(LayoutInflater.from(mActivity)
                .inflate(R.layout.view_favorite, this));
        initData();
    }

    @Override
    public void onRefresh() {
        // A pull made while a page request is running is ignored.
        if(isBusy)return;
        isRefresh = true;
        // Restarting at page 1 together with isRefresh makes the next success replace the list
        // rather than extend it.
        pageIndex = 1;
        if(isCollection){
            getCollectionData();
        }else {
            getViewData();
        }
    }

    /**
     * 设置view的底部View
     */
    public void setEndView(View endView) {
        this.endView = endView;
    }


    /**
     * 设置监听
     */
    public void setOnSuccess(OnSuccess onSuccess){
        this.onSuccess = onSuccess;
    }

    public void setData(List<ProductModel> model , int type){
        // The caller's list object is kept rather than copied, so later refreshes, appends and
        // removals change that same list.
        listData = model;
        mType = type;
        // The layout manager is rebuilt for the new type before the adapter redraws.
        setManager();
        adapter.setData(listData,mType);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEnabled(boolean isEnable){
        // Does not call super, so only pull-to-refresh is switched on or off and this layout's own
        // enabled state is unchanged.
        mSwipeLayout.setEnabled(isEnable);
    }

    /**
     * 初始化页面
     */
    private void initViews(View v) {
        // The dividers must exist before setManager runs below, since it adds them to the
        // RecyclerView.
        dividerH10 = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);// 设置分割线
        dividerH10.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_horizontal));
        dividerV10 = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);// 设置分割线
        dividerV10.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_vertical));
        spUtils = UtilsSP.getInstance();
        iv_nodata = v.findViewById(R.id.iv_nodata);
        rl_content = v.findViewById(R.id.root);
        mSwipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this); // 添加刷新监听
        // The spinner scales in and comes to rest 500 pixels from the top.
        mSwipeLayout.setProgressViewEndTarget(true, 500);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_orange_dark,//这里设置刷新动画颜色，可以设置多个
                android.R.color.holo_red_light);
        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
        // Runs only after both recycler_view and the dividers are set, because setManager uses
        // both.
        setManager();
        iv_nodata = (TextView) v.findViewById(R.id.iv_nodata);
        adapter = new GoodsViewAdatper(mActivity, listData ,mType);
        adapter.setNumChanged(new GoodsViewAdatper.NumChanged() {
            @Override
            public void collection(ProductModel productModel , String type  , boolean isCollection , int position) {
                // A true flag sends an add request with the adapter's type string as
                // MainSupplierID. A false flag sends a delete and removes the row from the local
                // list at once, without waiting for the server reply.
                if(isCollection){
                    addCollection(productModel.getID() , type);
                }else {
                    removeCollection(productModel.getID());
                    try {
                        adapter.notifyItemRemoved(position);
                        listData.remove(productModel);
                        adapter.setData(listData ,mType);
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){

                    }
                }
            }

        });
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * 滑动状态改变
             * @param recyclerView
             * @param newState
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 开始滑动
                    // Both dragging and settling count as movement, so the idle state that follows
                    // a fling can trigger paging.
                    case RecyclerView.SCROLL_STATE_SETTLING:// 开始滑动
                        isScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:// 停止滑动
                        // GridLayoutManager extends LinearLayoutManager, so this check also passes
                        // for the grid layouts set by setManager.
                        if (isScrolling && !isBusy) {// 开始滑动时才加载更多
                            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                int count = recyclerView.getLayoutManager().getItemCount();
                                LinearLayoutManager m = (LinearLayoutManager) recyclerView
                                        .getLayoutManager();
                                int c = m.findLastVisibleItemPosition();
                                // Paging only happens when the last visible position is the final
                                // item.
                                if (c == count - 1) {
                                    // A full list means there may be more pages. For example, with
                                    // pageIndex 2 and pageSize 10, exactly 20 items loads page 3,
                                    // while 17 items means the last page was short and nothing is
                                    // requested.
                                    if(listData.size() == pageIndex * pageSize){//完整数据
                                        pageIndex++;
                                        if(isCollection){
                                            getCollectionData();
                                        }else {
                                            getViewData();
                                        }
                                    }
                                }
                            }
                        }
                        // Reset on every idle, whether or not a page was requested.
                        isScrolling = false;
                        break;
                }
            }

            /**
             * 滚动
             * @param recyclerView
             * @param dx 水平方向移动的距离
             * @param dy 垂直方向移动的距离
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void initData() {
        // One protocol and one callback serve both getViewData and getCollectionData, so both
        // kinds of load update the list in the same way.
        pro = new FavoriteProtocol(mActivity, null);//获取关注商品数据
        callback = new IResponseCB<DSModel<ProductModel>>() {
            @Override
            public void onSuccess(DSModel<ProductModel> m) {
                mSwipeLayout.setRefreshing(false);
                isBusy = false;
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                }
                // Appends the new page; after a refresh the list was cleared just above.
                listData.addAll(m.list);
                adapter.setData(listData, mType);
                adapter.notifyDataSetChanged();

                // 初始不进行平滑滚动
                if (recycler_view.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                    // Only later pages cause a scroll, so the first page shows from the top. The
                    // scroller brings the previously last visible item to the top, which shows the
                    // newly added rows below it. The test last > 0 excludes position 0 and the
                    // no-position value -1.
                    if (pageIndex > 1) {
                        int last = layoutManager.findLastVisibleItemPosition();
                        if (last < listData.size() && last > 0) {
                            TopSmoothScroller topSmoothScroller = new TopSmoothScroller(mActivity);// smoothScroller
                            topSmoothScroller.setTargetPosition(last);// 最后一个可见item的索引
                            layoutManager.startSmoothScroll(topSmoothScroller);// 进行平滑滚动到指定位置
                        }
                    }
                }

                // The empty-state label shows only when no items are held.
                iv_nodata.setVisibility(listData.size() < 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(ErrorModel e) {
                // On failure the list keeps its current contents and is redrawn as it is.
                mSwipeLayout.setRefreshing(false);
                isBusy = false;
                iv_nodata.setVisibility(listData.size() < 1 ? View.VISIBLE : View.GONE);
                adapter.setData(listData, mType);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                mSwipeLayout.setRefreshing(true);
                // isBusy becomes true only here, so the busy guards depend on the protocol calling
                // onStart when a request begins.
                isBusy = true;

            }
        };

        proCollection = new AddCollectionProtocol(mActivity, null);//收藏
        cbCollection = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> res) {
                LoadingD.hideDialog();
                // After a successful add, later refreshes and paging switch to getCollectionData.
                isCollection = true;
            }

            @Override
            public void onFailure(ErrorModel e) {
                LoadingD.hideDialog();
                // Failures with return code -999 show no toast; any other failure shows the server
                // message, and a null message prints as "null" through string concatenation.
                if(!e.getRtnCode().equals("-999")) {
                    ToastCustom.showToast(""+e.getRtnMsg());
                }
            }

            @Override
            public void onStart() {
                LoadingD.showDialog(mActivity);
            }
        };

        proRemoveCollection = new AddCollectionProtocol(mActivity, null);//取消收藏
        cbRemoveCollection = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> res) {
                LoadingD.hideDialog();
            }

            @Override
            public void onFailure(ErrorModel e) {
                LoadingD.hideDialog();
                if(!e.getRtnCode().equals("-999")) {
                    ToastCustom.showToast(""+e.getRtnMsg());
                }
            }

            @Override
            public void onStart() {
                LoadingD.showDialog(mActivity);
            }
        };
    }

    /**
     * 设置layoutmanager
     */
    private void setManager(){
        // Removing the dividers before adding them keeps them from stacking when setManager runs
        // more than once, as it does during construction and in setData and repeatGetData.
        if(mType == 0 || mType == 2){
            layoutManager = new GridLayoutManager((Context) mActivity, 2, GridLayoutManager.VERTICAL, false);
            recycler_view.removeItemDecoration(dividerH10);
            recycler_view.removeItemDecoration(dividerV10);
            recycler_view.addItemDecoration(dividerH10);
            recycler_view.addItemDecoration(dividerV10);
        }else {
            layoutManager = new GridLayoutManager((Context) mActivity, 1, GridLayoutManager.VERTICAL, false);
        }
        recycler_view.setLayoutManager(layoutManager);
    }

    /**
     * 获取关注商品数据
     */
    private void getViewData() {
        Map<String, String> params = new HashMap<>();
        // PageNo and PageIndex both carry the same page number.
        params.put("URL", "");
        params.put("PageNo", "" + pageIndex);
        params.put("PageIndex", "" + pageIndex);
        params.put("PageSize", "" + pageSize);

        // Type 1 sends UsedFlag=0 and TimeoutFlag=0, type 2 sends UsedFlag=1, type 3 sends
        // TimeoutFlag=1, and any other type sends no flag.
        if(mType == 1){
            params.put("UsedFlag", "0");
            params.put("TimeoutFlag", "0");
        }else if(mType == 2){
            params.put("UsedFlag", "1");
        }else if(mType == 3){
            params.put("TimeoutFlag", "1");
        }

        // Same endpoint as getCollectionData; the two methods differ only in the parameters they
        // send.
        String urlJieKou = MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductPageListGet");
        pro.getData(urlJieKou,params,callback);
    }

    private void getCollectionData() {
        // Unlike getViewData, this method checks the busy flag itself, because repeatCollection
        // calls it directly.
        if(isBusy)return;
        Map<String, String> params = new HashMap<>();
        params.put("PageIndex", "" + pageIndex);
        params.put("PageSize", "" + pageSize);
        String urlJieKou = MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductPageListGet");
        pro.getData(urlJieKou,params,callback);
    }

    private void removeCollection(String id) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" sends a null id as the text "null".
        params.put("ProductID", "" + id);
        String urlJieKou = MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductDelete");
        proRemoveCollection.getData(urlJieKou,params,cbRemoveCollection);
    }

    private void addCollection(String id , String supplierId) {
        Map<String, String> params = new HashMap<>();
        params.put("ProductID", id);
        params.put("MainSupplierID", "" + supplierId);
        String urlJieKou = MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductAdd");
        proCollection.getData(urlJieKou,params,cbCollection);
    }

    /**
     * 重新获取数据
     */
    public void repeatGetData(int type){
        mType = type;
        setManager();
        // The type and layout are always updated, but data is fetched only when the list is empty,
        // so a list already shown is kept.
        if(listData != null && listData.size() > 0){
            return;
        }
        onRefresh();
    }

    public void repeatCollection(){
        // If a request is already running, getCollectionData skips this call but isRefresh stays
        // true, so the next successful load still clears the list first.
        pageIndex = 1;
        isCollection = true;
        isRefresh = true;
        getCollectionData();
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * 自定义平滑器
     */
    public class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller( Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel( DisplayMetrics displayMetrics) {
            // A higher time per pixel makes the scroll five times slower than the default
            // LinearSmoothScroller speed.
            return super.calculateSpeedPerPixel(displayMetrics) * 5;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // SNAP_TO_START lines up the target item's leading edge with the start of the list.
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
