/*
 * Shows the after-sales tracking list for one refund ID. initView reads the ID from the arguments,
 * prints it in the header and binds listData to a vertical RecyclerView. Nothing is fetched here;
 * rows come only from setData, which must be called before initView because the adapter keeps the
 * list reference it was given.
 */
package com.calrorix.liqws.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.AfterSalesTrackAdapter;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.model.AfterSaleModel;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesTrackFragment extends BaseFragment {

    private List<AfterSaleModel> listData = new ArrayList<>();

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_after_sales_track;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getData() {
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected void initView(View mRoot) {
        String refundId = "";
        if (getArguments() != null) {
            // getString without a default returns null when the key is absent, so the header would
            // read "售后订单号：null".
            refundId = getArguments().getString("id");
        }
        TextView tv_number = mRoot.findViewById(R.id.tv_number);
        RecyclerView recycler_view = mRoot.findViewById(R.id.recycler_view);
        AfterSalesTrackAdapter adapter = new AfterSalesTrackAdapter(getMainActivity(), listData);
        adapter.setData(listData, refundId);
        tv_number.setText("售后订单号：" + refundId);
        recycler_view.setLayoutManager(new LinearLayoutManager(getMainActivity(), RecyclerView.VERTICAL, false));
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("售后跟踪");
    }

    @Override
    protected void setBack(TextView ivBack) {
        ivBack.setVisibility(View.VISIBLE);
    }


    /**
     * Only replaces the field. An adapter built earlier keeps the previous list.
     */
    public void setData(List<AfterSaleModel> listData) {
        this.listData = listData;
    }

}
