/*
 * Drives a product list screen with a product grid, a read-only search box that hands its text to
 * the search screen, a sort bar of three tabs, and a cart icon that opens a cart fragment.
 * initView finds every view, sets listeners, loads the sort and cart icons and starts the grid
 * loading. onClick then moves the underline to the chosen sort tab, and for price it cycles the
 * arrow icon using the view's tag. onResume copies a "keyword" argument into the search box. Both
 * onResume and onClick depend on initView having assigned the view fields first.
 */
package com.calrorix.liqws.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrorix.liqws.R;
import com.calrorix.liqws.view.GoodsGridView;
import com.calrorix.liqws.view.PWAddCarAnimation;

public class O2OProductListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Shows only the cart icon, since its text is cleared in initView. Tapping it opens
     * carFragment, and it is passed as the end view to both the grid and the add-to-cart
     * animation.
     */
    private TextView tv_search;

    private EditText et_search;

    private ImageView iv_icon;

    private TextView tv_all;

    private TextView tv_sales;

    private TextView tv_price;


    private TextView tv_all_line;

    private TextView tv_sales_line;

    private TextView tv_price_line;

    private GoodsGridView goods_grid_view;

    private Drawable draUp;

    private Drawable draDown;

    private Drawable draDefault;

    /**
     * Stays empty until onResume finds arguments, and a bundle without a "keyword" key also yields
     * empty through the getString default.
     */
    private String keyword = "";

    private TextView tv_msg_count;

    private Drawable draCar;

    private RelativeLayout root;

    /**
     * Created once in initView with show_bottom set to false, and the same instance is reused on
     * every cart tap.
     */
    private CarFragment carFragment;

    private PWAddCarAnimation addCarAnimation;

    private ImageView iv_clear;

    @Override
    public void onResume() {
        super.onResume();
        Bundle arg = getArguments();
        // This runs on every resume, so a keyword removed with iv_clear returns the next time the
        // fragment resumes while its arguments are still set. The clear button is shown even when
        // the keyword is empty.
        if (arg != null) {
            keyword = arg.getString("keyword", "");
            et_search.setText("" + keyword);
            iv_clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_product_list;
    }

    @Override
    protected void setBack(TextView tv_back) {

    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    protected void loginRefresh() {
    }

    @Override
    protected void setTitle(TextView tv_title) {

    }

    @Override
    protected void initView(View view) {
        carFragment = new CarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bottom", false);
        carFragment.setArguments(bundle);
        root = (RelativeLayout) view.findViewById(R.id.root);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_search.setText("");
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_all.setOnClickListener(this);
        tv_sales = (TextView) view.findViewById(R.id.tv_sales);
        tv_sales.setOnClickListener(this);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        // An empty tag marks price sort as unset. onClick calls getTag().toString(), so this tag
        // must exist before the first price tap.
        tv_price.setTag("");
        tv_price.setOnClickListener(this);
        tv_all_line = (TextView) view.findViewById(R.id.tv_all_line);
        tv_sales_line = (TextView) view.findViewById(R.id.tv_sales_line);
        tv_price_line = (TextView) view.findViewById(R.id.tv_price_line);
        tv_msg_count = (TextView) view.findViewById(R.id.tv_msg_count);
        goods_grid_view = (GoodsGridView) view.findViewById(R.id.goods_grid_view);
        goods_grid_view.setEndView(tv_search);
        addCarAnimation = new PWAddCarAnimation(mActivity, mActivity.getFlContent(), tv_search);

        // All three callbacks are empty, so scroll, add-to-cart and collection events from the
        // grid change nothing on this screen.
        goods_grid_view.setOnSuccess(new GoodsGridView.OnSuccess() {
            @Override
            public void scroll() {

            }

            @Override
            public void addcar(ImageView iv) {

            }

            @Override
            public void collection(boolean isSuccessAdd) {

            }
        });
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_search = (EditText) view.findViewById(R.id.et_search);
        et_search.setCursorVisible(false);                      //设置输入框中的光标不可见
        et_search.setFocusable(false);                           //无焦点
        // With focus disabled in both modes, a tap never opens the keyboard. It reaches onClick
        // instead, which opens the search screen.
        et_search.setFocusableInTouchMode(false);
        et_search.setOnClickListener(this);
        goods_grid_view.repeatGetData(2);
        // Loaded once here and reused by onClick whenever the price icon is swapped.
        draUp = mActivity.getResources().getDrawable(R.drawable.ic_filter_sort_asc);
        draDown = mActivity.getResources().getDrawable(R.drawable.ic_filter_sort_desc);
        draDefault = mActivity.getResources().getDrawable(R.drawable.ic_filter_sort_default);
        draCar = mActivity.getResources().getDrawable(R.drawable.module_tabs_car_normal);
        tv_search.setCompoundDrawablesWithIntrinsicBounds(null, null, draCar, null);
        tv_msg_count.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initData() {


    }


    @Override
    public void onClick(View v) {
        // Views are compared by identity, so only the fields assigned in initView match.
        if (v == tv_search) {
            mActivity.changeFragment(carFragment);
        } else if (v == tv_all) {
            tv_price_line.setVisibility(View.GONE);
            tv_sales_line.setVisibility(View.GONE);
            tv_all_line.setVisibility(View.VISIBLE);
            // Leaving price sort resets its icon but not its tag. For example, after one price tap
            // (tag "0") and then a tap on All, the next price tap shows the descending icon.
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
        } else if (v == tv_price) {
            tv_price_line.setVisibility(View.VISIBLE);
            tv_sales_line.setVisibility(View.GONE);
            tv_all_line.setVisibility(View.GONE);
            // The tag cycles as follows: "" shows the ascending icon and sets the tag to "0", and
            // "0" shows the descending icon and sets it back to "". Taps therefore alternate
            // ascending, descending, ascending, and a tag of "1" leaves the icon as it is.
            String tags = tv_price.getTag().toString();
            if (TextUtils.isEmpty(tags)) {
                //默认
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draUp, null);
                tv_price.setTag("0");
            } else if ("0".equals(tags)) {
                //升序
                tv_price.setTag("");
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDown, null);
            } else if ("1".equals(tags)) {
                //降序
            }
        } else if (v == tv_sales) {
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
            tv_price_line.setVisibility(View.GONE);
            tv_sales_line.setVisibility(View.VISIBLE);
            tv_all_line.setVisibility(View.GONE);
        } else if (v == iv_clear) {
            et_search.setText("");
            iv_clear.setVisibility(View.GONE);
        } else if (v == et_search) {
            changeFra();
        }
    }

    private void changeFra() {
        // Passes the box's current text, which may be empty, to the router's search screen.
        mActivity.getMainRouter().openSearch(et_search.getText().toString());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void getData() {

    }
}
