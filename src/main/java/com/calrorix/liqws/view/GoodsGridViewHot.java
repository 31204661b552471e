/*
 * Shows recommended products in a two-column grid, fed either by lists handed in through setData,
 * setDataJs and repeatGetData or by a network request, and pages the results locally in steps of
 * 20. listDataAll holds every item. subList works out the page count and resets the shown list,
 * listDataPaging, to the first page. loadMore then appends the next slice to it. getViewData asks
 * for recommendations for the current store and its liked class keywords, and the callback puts
 * listJSData ahead of the response items. isBusy is set by the callback's onStart and cleared on
 * success or failure, and while it is set a second request cannot start.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.database.DBManager;
import com.calrorix.liqws.adapter.GoodsViewAdatper;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.http.ProductListLikeProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.KeywordModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsSP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsGridViewHot extends LinearLayout implements LQConstants {

    public RecyclerView recycler_view;
    private GoodsViewAdatper adapter;

    /**
     * While true, onRefresh and getViewData return without doing anything.
     */
    private boolean isBusy = false;
    private boolean isRefresh = false;

    private int pageSize = 20;
    /**
     * pageIndex is the 1-based page last shown and pagesNum is the page count, both reset by
     * subList; loadMore keeps increasing pageIndex even after it passes pagesNum.
     */
    private int pageIndex = 1;
    private int pagesNum = 1;
    private List<ProductModel> listDataAll = new ArrayList<>();
    /**
     * Items kept by repeatGetData; each successful response appends them to listDataAll before the
     * server items.
     */
    private List<ProductModel> listJSData = new ArrayList<>();
    private List<ProductModel> listDataPaging = new ArrayList<>();

    protected UtilsSP spUtils;
    private MainActivity mActivity;
    private GridLayoutManager layoutManager;
    private ProductListLikeProtocol proProduct;
    private IResponseCB<DSModel<ProductModel>> cbProduct;
    private DividerItemDecoration dividerH3,dividerV8;

    public GoodsGridViewHot(Context context) {
        super(context);
        // The context must be a MainActivity or this cast throws.
        mActivity = (MainActivity) context;
        initViews(LayoutInflater.from(mActivity).inflate(R.layout.view_hot, this));
        initData();
        setManager();
    }

    public GoodsGridViewHot(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        initViews(LayoutInflater.from(mActivity).inflate(R.layout.view_hot, this));
        initData();
    }

    public GoodsGridViewHot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        initViews(LayoutInflater.from(mActivity).inflate(R.layout.view_hot, this));
        initData();
    }

    public void onRefresh() {
        if (isBusy) return;
        isRefresh = true;
        getViewData();
    }

    public void setData(List<ProductModel> listData) {
        if (listData!=null){
            // The caller's list itself is kept, not a copy, so later clears and removals here
            // change that list.
            listDataAll = listData;
        }
        setManager();
        subList();

        adapter.setData(listDataPaging,3);
        adapter.notifyDataSetChanged();
    }

    public void setData(int jssize,List<ProductModel> listData) {
        if (listData!=null){
            listDataAll = listData;
        }
        setManager();
        // At least two items are needed so that get(1) is valid; the jssize check below is the
        // only difference from setDataJs.
        if (listDataAll != null && listDataAll.size() > 1) {
            if (jssize > 0) {
                String productid_1 = listDataAll.get(0).getID();
                if (TextUtils.isEmpty(productid_1))
                    productid_1 = listDataAll.get(0).getProductID();
                String productid_2 = listDataAll.get(1).getID();
                if (TextUtils.isEmpty(productid_2))
                    productid_2 = listDataAll.get(1).getProductID();
                // If both of the first two items have no ID, both are dropped; the second is
                // removed first so the first item is still at index 0.
                if (TextUtils.isEmpty(productid_2)) listDataAll.remove(1);
                if (TextUtils.isEmpty(productid_1)) listDataAll.remove(0);
            }
        }
        subList();

        adapter.setData(listDataPaging,3);
        adapter.notifyDataSetChanged();
    }

    public void setDataJs(List<ProductModel> listData) {
        if (listData!=null){
            listDataAll = listData;
        }
        setManager();
        if (listDataAll != null && listDataAll.size() > 1) {

            String productid_1 = listDataAll.get(0).getID();
            if (TextUtils.isEmpty(productid_1))
                productid_1 = listDataAll.get(0).getProductID();
            String productid_2 = listDataAll.get(1).getID();
            if (TextUtils.isEmpty(productid_2))
                productid_2 = listDataAll.get(1).getProductID();
            if (TextUtils.isEmpty(productid_2)) listDataAll.remove(1);
            if (TextUtils.isEmpty(productid_1)) listDataAll.remove(0);

        }
        subList();

        adapter.setData(listDataPaging,3);
        adapter.notifyDataSetChanged();
    }

    public void loadMore() {
        // With 45 items pagesNum is 3: the first call makes pageIndex 2 and, since 45 > 40,
        // appends items 20 to 39; the second makes it 3 and, since 45 is not above 60, replaces
        // the shown list with all 45, reporting 40 to 44 as inserted; later calls return here.
        pageIndex += 1;
        if (pageIndex > pagesNum) {
            return;
        }
        int oldSize = listDataPaging.size();
        if (listDataAll.size() > pageIndex * pageSize) {
            listDataPaging.addAll(listDataAll.subList((pageIndex - 1) * pageSize, pageIndex * pageSize));
        } else {
            // Clearing and re-adding every item keeps the earlier pages in the same order, so only
            // the tail past oldSize is new and is reported as inserted.
            listDataPaging.clear();
            listDataPaging.addAll(listDataAll);
        }

        adapter.setData(listDataPaging,3);

        try {
            adapter.notifyItemRangeInserted(oldSize, listDataPaging.size() - oldSize);
        } catch (Exception ignore) {
        }
    }

    private void initViews(View view) {
        dividerH3 = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
        dividerH3.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_horizontal_5));

        dividerV8 = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerV8.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_vertical_8));

        spUtils = UtilsSP.getInstance();
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Two columns, vertical scrolling, not reversed.
        layoutManager = new GridLayoutManager(mActivity, 2,RecyclerView.VERTICAL,false);
        recycler_view.setLayoutManager(layoutManager);
        // The dividers are built above because this call adds them to the list.
        setManager();

        adapter = new GoodsViewAdatper(mActivity, listDataPaging, 3);
        recycler_view.setAdapter(adapter);
    }

    public void initData() {
        proProduct = new ProductListLikeProtocol(mActivity, true, null);
        cbProduct = new IResponseCB<DSModel<ProductModel>>() {

            @Override
            public void onSuccess(DSModel<ProductModel> ds) {
                isBusy = false;
                // Only a refresh replaces the data; otherwise listJSData and the response are
                // appended to the items already held.
                if (isRefresh) {
                    isRefresh = false;
                    listDataAll.clear();
                    listDataPaging.clear();
                }

                // listJSData goes ahead of the server items, so after a refresh it leads the grid.
                listDataAll.addAll(listJSData);
                if (ds.list != null) {
                    listDataAll.addAll(ds.list);
                }

                // subList goes back to the first page, so any pages added through loadMore shrink
                // back to 20 items.
                subList();

                adapter.setData(listDataPaging, 3);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(ErrorModel em) {
                isBusy = false;
                // On failure the lists are left as they were and the grid is only redrawn.
                adapter.setData(listDataPaging, 3);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                isBusy = true;
            }
        };
    }

    // Replaces any existing item decorations with the two grid dividers
    private void setManager(){
        // Removal runs backwards so the remaining indices stay valid; re-adding the same two
        // instances keeps dividers from piling up over the many calls to this method.
        for (int i = recycler_view.getItemDecorationCount() - 1; i >= 0; i--) {
            recycler_view.removeItemDecorationAt(i);
        }

        recycler_view.addItemDecoration(dividerH3);

        recycler_view.addItemDecoration(dividerV8);

    }


    public void getViewData() {
        if (isBusy) return;
        Map map = new HashMap<>();

        // Sends the store ID and the pipe-joined liked class keywords; the result comes back
        // through cbProduct, whose onStart marks the view busy.
        map.put("MainSupplierID", "" + MyApplication.getStore().getID());
        map.put("ClassIDs", "" + initClass());

        proProduct.getData(MyApplication.myConfig.urlAPIFormat("api/Product/ProductRecommendByMainSupplierID"), map, cbProduct);
    }

    private String initClass() {
        String classStr = "";
        try {
            // Non-empty keywords are joined with a pipe, so a, empty and b give a|b; no rows give
            // an empty string, and an exception leaves whatever was built so far.
            List<KeywordModel> listSearchCategoryData = DBManager.getInstance(mActivity).searchAllLikeClass();
            if (listSearchCategoryData != null && listSearchCategoryData.size() > 0) {
                for (int i = 0; i < listSearchCategoryData.size(); i++) {
                    if (!TextUtils.isEmpty(listSearchCategoryData.get(i).getKeyword())) {
                        classStr = classStr + listSearchCategoryData.get(i).getKeyword() + "|";
                    }
                }
            }
            if (classStr.endsWith("|")) {
                classStr = classStr.substring(0, classStr.length() - 1);
            }
        } catch (Exception ignore) {

        }
        return classStr;
    }

    public void repeatGetData(List<ProductModel> dataList) {
        setManager();
        // Does nothing once any items are held, so it only fills an empty grid.
        if (listDataAll != null && listDataAll.size() > 0) return;
        listJSData.clear();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Only the first two entries are checked, and only by ProductID; entries after
                // them are always kept.
                if (i<2){
                    if (TextUtils.isEmpty(dataList.get(i).getProductID())) continue;
                }
                listJSData.add(dataList.get(i));
            }
        }
        // If a request is already running, onRefresh does nothing, but that request's success
        // still appends the new listJSData because the list is read when the response arrives.
        onRefresh();
    }

    private void subList() {
        // Ceiling division: 45 items give 2 full pages plus 1, so 3; 40 give exactly 2; an empty
        // list gives 0.
        if (listDataAll.size() % pageSize == 0) {
            pagesNum = listDataAll.size() / pageSize;
        } else {
            pagesNum = listDataAll.size() / pageSize + 1;
        }
        pageIndex = 1;
        listDataPaging.clear();
        // The first page is cut at 20, the same as pageSize, and loadMore's second slice starts at
        // index pageSize on that basis.
        if (listDataAll.size() > 20) {
            listDataPaging.addAll(listDataAll.subList(0, 20));
        } else {
            listDataPaging.addAll(listDataAll);
        }
    }

    public interface OnSuccess {
        void addcar(ImageView img);

        void scroll();

        void collection(boolean isAdd);
    }
}
