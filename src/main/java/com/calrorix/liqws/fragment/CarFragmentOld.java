/*
 * Shows the shopping cart for the current store and lets the user select lines, delete them,
 * follow a product, and go to checkout. When "login_name" is set, getData sends the lines from
 * db.searchCar to MemberCartMerge and then loads the member cart through getCar. Otherwise it
 * posts those lines to MemberCartListGetWithOutMember. netRequestType keeps the action to replay
 * when a login_success broadcast reaches loginRefresh. Selection changes from CarAdatper queue a
 * delayed MemberCartListCalc request through handler1. getIds turns the current selection into
 * "|"-joined IDs plus a product JSON array, and creatOrder hands both to OrderConfirmFragment.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.CarAdatper;
import com.calrorix.liqws.adapter.GoodsAdatper;
import com.calrorix.liqws.http.AddCollectionProtocol;
import com.calrorix.liqws.http.CarProtocol;
import com.calrorix.liqws.http.CustomProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.model.CarModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.view.PWCustomMiddle;
import com.calrorix.liqws.view.ToastCustom;
import com.calrorix.liqws.application.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the refresh listener for both swipe layouts and as the click listener for tv_pay,
 * tv_shopping, cb_all, tv_right and the back view given to setBack.
 */
public class CarFragmentOld extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    private RecyclerView recycler_view;
    private CarAdatper adapter;
    private GoodsAdatper adapterLike;
    private CheckBox cb_all;
    private TextView tv_total, tv_num, tv_pay, tv_shopping, tv_deposit;
    private PWCustomMiddle pwDelete;
    private CarProtocol pro;
    protected SwipeRefreshLayout swipe_container1;

    private IResponseCB<DSModel<CarModel>> callback;
    private CarProtocol proNoLogin;
    private IResponseCB<DSModel<CarModel>> cbNoLogin;
    private CustomProtocol proDelete;
    private IResponseCB<DSModel<String>> cbDelete;
    LocalBroadcastManager broadcastManager;
    private AddCollectionProtocol proCollection;
    private IResponseCB<DSModel<String>> cbCollection;
    private CustomProtocol proMergeCar;
    private IResponseCB<DSModel<String>> cbMergeCar;
    private CarProtocol proCheckChange;
    private IResponseCB<DSModel<CarModel>> cbCheckChange;

    /**
     * -1 means no action is pending. Case 4 in loginRefresh only clears it. The onStart of
     * callback sets it to 0 unless it is 5, and the onStart of cbDelete sets it to 3.
     */
    private int netRequestType = 0;//登录后待执行的操作：0=获取购物车,1/2=修改数量,3=删除,5=购物车合并后结算
    /**
     * productId, changeNum and cardId are written by onNumChange and read by loginRefresh cases 1
     * and 2 to resend the quantity change through mActivity.addCar.
     */
    private String productId = "";
    private String changeNum = "1";
    private String cardId = "";
    private String localIds = "";//结算用
    private String localProductIds = "";//未登录时选中的商品ID
    /**
     * Set by the onStart of callback and cbNoLogin and cleared by their results; while true,
     * getData and onRefresh only stop the spinners.
     */
    private boolean isBusy = false;

    /**
     * Decided once in initView from the arguments and read by controlBottom on each resume.
     */
    private boolean showBottom = true;
    /**
     * Replaced by the list object of each cart response, so this field and the adapter hold the
     * same list until the next response.
     */
    private List<CarModel> listData = new ArrayList<>();
    private final List<ProductModel> listProduct = new ArrayList<>();
    /**
     * Rebuilt from scratch on every getIds call; creatOrder sends whatever the last call left
     * here.
     */
    private JSONArray jsonArrayProduct = new JSONArray();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered in initData through receiveCarChange, so the null check
        // covers a fragment destroyed before that ran.
        if (broadcastManager != null && mCarChangeReceiver != null)
            broadcastManager.unregisterReceiver(mCarChangeReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isBusy here keeps getData from being skipped when the view is rebuilt after the
        // cart request was cancelled.
        if (pro != null) pro.cancle();
        isBusy = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        String className = getClass().getSimpleName();
        // The total is reset before the reload, so a stale sum is not shown while the request
        // runs; the tag holds the integer 0 here, but a formatted money string once a sum arrives.
        tv_total.setText("￥0.00");
        tv_total.setTag(0);
        //获取购物车订单
        getData();
        controlBottom(className);

    }

    @Override
    protected void loginRefresh() {
        // Runs only while this fragment is the one the activity reports as shown, compared by
        // simple class name.
        if (getClass().getSimpleName().equals(mActivity.getShowFragment())) {
            switch (netRequestType) {
                case 0:
                    this.netRequestType = -1;
                    getData();
                    break;
                case 1:
                    this.netRequestType = -1;
                    //商品ID  ，门市ID    ，数量
                    mActivity.addCar(productId, "", "" + changeNum, "", null, null, null, false, cardId, productModel.isSPU(), productModel.getMainSupplierID(), false);
                    break;
                case 2:
                    this.netRequestType = -1;
                    //商品ID  ，门市ID    ，数量
                    mActivity.addCar(productId, "", "" + changeNum, "", null, null, null, false, cardId, productModel.isSPU(), productModel.getMainSupplierID(), false);
                    break;
                case 3:
                    this.netRequestType = -1;
                    //删除已登录数据
                    deleteCar(getIds(true, false, false));
                    break;
                case 4:
                    this.netRequestType = -1;

                    break;
                case 5:
                    // Keeps 5 rather than -1 so that, after mergeCar leads to getCar, the
                    // onSuccess of callback still finds the queued checkout.
                    this.netRequestType = 5;
                    mergeCar();
                    break;

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void initView(View rootView) {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("删除");
        tv_right.setOnClickListener(this);

        swipe_container.setOnRefreshListener(this);
        tv_deposit = rootView.findViewById(R.id.tv_deposit);

        recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recycler_view.setItemAnimator(null);//无闪动
        RecyclerView recycler_view_like = (RecyclerView) rootView.findViewById(R.id.recycler_view_like);
        adapter = new CarAdatper(mActivity, listData);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        // The guess-like list is a two-column staggered grid, filled by initLike when the cart is
        // empty.
        recycler_view_like.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapterLike = new GoodsAdatper(mActivity, new ArrayList<ProductModel>(), 2);
        recycler_view_like.setAdapter(adapterLike);

        cb_all = (CheckBox) rootView.findViewById(R.id.cb_all);
        tv_pay = (TextView) rootView.findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);
        tv_total = (TextView) rootView.findViewById(R.id.tv_total);

        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        tv_shopping = (TextView) rootView.findViewById(R.id.tv_shopping);
        swipe_container1 = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container1);
        swipe_container1.setProgressViewOffset(true, 250, 390);
        //添加下拉刷新监听
        swipe_container1.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_orange_dark,
                android.R.color.holo_red_light);

        swipe_container1.setOnRefreshListener(this);
        tv_shopping.setOnClickListener(this);
        cb_all.setOnClickListener(this);

        pwDelete = new PWCustomMiddle(mActivity);
        //分割线
        DividerItemDecoration mDivider = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
        mDivider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_horizontal_5));
        DividerItemDecoration mDivider1 = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        mDivider1.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_vertical_5));
        recycler_view_like.addItemDecoration(mDivider);
        recycler_view_like.addItemDecoration(mDivider1);
        //删除监听
        pwDelete.setSuccessClick(new PWCustomMiddle.OnSuccess() {
            @Override
            public void onClick(int position) {
                // Position 0 is the confirm choice of the delete popup; a logged-in user deletes
                // by cart ID, and a guest deletes by product ID through db and then reloads.
                if (position == 0) {//购物车删除商品
                    //处理已登录和未登录
                    if (!TextUtils.isEmpty(spUtils.getStringData("login_name"))) {
                        deleteCar(getIds(true, false, false));
                    } else {
                        db.deleteCarById(getIds(true, true, false));
                        getData();
                    }
                }
            }
        });

        adapter.setOncheckChange(new CarAdatper.OnCheckChange() {
            @Override
            public void onCheckChange(boolean isAll, int type, float priceSum, float originalPriceSum, List<CarModel> listNoLogin, boolean goData) {
                tv_num.setText("合计：");
                // The text goes through Utils.changTVsize, while the tag keeps the plain
                // two-decimal string, for example priceSum 12.5 gives the tag "12.50".
                tv_total.setText(Utils.changTVsize("￥" + Utils.formatMoney("" + priceSum, 2)));
                tv_total.setTag(Utils.formatMoney("" + priceSum, 2));
                cb_all.setChecked(isAll);
                if (originalPriceSum > 0) {
                    // The deposit line is only set visible here when originalPriceSum is above
                    // zero, and this callback leaves it unchanged otherwise.
                    tv_deposit.setText("含押金：￥" + originalPriceSum + "可退");
                    tv_deposit.setVisibility(View.VISIBLE);
                }
                // Each call queues its own message 100, which after 100 ms asks the server to
                // price the current selection through getCheckChange.
                if (goData) handler1.sendEmptyMessageDelayed(100, 100);
            }

            @Override
            public void onNumChange(String productIdA, String num, boolean isNoLogin, String cardIdA, final ProductModel pdMode) {
                // Only records the change; no request is sent here, and the saved values are used
                // by loginRefresh after a login.
                if (isNoLogin) {
                    netRequestType = 1;

                } else {
                    netRequestType = 2;

                }
                productModel = pdMode;
                productId = productIdA;
                changeNum = num;
                cardId = cardIdA;

            }

            @Override
            public void onClickChange(String productId, String ids, int type, boolean isNoLogin) {
                if (type == 1) {//删除商品
                    //处理已登录和未登录
                    if (!TextUtils.isEmpty(spUtils.getStringData("login_name"))) {
                        // The first argument is sent unchanged as the CartIDS value of the delete
                        // request.
                        deleteCar(productId);
                    } else {
                        db.deleteCarById(ids);
                        getData();
                    }
                } else if (type == 0) {//收藏商品
                    // Follows the product for the current store; cbCollection only reports the
                    // result and does not reload the cart.
                    Map<String, String> maps = new HashMap<>();
                    maps.put("ProductID", productId);
                    maps.put("MainSupplierID", "" + MyApplication.getStore().getID());
                    proCollection.getData(MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductAdd"), maps, cbCollection);
                }
            }
        });
        Bundle mBundle = getArguments();//带此标签时不显示底部导航栏
        // getBoolean defaults to false, so a bundle without "show_bottom" also hides the bar; only
        // a null bundle or show_bottom true shows it.
        if (mBundle != null && !mBundle.getBoolean("show_bottom")) {
            showBottom = false;
        } else {
            //显示导航栏
            mActivity.controlBottom(true);
            tv_back.setVisibility(View.GONE);
            showBottom = true;
        }
    }

    //延迟重新计算选中商品的价格
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    getCheckChange();
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // The receiver is registered before the protocols and callbacks below exist, so a
        // broadcast that arrives very early would reach code that uses them.
        receiveCarChange();

        pro = new CarProtocol(mActivity, null);
        callback = new IResponseCB<DSModel<CarModel>>() {
            @Override
            public void onSuccess(DSModel<CarModel> responseResult) {
                isBusy = false;
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
                // The adapter gets the same list object, and getIds later walks adapter.getData().
                listData = responseResult.list;
                adapter.setData(responseResult.list);
                adapter.setRefreshImg(true);
                adapter.notifyDataSetChanged();
                recycler_view.setVisibility(View.VISIBLE);
                //修改总数量
                Utils.carQty = "" + responseResult.noticeNum;
                mActivity.updateCarCount();
                initNull();//修改空布局显示
                // performClick toggles the box and runs onClick, which reselects every line; if
                // one toggle left it unchecked, the second click checks it, so the cart always
                // ends fully selected.
                cb_all.performClick();//切换全选，确保最终为全选状态
                if (!cb_all.isChecked()) {
                    cb_all.performClick();
                }
                // This runs a checkout that was queued before login (type 5). After the merge and
                // reload, the cart IDs are collected for every line whose product ID occurs in the
                // product IDs saved before login. The match compares whole IDs in the "|"-joined
                // string.
                if (netRequestType == 5 && localProductIds != null && listData != null) {
                    netRequestType = -1;
                    localIds = "";
                    for (int j = 0; j < listData.size(); j++) {
                        for (int m = 0; m < listData.get(j).getListData().size(); m++) {
                            if (("|" + localProductIds + "|").contains("|" + listData.get(j).getListData().get(m).getProductID() + "|")) {
                                // Each match is put in front of the string, so the IDs come out in
                                // reverse list order, for example matches 11 then 12 give "12|11|"
                                // before the trim.
                                localIds = listData.get(j).getListData().get(m).getID() + "|" + localIds;
                            }
                        }
                    }
                    if (localIds.endsWith("|")) {
                        localIds = localIds.substring(0, localIds.length() - 1);
                    }
                    // A non-empty argument makes creatOrder keep only the product entries for
                    // these cart IDs.
                    creatOrder(localIds);
                }
            }

            @Override
            public void onFailure(ErrorModel err) {
                isBusy = false;
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
                //修改总数量
                Utils.carQty = "";
                mActivity.updateCarCount();
                // The shown list, the cart count and the empty layout are all reset, so a failed
                // load looks like an empty cart.
                listData.clear();
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
                initNull();
            }

            @Override
            public void onStart() {
                isBusy = true;
                swipe_container.setRefreshing(true);
                swipe_container1.setRefreshing(true);
                // A normal load marks 0 so loginRefresh can repeat it; a queued checkout (5) is
                // left alone.
                if (netRequestType != 5) netRequestType = 0;
            }
        };

        proDelete = new CustomProtocol(mActivity, null);
        cbDelete = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> responseResult) {
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
                getData();
            }

            @Override
            public void onFailure(ErrorModel err) {
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
                ToastCustom.showToast("操作失败！");
                getData();
            }

            @Override
            public void onStart() {
                swipe_container.setRefreshing(true);
                // Marks a delete as the action loginRefresh would replay, which deletes the
                // current selection again.
                netRequestType = 3;
            }
        };
        proCollection = new AddCollectionProtocol(mActivity, null);
        cbCollection = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> responseResult) {
                ToastCustom.showToast("操作成功!");
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
            }

            @Override
            public void onFailure(ErrorModel err) {
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
                // A "-999" code gives no toast; every other failure shows the server message.
                if (!err.getRtnCode().equals("-999")) {
                    ToastCustom.showToast("" + err.getRtnMsg());
                }
            }

            @Override
            public void onStart() {
                swipe_container.setRefreshing(true);
            }
        };
        //获取未登录购物车数据
        proNoLogin = new CarProtocol(mActivity, null);
        cbNoLogin = new IResponseCB<DSModel<CarModel>>() {
            @Override
            public void onSuccess(DSModel<CarModel> responseResult) {
                isBusy = false;
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
                listData = responseResult.list;
                adapter.setData(responseResult.list);
                adapter.setRefreshImg(true);
                adapter.notifyDataSetChanged();
                recycler_view.setVisibility(View.VISIBLE);
                //修改总数量
                Utils.carQty = "" + responseResult.noticeNum;
                mActivity.updateCarCount();
                cb_all.performClick();//切换全选，确保最终为全选状态
                if (!cb_all.isChecked()) {
                    cb_all.performClick();
                }
                initNull();//修改空布局显示
                // Collected after select-all and with isAll false, so a sold-out or expired line
                // makes this empty and shows the toast.
                localProductIds = getIds(false, true, false);//记录添加的product ID
            }

            @Override
            public void onFailure(ErrorModel err) {
                isBusy = false;
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
                //修改总数量
                Utils.carQty = "";
                mActivity.updateCarCount();
                listData.clear();
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
                initNull();
            }

            @Override
            public void onStart() {
                isBusy = true;
                swipe_container.setRefreshing(true);
                swipe_container1.setRefreshing(true);
            }
        };
        //合并购物车
        proMergeCar = new CustomProtocol(mActivity, null);
        cbMergeCar = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> responseResult) {
                // db.deleteCar runs and getCar follows on either outcome, so the member cart loads
                // even when the merge fails.
                db.deleteCar();
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
                getCar();//结算或跳转购物车
            }

            @Override
            public void onFailure(ErrorModel err) {
                db.deleteCar();
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
                getCar();//结算或跳转购物车
            }

            @Override
            public void onStart() {
                swipe_container.setRefreshing(true);
                swipe_container1.setRefreshing(true);
            }
        };
        proCheckChange = new CarProtocol(mActivity, null);
        cbCheckChange = new IResponseCB<DSModel<CarModel>>() {
            @Override
            public void onSuccess(DSModel<CarModel> responseResult) {
                isBusy = false;
                // Any exception while applying the priced result is swallowed, leaving the
                // previous total and list on screen.
                try {
                    tv_total.setText(Utils.changTVsize("￥" + Utils.formatMoney("" + responseResult.price, 2)));
                    tv_total.setTag(Utils.formatMoney("" + responseResult.price, 2));
                    // Passes false where the other cart callbacks pass true before redrawing the
                    // list.
                    adapter.setRefreshImg(false);
                    listData = responseResult.list;
                    adapter.setData(responseResult.list);
                    adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onFailure(ErrorModel err) {
            }

            @Override
            public void onStart() {

            }
        };
    }


    @Override
    protected void setTitle(TextView titleView) {
        if (titleView == null)
            return;
        // 设置标题内容
        titleView.setText(mActivity.getString(R.string.main_tab_3));
    }

    @Override
    protected void setBack(TextView backView) {
        if (backView == null)
            return;
        // 设置返回内容
        backView.setVisibility(View.GONE);
        backView.setOnClickListener(this);
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_car_old;
    }

    private ProductModel productModel;

    /**
     * 数据请求
     */
    @Override
    protected void getData() {
        // A null store ID also stops the load, because every cart request sends it as
        // MainSupplierID.
        if (isBusy || MyApplication.getStore().getID() == null) {
            swipe_container.setRefreshing(false);
            swipe_container1.setRefreshing(false);
            return;
        }
        if (!TextUtils.isEmpty(spUtils.getStringData("login_name"))) {//已登录请求/判断是否合并购物车
            // mergeCar ends in getCar on every path, so the logged-in load always goes through it.
            mergeCar();//合并后自动调了getCar
        } else {
            //请求未登录门市数据
            Map<String, String> maps = new HashMap<>();
            maps.put("MainSupplierID", "" + MyApplication.getStore().getID());
            // Only the first CarModel returned is sent; the local listData below hides the field
            // of the same name inside this block.
            List<CarModel> list = db.searchCar(MyApplication.getStore().getID(), false);
            if (list != null && list.size() > 0) {
                List<ProductModel> listData = list.get(0).getListData();
                JSONArray jsonArray1 = new JSONArray();
                for (ProductModel pd : listData) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ProductID", pd.getProductID());//商品id
                        jsonObject.put("PromotionID", pd.getPromotionID());
                        jsonObject.put("Qty", pd.getQty());

                        jsonObject.put("DiscountMoney ", pd.getDiscountMoney());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray1.put(jsonObject);
                }
                maps.put("ProductInfo", jsonArray1.toString());
                proNoLogin.getData(MyApplication.myConfig.urlAPIFormat("api/order/MemberCartListGetWithOutMember"), maps, cbNoLogin);
            } else {
                Utils.carQty = "";
                mActivity.updateCarCount();
                listData.clear();
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
                initNull();
                swipe_container.setRefreshing(false);
                swipe_container1.setRefreshing(false);
            }
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // 刷新数据
        if (isBusy) {
            swipe_container.setRefreshing(false);
            swipe_container1.setRefreshing(false);
            return;
        }
        // The load callbacks check it again through performClick, so unchecking it first lets them
        // end in a fully selected state.
        cb_all.setChecked(false);
        swipe_container.setRefreshing(false);
        swipe_container1.setRefreshing(false);
        getData();
    }

    /**
     * 点击事件的监听
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        if (v == tv_pay) {//结算
            //进入创建订单界面
            if (!mActivity.pwLoginShow()) {//已登录单创建订单
                creatOrder("");

            } else {//未登录动作
                //登录后查询远程购物车的ID
                localProductIds = getIds(false, true, false);//记录添加的product ID
                netRequestType = 5;
            }

        } else if (v == tv_shopping) {//逛逛
            // 跳转首页
            mActivity.navigationClick(0);
        } else if (v == cb_all) {//全选
            // The click has already toggled the box, so isChecked is the new state applied to
            // every line.
            adapter.setData(listData, cb_all.isChecked());
            adapter.notifyDataSetChanged();
        } else if (v == tv_right) {//删除
            //删除购物车操作（可删除多件）
            String ids = "";
            if (!TextUtils.isEmpty(spUtils.getStringData("login_name"))) {
                ids = getIds(true, false, false);
            } else {
                // Guests are deleted by product ID and logged-in users by cart ID; isAll is true
                // in both cases, so bad lines never block a delete.
                ids = getIds(true, true, false);
            }
            if (TextUtils.isEmpty(ids)) return;
            // names is the display name of the last selected line, so one longer than 10
            // characters is cut to 9 plus "...", for example "ABCDEFGHIJK" becomes "ABCDEFGHI...".
            if (names.length() > 10) {
                names = names.substring(0, 9) + "...";
            }
            String content = "确定删除【" + names + "】吗？";
            if (nums > 1) {
                content = "确定删除【" + names + "】等" + nums + "件商品吗？";
            }

            pwDelete.setContent("提示", content);
            if (nums > 0) {
                pwDelete.shoPopWindow(tv_right);
            } else {
                ToastCustom.showToast("请选择要删除的商品");
            }

        } else if (v == tv_back) {
            // 返回
            mActivity.backFragment();
        }
    }

    /**
     * names and nums are written by every getIds call and read by the delete prompt right after.
     */
    String names = "";
    int nums = 0;

    /**
     * 获取选中商品的id，以"|"分隔
     *
     * @param isAll     为true时不检查售罄或失效商品
     * @param isNoLogin 为true时取商品ID，否则取购物车ID
     * @param isOrder   为true时同时生成下单用的商品列表
     * @return 选中商品的id
     */
    private String getIds(boolean isAll, boolean isNoLogin, boolean isOrder) {
        // nums, names and jsonArrayProduct are reset and filled even when the method returns ""
        // below.
        jsonArrayProduct = new JSONArray();
        nums = 0;
        names = "";
        boolean existBad = false;
        String ids = "";
        List<CarModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            for (int i1 = 0; i1 < data.get(i).getListData().size(); i1++) {
                ProductModel pm = data.get(i).getListData().get(i1);
                if (pm.isSelect()) {
                    // IDs are put in front, so selected lines A, B, C give "C|B|A|" and then
                    // "C|B|A" after the trim.
                    ids = (!isNoLogin ? pm.getID() : pm.getProductID()) + "|" + ids;
                    nums++;
                    names = pm.getDisplayName();
                    // A line is bad when stock is below 1, isSell is not "Y", or a discount has an
                    // expiration time not after the current time in milliseconds.
                    if (pm.getStock() < 1 ||
                            !"Y".equals(pm.isSell()) ||
                            (pm.isDiscount() && pm.getExpirationtime() <= System.currentTimeMillis())) {
                        existBad = true;
                    }
                    if (isOrder) {
                        //创建订单时用
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("ProductID", "" + pm.getProductID());//商品ID
                            //划线和促销时取促销价
                            if (pm.getPromotionPrice() > 0 &&
                                    pm.getPromotionPrice() < pm.getMemberPrice())
                                jsonObject.put("MemberPrice", "" + pm.getPromotionPrice());
                            else
                                jsonObject.put("MemberPrice", "" + pm.getMemberPrice());
                            jsonObject.put("Qty", pm.getQty());//数量
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArrayProduct.put(jsonObject);
                    }
                }
            }
        }
        if (ids.endsWith("|")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        // Only an isAll false call is blocked by a bad line; it then shows the toast and returns
        // an empty string.
        if (existBad && !isAll) {
            ToastCustom.showToast("选中商品中包含已售罄或失效商品");
            return "";
        }
        return ids;
    }

    /**
     * 修改空布局显示
     */
    private void initNull() {
        // An empty cart shows the guess-like area in swipe_container1 and hides the delete button.
        if (listData == null || listData.size() == 0) {
            getLikeData();
            tv_right.setVisibility(View.GONE);
            swipe_container1.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
            swipe_container1.setVisibility(View.GONE);
        }
    }

    /**
     * 删除购物车
     *
     * @param ids 购物车ID
     */
    private void deleteCar(String ids) {
        Map<String, String> maps = new HashMap<>();
        // Whatever "|"-joined ID string the caller built is sent as a single CartIDS value.
        maps.put("CartIDS", "" + ids);
        proDelete.getData(MyApplication.myConfig.urlAPIFormat("api/order/MemberCartDel"), maps, cbDelete);
    }

    /**
     * 猜你喜欢的列表
     */
    private void getLikeData() {
        if (MyApplication.getListGuessLike() != null) initLike(MyApplication.getListGuessLike());
    }

    /**
     * 设置猜你喜欢（最多20条）
     *
     * @param data 商品列表
     */
    private void initLike(List<ProductModel> data) {
        if (data == null) return;
        // Only the first 20 items are shown; subList is a view over the application list, not a
        // copy.
        adapterLike.setData(data.size() > 20 ? data.subList(0, 20) : data, 2);
        adapterLike.notifyDataSetChanged();
    }

    /**
     * 合并用户未登录前的购物车
     */
    private void mergeCar() {
        //请求未登录门市数据
        List<CarModel> list = db.searchCar(MyApplication.getStore().getID(), true);
        if (list != null && list.size() > 0) {
            List<ProductModel> listData = list.get(0).getListData();
            JSONArray jsonArray1 = new JSONArray();
            for (ProductModel pd : listData) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ProductID", pd.getProductID());//商品id
                    jsonObject.put("PromotionID", pd.getPromotionID());
                    jsonObject.put("Qty", pd.getQty());
                    jsonObject.put("MainSupplierID", pd.getMainSupplierID());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray1.put(jsonObject);
            }
            Map<String, String> maps = new HashMap<>();
            maps.put("ProductInfo", jsonArray1.toString());
            proMergeCar.getData(MyApplication.myConfig.urlAPIFormat("api/order/MemberCartMerge"), maps, cbMergeCar);

        } else {
            // With nothing to merge, the member cart is fetched directly, so getCar runs on both
            // branches.
            getCar();
        }

    }

    /**
     * 获取登录购物车
     */
    private void getCar() {
        Map<String, String> maps = new HashMap<>();
        maps.put("MainSupplierID", "" + MyApplication.getStore().getID());
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/order/MemberCartListGet"), maps, callback);
    }

    private void getCheckChange() {
        Map<String, String> maps = new HashMap<>();
        maps.put("MainSupplierID", "" + MyApplication.getStore().getID());
        // Uses cart IDs with isAll true, so bad lines are still priced; the result goes to
        // cbCheckChange, which replaces the total and the list.
        maps.put("CartIDs", "" + getIds(true, false, false));
        proCheckChange.getData(MyApplication.myConfig.urlAPIFormat("api/order/MemberCartListCalc"), maps, cbCheckChange);
    }

    /**
     * 创建订单
     *
     * @param ids 购物车选中商品ID
     */
    private void creatOrder(String ids) {
        // An empty argument means "use the current selection". This path checks for bad items and
        // builds the product JSON. A non-empty argument builds the product JSON for the given cart
        // IDs only.
        if (TextUtils.isEmpty(ids)) ids = getIds(false, false, true);
        else keepOrderProducts(ids);
        // The pending action is cleared before the empty check, so a blocked order also drops a
        // queued checkout.
        netRequestType = -1;//清空
        if (TextUtils.isEmpty(ids)) return;
        //跳转到订单确认界面；
        OrderConfirmFragment orderConfirmFragment = new OrderConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        // This is the product array built for the ordered lines.
        bundle.putString("MemberCartList", "" + jsonArrayProduct.toString());//数组转成字符串传递
        orderConfirmFragment.setArguments(bundle);
        mActivity.changeFragment(orderConfirmFragment);
    }

    private void keepOrderProducts(String ids) {
        // Builds one JSON entry per selected line, in the same nested order that the loop below
        // walks.
        getIds(true, false, true);
        JSONArray all = jsonArrayProduct;
        jsonArrayProduct = new JSONArray();
        String wrapped = "|" + ids + "|";
        int k = 0;
        for (CarModel cm : adapter.getData()) {
            for (ProductModel pm : cm.getListData()) {
                if (!pm.isSelect()) continue;
                // k counts selected lines only, so it stays aligned with the entries; for example
                // selected cart IDs 1, 2, 3 with ids "3|1" keep the entries for 1 and 3.
                if (wrapped.contains("|" + pm.getID() + "|")) jsonArrayProduct.put(all.opt(k));
                k++;
            }
        }
    }

    /**
     * 底部按钮控制（隐藏-显示）
     */
    private void controlBottom(String className) {
        // Does nothing when another fragment is shown; this fragment either shows the bar and
        // hides back, or hides the bar and shows back.
        if (showBottom && className.equals(mActivity.getShowFragment())) {
            //显示导航栏
            mActivity.controlBottom(true);
            tv_back.setVisibility(View.GONE);
        } else if (!showBottom && className.equals(mActivity.getShowFragment())) {
            mActivity.controlBottom(false);
            tv_back.setVisibility(View.VISIBLE);
        }


    }

    private void receiveCarChange() {
        // getActivity must be non-null here, because initData registers on the activity's local
        // broadcast manager.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("car_num_change");
        intentFilter.addAction("store_change");
        intentFilter.addAction("login_success");
        broadcastManager.registerReceiver(mCarChangeReceiver, intentFilter);
    }


    BroadcastReceiver mCarChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final String operateType;
            //如果收到该接收者,修改刷新标记
            if ("car_num_change".equals(action)) {//购物车增减商品
                // Each action carries an extra under its own name; a "car_num_change" value
                // reloads only an empty cart, while "confirm_order_success" always reloads.
                operateType = intent.getStringExtra("car_num_change");
                if ("car_num_change".equals(operateType)) {
                    if (listData == null || listData.size() == 0) onRefresh();
                } else if ("confirm_order_success".equals(operateType)) onRefresh();
            } else if ("store_change".equals(action)) {//门市切换
                operateType = intent.getStringExtra("store_change");
                // Store changes are handled only for logged-in users, which reload the cart and
                // refill the guess-like list when it has items.
                if ("store_change".equals(operateType) && !TextUtils.isEmpty(spUtils.getStringData("login_name"))) {//为登录用户才处理商品切换（请求已登录购物车）
                    onRefresh();
                    //重新设置猜你喜欢
                    if (MyApplication.getListGuessLike() != null && MyApplication.getListGuessLike().size() > 0)
                        initLike(MyApplication.getListGuessLike());
                }

            } else if ("login_success".equals(action)) {
                String loginOperate = intent.getStringExtra("login_success");
                if ("login_success".equals(loginOperate)) {
                    // loginRefresh then replays the action recorded in netRequestType.
                    loginRefresh();
                }
            }
        }
    };
}
