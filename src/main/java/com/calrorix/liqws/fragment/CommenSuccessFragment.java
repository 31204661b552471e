/*
 * Reads an OrderModel from the arguments and shows an OrderView refreshed with "R". It offers two
 * exits: one switches the main navigation to index 0, the other opens CommentDetailFragment with
 * the same order and ShowDetail set to true. Title, data loading and broadcasts are left empty.
 */
package com.calrorix.liqws.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.view.OrderView;

public class CommenSuccessFragment extends BaseFragment {

    private TextView tv_see, tv_home;
    private OrderModel orderModel;
    private OrderView orderView;

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_comment_success;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when there are no arguments, and that null is then passed on to the
            // detail screen.
            orderModel = (OrderModel) bundle.getSerializable("OrderModel");
        }
        orderView = view.findViewById(R.id.order_view);
        orderView.repeatGetData("R");
        // Top padding of 10 dp, converted to pixels.
        orderView.setPadding(0, UtilsDensity.dip2px(10), 0, 0);

        tv_see = view.findViewById(R.id.tv_see);
        tv_home = view.findViewById(R.id.tv_home);
        tv_home.setOnClickListener(view1 -> mActivity.navigationClick(0));
        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new detail fragment and bundle are built on each tap, so each tap opens a
                // separate screen through changeFragment.
                CommentDetailFragment fragment = new CommentDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderModel", orderModel);
                bundle.putBoolean("ShowDetail", true);
                fragment.setArguments(bundle);
                mActivity.changeFragment(fragment);
            }
        });
    }

    @Override
    protected void setTitle(TextView title) {
    }

    @Override
    protected void setBack(TextView back) {
        // Not null-checked, so the layout must contain tv_back.
        back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getData() {
    }

    @Override
    protected void loginRefresh() {
        if (this.getClass().getSimpleName().equals(mActivity.getShowFragment())) {
            return;
        }
    }

    @Override
    protected void initBroadcast() {

    }
}
