/*
 * Lists a store's best-selling products for one second-level class, fetched from the
 * ProductClassBSRGet endpoint with the store ID from MyApplication. repeatGetData stores the class
 * ID and calls onRefresh, which sets isRefresh so getViewData sends the request. The callback then
 * replaces listData and redraws the adapter. isBusy is set in onStart and cleared on success or
 * failure, and it blocks another refresh while a request runs. The cart button on a row adds that
 * product through MainActivity, using one shared animation popup.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.GoodsListAdapter;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.ProductListProtocol;
import com.calrorix.liqws.popupwindow.PWAddCarAnimation;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSaleView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, LQConstants {
    private final MainActivity mActivity;
    private final List<ProductModel> listData = new ArrayList<>();
    /**
     * Set by onStart and cleared by both onSuccess and onFailure. While it is true, onRefresh
     * returns without doing anything.
     */
    private boolean isBusy = false;
    private boolean isRefresh = false;
    private GoodsListAdapter adapterProduct;
    private RecyclerView recycler_view;
    private ProductListProtocol pro;
    private IResponseCB<DSModel<ProductModel>> callback;
    private String classID;

    /**
     * Every constructor needs a MainActivity context and inflates view_hot_sale into this layout.
     */
    public HotSaleView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_hot_sale, this);
        initViews(view);
        initData();
    }

    public HotSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_hot_sale, this);
        initViews(view);
        initData();
    }

    public HotSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        View viewRecords = LayoutInflater.from(context).inflate(R.layout.view_hot_sale, this);
        initViews(viewRecords);
        initData();
    }

    @Override
    public void onRefresh() {
        if (isBusy) {
            return;
        }
        isRefresh = true;
        getViewData(classID);
    }

    private void initViews(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        Drawable drawable = KUtils.getResDrawable(R.drawable.item_decoration_vertical_8);
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapterProduct = new GoodsListAdapter(mActivity, 3, null);
        recycler_view.setAdapter(adapterProduct);
        recycler_view.addItemDecoration(itemDecoration);
        // The animation popup is created on the first cart click and reused after that. addCar
        // gets the tapped count and the product's promotion ID, SPU flag and supplier ID.
        adapterProduct.setOnCarClick((pwContext, position, carNum, model) -> {
            if (pwAddCarAnimation == null)
                pwAddCarAnimation = new PWAddCarAnimation(mActivity, null);
            mActivity.addCar(carNum, "", "1", model.getPromotionID(), null, pwAddCarAnimation, pwContext, true, "", model.isSPU(), model.getMainSupplierID(), false);
        });
    }

    /**
     * Created by the cart-click listener, so it stays null until the first click.
     */
    private PWAddCarAnimation pwAddCarAnimation;

    public void initData() {
        pro = new ProductListProtocol();
        callback = new IResponseCB<DSModel<ProductModel>>() {
            @Override
            public void onSuccess(DSModel<ProductModel> model) {
                isBusy = false;
                // A null list changes nothing, including isRefresh. Because isRefresh stays true,
                // the next getViewData still sends a request.
                if (model.list == null) {
                    return;
                }
                // On refresh the rows are replaced in full. Otherwise new rows are appended,
                // skipping any whose ID is already present.
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                    listData.addAll(model.list);
                } else {
                    for (ProductModel listBean : model.list) {
                        boolean same = false;
                        for (ProductModel b : listData) {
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
                adapterProduct.setData(listData);
                adapterProduct.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ErrorModel model) {
                isBusy = false;
                // A failed refresh clears the rows of the previously shown class instead of
                // leaving them on screen.
                if (isRefresh) {
                    listData.clear();
                }
                isRefresh = false;
                adapterProduct.setData(listData);
                adapterProduct.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                isBusy = true;
            }
        };
    }

    private void getViewData(String secondClassId) {
        // Outside a refresh, sends a request only while the list is empty. A refresh always
        // sends one for the given class ID.
        if (!isRefresh && listData != null && !listData.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // MyApplication.getStore() must return a store here. Its ID is sent as MainSupplierID,
        // with null becoming an empty string.
        params.put("MainSupplierID", KUtils.emptyStringIfNull(MyApplication.getStore().getID()));
        params.put("SecondClassID", KUtils.emptyStringIfNull(secondClassId));

        String api = MyApplication.myConfig.urlAPIFormat("api/Product/ProductClassBSRGet");
        pro.getData(api, params, callback);
    }

    /**
     * Each call reloads, even for the same class ID, unless a request is still running.
     */
    public void repeatGetData(String secondClassId) {
        classID = secondClassId;
        onRefresh();
    }

    public RecyclerView getMRecyclerView() {
        return recycler_view;
    }
}
