/*
 * Shows the current store's coupon-claim page: a pull-to-refresh list of giveaway coupons, a claim
 * action per coupon, and sharing the page as a WeChat mini program. A caller supplies the header
 * image, colour, store image and optionally a starting list before the view is built. initView
 * decorates the header from MyApplication's store and these values, and initData creates the two
 * protocols and their callbacks. getData requests the store's coupon list, and cbCoupon pushes the
 * result into the adapter. Claims go from the adapter's check callback to proReceiveCoupon, and a
 * share choice runs loadImage, whose MyTask scales a bundled image off the main thread before
 * sharing it.
 */
package com.calrorix.liqws.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.DiscountCouponAdatper;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.model.ShoppingCouponResponse;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.CustomProtocol;
import com.calrorix.liqws.net.pro.ShoppingCouponProtocol;
import com.calrorix.liqws.view.PWShare;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.ShareUtils;
import com.calrorix.liqws.utils.ToastCustom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领券中心
 */
public class CouponNewFragmentJumpFromHome extends BaseFragment implements View.OnClickListener, LQConstants,
        SwipeRefreshLayout.OnRefreshListener {
    private DiscountCouponAdatper adapter;
    private SwipeRefreshLayout swipe_container;
    /**
     * Starting list handed to the adapter when initView runs; after that, only a successful load
     * changes what the adapter shows.
     */
    private List<DiscountCouponModel> listData = new ArrayList<>();
    private TextView tv_close, tv_store_name, tv_search;
    private CustomProtocol proReceiveCoupon;
    private IResponseCB<DSModel<String>> cbReceiveCoupon;
    private PWShare pwShare;
    /**
     * The single share task in flight; loadImage cancels any previous one before starting another.
     */
    private MyTask myTask;
    private ImageView iv_top_right;

    private ShoppingCouponProtocol proCoupon;
    private IResponseCB<DSModel<ShoppingCouponResponse>> cbCoupon;

    /**
     * Supplied through setData. img and storeImg are loaded only when they contain "http", and
     * color is applied only when it is 7 characters long and contains '#', for example "#FF5500".
     */
    private String img, color, storeImg;
    /**
     * True while a list request is outstanding; success and failure both clear it so the next pull
     * can start.
     */
    private boolean isRefresh;

    /**
     * Has effect only if called before initView reads these fields.
     */
    public void setData(String img, String color, String storeImg) {
        this.img = img;
        this.color = color;
        this.storeImg = storeImg;
    }

    public void setDataList(List<DiscountCouponModel> list){
        this.listData = list;
    }


    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) return;
        if (v == tv_search) {
            getMainActivity().getMainRouter().openSearch("");
        } else if (v == tv_close) {
            getMainActivity().backFragment();
        } else if (v == iv_top_right) {
            // Sharing does not start when pwLoginShow returns true.
            if (getMainActivity().pwLoginShow()) return;
            pwShare.showPopAwindow(true);
        }
    }

    @Override
    public void onRefresh() {
        // A pull during a running load only stops the new spinner and sends no second request.
        if (isRefresh) {
            swipe_container.setRefreshing(false);
            return;
        }

        isRefresh = true;
        getData();
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_pw_coupon;
    }

    @Override
    protected void initView(View view) {
        DividerItemDecoration divider = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = KUtils.getResDrawable(R.drawable.item_decoration_vertical_gray10);
        if (drawable != null) divider.setDrawable(drawable);

        swipe_container = view.findViewById(R.id.swipe_container);
        // The spinner is scaled and moves between offsets of 250 and 390 pixels.
        swipe_container.setProgressViewOffset(true, 250, 390);
        swipe_container.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_orange_dark, android.R.color.holo_red_light);
        swipe_container.setOnRefreshListener(this);

        iv_top_right = view.findViewById(R.id.iv_top_right);
        iv_top_right.setOnClickListener(this);
        iv_top_right.setVisibility(View.VISIBLE);
        ImageView iv_store = view.findViewById(R.id.iv_store);
        tv_close = view.findViewById(R.id.tv_close);
        tv_search = view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_store_name = view.findViewById(R.id.tv_store_name);
        TextView tv_address = view.findViewById(R.id.tv_address);
        RelativeLayout rl_store = view.findViewById(R.id.rl_store);
        View rl_search_parent = view.findViewById(R.id.rl_search_parent);
        rl_search_parent.setOnClickListener(this);
        RecyclerView rv = view.findViewById(R.id.recycler_view_coupon);
        rv.setLayoutManager(new LinearLayoutManager(getMainActivity(), LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(divider);

        tv_close.setOnClickListener(this);

        pwShare = new PWShare(getMainActivity(), iv_top_right);
        // The share popup's callback passes a position to loadImage, which does not use it.
        pwShare.setSuccessClick(this::loadImage);

        // MyApplication.getStore() must be set before this view is built. Only the strings it returns
        // go through emptyStringIfNull.
        StoreModel storeModel = MyApplication.getStore();
        tv_address.setText(KUtils.emptyStringIfNull(storeModel.getSupplierAddr()));
        tv_store_name.setText(KUtils.emptyStringIfNull(storeModel.getSupplierDisplayName()));
        if (!KUtils.isNull(img) && img.contains("http")) UtilsGlide.loadViewBG(getMainActivity(), img, rl_store);
        if (!KUtils.isNull(storeImg) && storeImg.contains("http")) UtilsGlide.loadViewBG(getMainActivity(), storeImg, iv_store);

        // The try remains needed because a value such as "#GGGGGG" passes the length check but
        // Color.parseColor throws on it.
        if (color != null && color.contains("#") && color.length() == 7) {
            try {
                rl_search_parent.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }

        adapter = new DiscountCouponAdatper(getMainActivity(), listData);
        // Claiming sends the coupon's id as GiftTokenGiveOutID, with null sent as an empty string;
        // cbReceiveCoupon reports the result in a toast.
        adapter.setOnCheck(id1 -> {
            Map<String, String> map = new HashMap<>();
            map.put("GiftTokenGiveOutID", KUtils.emptyStringIfNull(id1));
            proReceiveCoupon.getData(MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOut"), map, cbReceiveCoupon);
        });
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        proReceiveCoupon = new CustomProtocol();
        // The progress dialog is shown when the claim starts and dismissed on success and on
        // failure.
        cbReceiveCoupon = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> args) {
                dismissProgressDialog();
                ToastCustom.showToast("领取成功！");
            }

            @Override
            public void onFailure(ErrorModel error) {
                dismissProgressDialog();
                ToastCustom.showToast(error.getErrorMessage());
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }
        };

        proCoupon = new ShoppingCouponProtocol();
        cbCoupon = new IResponseCB<DSModel<ShoppingCouponResponse>>() {
            @Override
            public void onSuccess(DSModel<ShoppingCouponResponse> args) {
                swipe_container.setRefreshing(false);
                // Replaces the field with the server's list, so a later adapter refresh uses the
                // loaded data.
                listData = args.temp.getGiftTokenGiveOutList();
                adapter.setData(listData);

                isRefresh = false;
            }

            @Override
            public void onFailure(ErrorModel error) {
                swipe_container.setRefreshing(false);
                isRefresh = false;
            }

            @Override
            public void onStart() {
                // The spinner also shows for loads that did not start from a pull.
                swipe_container.setRefreshing(true);
            }
        };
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
    protected void setBack(TextView tv_back) {
    }

    public void setDataPromot(List<PromotionModel> list) {
    }

    @Override
    public void getData() {
        Map<String, String> map = new HashMap<>();
        // Requests the coupon list for the current store's ID, sending an empty string when the ID
        // is null.
        map.put("MainSupplierID", KUtils.emptyStringIfNull(MyApplication.getStore().getID()));
        proCoupon.getData(MyApplication.myConfig.urlAPIFormat("api/Promotion/PromotionSupplierPageInfoGet"), map, cbCoupon);
    }

    //分享好友
    public void loadImage(int pos) {
        showProgressDialog();
        // Cancelling before creating a new task keeps at most one share in progress.
        if (null != myTask) {
            myTask.cancel(true);
            myTask = null;
        }
        myTask = new MyTask();
        myTask.execute();
    }

    private class MyTask extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Stays null if the drawable is missing or decoding fails; the share then runs with a
            // null thumbnail.
            Bitmap bm = null;
            try {
                Bitmap nameBitmap = null;
                BitmapDrawable bd = (BitmapDrawable) KUtils.getResDrawable(R.drawable.ic_share_img);
                if (bd != null)
                    nameBitmap = bd.getBitmap();
                if (nameBitmap != null) {
                    // Scaled to 300 by 240 pixels with filtering, for use as the share thumbnail.
                    bm = Bitmap.createScaledBitmap(nameBitmap, 300, 240, true);
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
            return bm;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            dismissProgressDialog();
            // Shares a fixed mini-program path, using the share_title string as the title and the
            // shown store name as the description.
            String path = "/pages/Index?pageid=1908050002";
            ShareUtils.shareWxMiniProgram(KUtils.getResString(R.string.share_title), tv_store_name.getText().toString(),
                    result, path);
        }
    }
}
