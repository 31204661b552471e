/*
 * Loads the user's deposit orders, totals their quantity and value, and lists them, opening
 * DepositDetailFragment when an item is chosen. getData starts the order request. Its callback
 * replaces listData, computes the totals and, for each order, sends a list request. The list
 * callback copies the receive address and supplier name onto orders with a matching OrderID. Each
 * non-empty list response also requests the area of its first item, and that area text is handed
 * to the adapter. isBusy is raised by the list and area requests and makes getData skip work while
 * they run.
 */
package com.calrorix.liqws.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.DepositAdapter;
import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.model.DepositModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.DepositListProtocol;
import com.calrorix.liqws.net.pro.DepositOrderProtocol;
import com.calrorix.liqws.net.pro.GetAreaByIdProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的押金
 */
public class DepositFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recycler_view;
    private ImageView iv_nodata;
    private DepositAdapter adapter;
    /**
     * Holds the loaded orders; the order callback replaces it wholesale and the list callback
     * updates its entries in place.
     */
    private List<DepositModel> listData = new ArrayList<>();//所有数据
    private TextView tv_num;
    private TextView tv_deposit;
    private TextView tv_price;
    private LinearLayout ll_deposit;
    private DepositOrderProtocol proOrder;
    private IResponseCB<DSModel<DepositModel>> cbOrder;
    private DepositListProtocol proList;
    private IResponseCB<DSModel<DepositModel>> cbList;
    private GetAreaByIdProtocol proArea;
    private IResponseCB<DSModel<AddressModel>> cbArea;
    /**
     * Set true when a list or area request starts and false when a callback finishes; while it is
     * true, getData sends no request.
     */
    private boolean isBusy = false;//是否繁忙状态

    @Override
    protected void initView(View view) {


        tv_num = view.findViewById(R.id.tv_num);
        tv_deposit = view.findViewById(R.id.tv_deposit);
        tv_deposit.setOnClickListener(this);
        tv_price = view.findViewById(R.id.tv_price);


        ll_deposit = view.findViewById(R.id.ll_deposit);
        adapter = new DepositAdapter(mActivity, listData);
        // onBack is empty, so only onBack1 reacts; it passes the chosen DepositModel under "dm",
        // the key DepositDetailFragment reads.
        adapter.setOnBack(new DepositAdapter.OnBack() {
            @Override
            public void onBack(DepositModel dm, ProductModel pro) {

            }
            @Override
            public void onBack1(DepositModel dm) {
                DepositDetailFragment fm = new DepositDetailFragment();
                Bundle arg = new Bundle();
                arg.putSerializable("dm",dm);
                fm.setArguments(arg);
                mActivity.changeFragment(fm);
            }
        });
        recycler_view = view.findViewById(R.id.recycler_view);
        iv_nodata = view.findViewById(R.id.iv_nodata);
        recycler_view.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false);
        recycler_view.setLayoutManager(manager);
        // Pulling swipe_container, which is inherited from BaseFragment, calls onRefresh.
        swipe_container.setOnRefreshListener(this);


    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_deposit;
    }

    @Override
    protected void initData() {
        proOrder = new DepositOrderProtocol(mActivity);
        cbOrder = new IResponseCB<DSModel<DepositModel>>() {
            @Override
            public void onSuccess(DSModel<DepositModel> model) {
                swipe_container.setRefreshing(false);
                isBusy = false;
                // From here listData is the same list object as model.list, which is also handed
                // to the adapter below.
                listData = model.list;
                int nums = 0;
                float prices = 0;
                // Each order triggers one getListData request and adds to the totals. Example:
                // orders with qty 2 at price 15.5 and qty 1 at price 30 give nums 3 and prices
                // 2*15.5+30 = 61.0, shown as "61.0" because prices is a float.
                for (int i = 0; i < listData.size(); i++) {

                    getListData(listData.get(i).getOrderID());
                    nums +=listData.get(i).getQty();
                    prices+=(listData.get(i).getQty()*listData.get(i).getPrice());
                }
                tv_num.setText("押金品数量："+nums);
                tv_price.setText("押金总额：￥"+prices);

                // An empty list shows the no-data image; otherwise the image is hidden and the
                // list gets a white background.
                if (listData.size()<1){
                    iv_nodata.setVisibility(View.VISIBLE);
                }else {
                    iv_nodata.setVisibility(View.GONE);
                    recycler_view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));

                }
                adapter.setData(model.list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ErrorModel model) {
                // On failure the previous listData stays in the adapter, and the no-data image is
                // shown regardless of its size.
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
                iv_nodata.setVisibility(View.VISIBLE);
                swipe_container.setRefreshing(false);
                isBusy = false;
            }

            @Override
            public void onStart() {
                swipe_container.setRefreshing(true);
            }
        };

        proList = new DepositListProtocol(mActivity);
        cbList = new IResponseCB<DSModel<DepositModel>>() {
            @Override
            public void onSuccess(DSModel<DepositModel> model) {
                swipe_container.setRefreshing(false);
                isBusy = false;
                // Only the ReceiveAreaID of the first returned item is looked up.
                if (model.list.size()>0){
                    //获取收货地址
                    getArea(model.list.get(0).getReceiveAreaID());
                }

                // The nested loop matches on OrderID: every listData entry equal to any returned
                // OrderID takes that item's address and supplier name, and a null supplier becomes
                // an empty string. getOrderID on listData entries must not be null, since equals
                // is called on it. This callback does not notify the adapter, so the merged values
                // appear when cbArea pushes listData.
                for (int i = 0; i < listData.size(); i++) {
                    for (int j = 0; j < model.list.size(); j++) {
                        DepositModel m = model.list.get(j);
                        DepositModel m1 = listData.get(i);
                        if (m1.getOrderID().equals(m.getOrderID())){
                            m1.setReceiveAddr(m.getReceiveAddr());
                            m1.setSupplierName(KUtils.emptyStringIfNull(m.getSupplierName()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(ErrorModel model) {
                swipe_container.setRefreshing(false);
                isBusy = false;
            }

            @Override
            public void onStart() {
                isBusy = true;
            }
        };

        proArea = new GetAreaByIdProtocol(mActivity);
        cbArea = new IResponseCB<DSModel<AddressModel>>() {
            @Override
            public void onSuccess(DSModel<AddressModel> model) {
                swipe_container.setRefreshing(false);
                isBusy = false;
                // The area text comes in the message field rather than the list, and the adapter
                // receives it together with the merged listData.
                String areamsg = model.message;
                adapter.setData(listData);
                adapter.setArea(areamsg);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ErrorModel model) {
                swipe_container.setRefreshing(false);
                isBusy = false;
                adapter.setData(listData);
                // Failure clears the area text but still pushes listData, so the merged addresses
                // and supplier names are shown.
                adapter.setArea("");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                isBusy = true;
            }
        };
    }

    @Override
    protected void getData() {
        // When busy, the spinner is stopped so a pull gesture does not leave it running.
        if (isBusy){
            swipe_container.setRefreshing(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("URL", "");
        // Starts the chain: cbOrder, then getListData for each order, then getArea.
        proOrder.getData("", map, cbOrder);
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void setTitle(TextView title) {
        title.setText("我的押金");
    }

    @Override
    protected void setBack(TextView back) {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {return;}
        // tv_deposit replaces the summary, the list and the no-data image with ll_deposit.
        if (v == tv_deposit) {
            ll_deposit.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            tv_deposit.setVisibility(View.GONE);

            swipe_container.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.GONE);
        }else if (v == tv_back){
            // Back works in two steps: while ll_deposit is visible it restores the summary and
            // list, repeating the empty check from cbOrder; otherwise it leaves the fragment.
            if (ll_deposit.getVisibility()== View.VISIBLE){
                ll_deposit.setVisibility(View.GONE);
                tv_num.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                tv_deposit.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.VISIBLE);
                if (listData.size()<1){
                    iv_nodata.setVisibility(View.VISIBLE);
                }else {
                    iv_nodata.setVisibility(View.GONE);
                    recycler_view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));

                }
            }else {
                mActivity.backFragment();
            }

        }
    }

    //详细地址
    private void getListData(String orderID) {
        Map<String, String> map = new HashMap<>();
        map.put("URL", "");
        map.put("pageNo","-1");
        map.put("pageSize", "-1");
        map.put("OrderID", KUtils.emptyStringIfNull(orderID));
        // The response goes to cbList, whose onStart sets isBusy.
        proList.getData("", map, cbList);
    }

    //获取收货地址
    private void getArea(String areaID){
        Map<String, String> map = new HashMap<>();
        map.put("AreaID", KUtils.emptyStringIfNull(areaID));
        // The response goes to cbArea, which also sets isBusy when it starts.
        proArea.getData("", map, cbArea);
    }

    @Override
    public void onRefresh() {
        // Clears the list before reloading, unless a request is still running. listData may be
        // the same object the adapter holds after the first load.
        if (!isBusy) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }
        // getData still runs when busy, but in that case it only stops the refresh spinner.
        getData();
    }

}
