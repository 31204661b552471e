/*
 * Sets up a store detail screen with a back button, a search entry, a favourite button and a
 * three-way sort bar: all, sales and price. Clicks only change view state: which underline is
 * visible and which arrow the price label shows. Its data and lifecycle hooks are empty, so the
 * goods grid's own repeatGetData call is the only loading started here.
 */
package com.calrorix.liqws.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.view.GoodsGridView;

public class StoreDetailFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_back1, tv_search, tv_name, tv_sales, tv_price, tv_all, tv_address;
    private TextView tv_price_line, tv_sales_line, tv_all_line;
    private ImageView iv_icon;
    private Button btn_fav;

    private GoodsGridView goods_grid_view;

    private Drawable draUp, draDown, draDefault;

    @Override
    protected void initView(View view) {
        tv_back1 = (TextView) view.findViewById(R.id.tv_back1);
        tv_back1.setOnClickListener(this);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);

        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

        btn_fav = (Button) view.findViewById(R.id.btn_fav);
        btn_fav.setOnClickListener(this);

        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_all.setOnClickListener(this);
        tv_sales = (TextView) view.findViewById(R.id.tv_sales);
        tv_sales.setOnClickListener(this);

        tv_price = (TextView) view.findViewById(R.id.tv_price);
        // The empty-string tag is the initial price-sort state, read and toggled in onClick.
        tv_price.setTag("");
        tv_price.setOnClickListener(this);

        tv_all_line = (TextView) view.findViewById(R.id.tv_all_line);
        tv_sales_line = (TextView) view.findViewById(R.id.tv_sales_line);
        tv_price_line = (TextView) view.findViewById(R.id.tv_price_line);

        goods_grid_view = (GoodsGridView) view.findViewById(R.id.goods_grid_view);
        goods_grid_view.repeatGetData(2);

        draUp = mActivity.getResources().getDrawable(R.drawable.ic_filter_sort_asc);
        draDown = mActivity.getResources().getDrawable(R.drawable.ic_filter_sort_desc);
        draDefault = mActivity.getResources().getDrawable(R.drawable.ic_filter_sort_default);

    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing the clicked view's identity with the stored
        // references.
        if (v == tv_back1) {
            mActivity.backFragment();
        } else if (v == tv_search) {
            mActivity.getMainRouter().openSearch("");
        } else if (v == btn_fav) {

        } else if (v == tv_all) {
            // The selected tab's underline shows and the other two hide. Choosing "all" or "sales"
            // resets the price arrow to the default icon but leaves the price tag as it was.
            tv_price_line.setVisibility(View.GONE);
            tv_sales_line.setVisibility(View.GONE);
            tv_all_line.setVisibility(View.VISIBLE);
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
        } else if (v == tv_price) {
            tv_price_line.setVisibility(View.VISIBLE);
            tv_sales_line.setVisibility(View.GONE);
            tv_all_line.setVisibility(View.GONE);
            // The price tag cycles between "" and "0". An empty tag shows the ascending arrow and
            // becomes "0"; "0" shows the descending arrow and goes back to empty, so taps
            // alternate ascending and descending.
            String strTag = tv_price.getTag().toString();
            if (TextUtils.isEmpty(strTag)) {
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draUp, null);
                tv_price.setTag("0");
            } else if ("0".equals(strTag)) {
                tv_price.setTag("");
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDown, null);
            } else if ("1".equals(strTag)) {

            }

        } else if (v == tv_sales) {
            // Choosing sales resets the price arrow and moves the underline to the sales tab,
            // matching the "all" case.
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
            tv_price_line.setVisibility(View.GONE);
            tv_sales_line.setVisibility(View.VISIBLE);
            tv_all_line.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_store_detail;
    }

    @Override
    protected void setTitle(TextView tvTitle) {

    }

    @Override
    protected void setBack(TextView tvBack) {

    }
}
