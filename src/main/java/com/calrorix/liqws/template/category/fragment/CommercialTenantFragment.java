/*
 * Lists the merchants of the store address saved in UserPrefs: a four-column grid of hot merchants
 * and a paged vertical list of all merchants, filtered by floor. loadData requests the first
 * merchant page and the floor list. Results arrive through the EventBus onEvent methods:
 * CommerialHomeDataBean fills both lists and advances the paging cursor, and FloorBean builds the
 * floor entries. Tapping the floor label opens StoreyListDialog. The floor chosen there resets
 * startNum to 0 and requests the list again, and startNum is the cursor shared by all of these
 * paths.
 */
package com.calrorix.liqws.template.category.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapperAdapter;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.net.api.impl.ProductApi;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.fragment.BaseLazyFragment;
import com.calrorix.liqws.template.bean.commercial.CommerialHomeDataBean;
import com.calrorix.liqws.template.bean.commercial.FloorBean;
import com.calrorix.liqws.template.bean.commercial.FloorItemBean;
import com.calrorix.liqws.template.bean.commercial.HotMerchantsBean;
import com.calrorix.liqws.template.bean.commercial.MerchantsBean;
import com.calrorix.liqws.template.category.adapter.HotMerchantAdapter;
import com.calrorix.liqws.template.category.adapter.MerchantAdapter;
import com.calrorix.liqws.template.category.activity.CommericalActivity;
import com.calrorix.liqws.template.category.dialog.StoreyListDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CommercialTenantFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Paging cursor: 0 means the first page, whose response clears the list. Each response
     * replaces it with the startNum the server returns.
     */
    private int startNum = 0;
    private int pageSize = 10;
    private TextView storeyTextView;
    private String storeAddress;
    /**
     * An empty string asks for every floor; it matches the empty storey the dialog reports for
     * position 0.
     */
    private String storey = ""; //默认请求全部楼层
    private RecyclerView allRecyclerView; //全部商家
    private RecyclerView hotRecyclerView; //热门商家
    private HotMerchantAdapter hotAdapter;
    private MerchantAdapter merchantAdapter;
    private LoadMoreWrapperAdapter loadMoreAdapter;
    private StoreyListDialog storeyDialog;
    /**
     * Replaced in loadData. When floors exist, index 0 is the "全部" entry, and the positions here
     * line up with the dialog's positions.
     */
    private ArrayList<FloorItemBean> floorItems;
    /**
     * Passed back into the dialog so it reopens with the last chosen floor highlighted.
     */
    private int selectedStoreyPosition = 0;//默认的选中的位置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enableEventBus();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        initViews(rootView);
    }

    private void initViews(View view) {
        storeyTextView = (TextView) view.findViewById(R.id.tv_all_commerical);
        allRecyclerView = (RecyclerView) view.findViewById(R.id.rv_all);
        hotRecyclerView = (RecyclerView) view.findViewById(R.id.rv_hot);
        storeyTextView.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotRecyclerView.setLayoutManager(gridLayoutManager);
        allRecyclerView.setLayoutManager(linearLayoutManager);
        hotAdapter = new HotMerchantAdapter(context, new ArrayList<HotMerchantsBean>());
        merchantAdapter = new MerchantAdapter(context, new ArrayList<MerchantsBean.MerchantsBeanItem>());

        hotRecyclerView.setAdapter(hotAdapter);
        loadMoreAdapter = new LoadMoreWrapperAdapter(merchantAdapter);
        loadMoreAdapter.setContext(context);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapperAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // startNum stays 0 until a response sets it, so load-more does nothing before the
                // first page has arrived or after a floor change.
                if (startNum != 0) {
                    requestMerchants();
                }
            }
        });
        allRecyclerView.setAdapter(loadMoreAdapter);
        hotAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                Intent intent = new Intent(context, CommericalActivity.class);
                // The position indexes the hot adapter's own data, which setData replaces on every
                // merchant response.
                intent.putExtra("merchantCode", hotAdapter.getData().get(position).getMerchantCode());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                return false;
            }
        });

        merchantAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                Intent intent = new Intent(context, CommericalActivity.class);
                intent.putExtra("merchantCode", merchantAdapter.getData().get(position).getMerchantCode());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                return false;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.module_commercial_tenant_fragment_layout;
    }

    /**
     * 获取全部商家
     */
    private void requestMerchants() {
        // The request carries the current floor filter and cursor; the result is delivered to
        // onEvent(CommerialHomeDataBean).
        this.showLoading("");
        ProductApi.getInstance().queryMerchants(storeAddress, storey, startNum, pageSize);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_commerical:
                showStoreyDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a merchant page. It replaces the hot merchants, resets or extends the full list
     * depending on startNum, toggles load-more and stores the next cursor. Failure codes only show
     * a toast.
     */
    public void onEvent(CommerialHomeDataBean bean) {
        this.hideLoading();
        if (bean != null) {
            if (bean.isSuccessCode()) {
                if (bean.data != null) {
                    hotAdapter.setData(bean.data.hotMerchants);
                    // A cursor of 0 marks a fresh query (first load or new floor), so old entries
                    // are dropped before the new page is added.
                    if (startNum == 0) {
                        merchantAdapter.clear();
                    }

                    if (bean.data.merchants != null) {
                        merchantAdapter.addData(bean.data.merchants.list);
                    }
                    loadMoreAdapter.notifyDataSetChanged();
                    //最后一页就设置没有更多
                    if(bean.data.merchants == null||bean.data.merchants.list.size()<pageSize) {
                        loadMoreAdapter.setLoadMoreEnabled(false);
                    }else{
                        loadMoreAdapter.setLoadMoreEnabled(true);
                    }
                    if (bean.data.merchants != null) {
                        // The cursor is updated only after the data is added, so a load-more
                        // triggered later sends the server's next offset.
                        startNum = bean.data.merchants.startNum;
                    }
                }
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMessage(bean));
            }
        }
    }

    /**
     * Appends an "all" entry with num 0 and then one entry per floor number. For example, data [1,
     * 2] yields 全部, 1楼, 2楼. Nothing is cleared here; only loadData replaces the list.
     */
    public void onEvent(FloorBean bean) {
        if (bean != null && bean.isSuccessCode()) {
            if (bean.data != null && bean.data.size() > 0) {
                floorItems.add(new FloorItemBean(0, "全部"));
                for (int i = 0; i < bean.data.size(); i++) {
                    floorItems.add(new FloorItemBean(bean.data.get(i), String.valueOf(bean.data.get(i)) + "楼"));
                }
            }
        }

    }

    /**
     * 点击显示楼层
     */
    private void showStoreyDialog() {
        // The dialog opens only after a floor response has filled floorItems.
        if (floorItems.size() != 0) {
            storeyDialog = StoreyListDialog.newInstance(floorItems, selectedStoreyPosition);
            storeyDialog.show(getFragmentManager(), "storeyDialog");
            // The listener is attached after show, which works because the dialog calls it only
            // when confirm is pressed.
            storeyDialog.setDismissListener(new StoreyListDialog.OnStoreySelectedListener() {
                @Override
                public void onStoreySelected(String storey, int select_position) {
                    // The cursor is reset before requesting, so the response replaces the list
                    // instead of appending to it.
                    CommercialTenantFragment.this.storey = storey;
                    startNum = 0;
                    selectedStoreyPosition = select_position;
                    requestMerchants();
                    // Position 0 is the "all" entry, whose storey is empty, so a fixed label is
                    // shown instead.
                    if (select_position == 0) {
                        storeyTextView.setText("全部楼层");
                    } else {
                        storeyTextView.setText(CommercialTenantFragment.this.storey + "层");
                    }

                }
            });
        }
    }

    /**
     * 获取楼层列表
     */
    private void requestStoreList() {
        // The floor query needs a store address; without one the user is prompted and nothing is
        // sent.
        if (TextUtils.isEmpty(storeAddress)) {
            ToastUtil.show(context, "请选择门店地址");
        } else {
            ProductApi.getInstance().queryFloors(storeAddress);
        }
    }

    @Override
    public void loadData() {
        //初始化时请求第1页
        storeAddress = UserPrefs.getStoreAddress();
        // A fresh list on each load keeps floor entries from earlier loads out of the dialog.
        floorItems = new ArrayList<>();
        // Without a saved store address, neither the merchant nor the floor request is sent.
        if (TextUtils.isEmpty(storeAddress)) {
            ToastUtil.show(context, "请选择门店");
        } else {
            requestMerchants();
            requestStoreList();
        }
    }
}
