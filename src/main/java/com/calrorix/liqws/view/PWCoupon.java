/*
 * Shows a full-screen coupon popup for the current store, with pull-to-refresh, coupon claiming
 * and sharing. The constructor inflates the layout once and wires the refresh, search, close and
 * share controls, and it creates the two network clients that the rest of the class reuses.
 * Callers pass header images, a colour and the coupon list through the setters, then call
 * showPopAwindow, which fills the header, builds a fresh adapter over the held list and shows the
 * window. A pull-down runs getData, whose callback swaps the list into that adapter, so
 * showPopAwindow must run before any refresh completes. Tapping a coupon posts a claim request,
 * and choosing a share target in PWShare runs loadImage, which scales a bundled picture on a
 * background task and passes it to the share helper.
 */
package com.calrorix.liqws.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.DiscountCouponAdatper;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.http.CustomProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.http.ShoppingCouponProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.LoadingD;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.utils.UtilsStatusBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PWCoupon extends LinearLayout implements View.OnClickListener, LQConstants, SwipeRefreshLayout.OnRefreshListener {

    private MainActivity mActivity;
    private PopupWindow window;
    private View parent;
    private ImageView iv_top_right, iv_store;
    private TextView tv_search, tv_close, tv_store_name, tv_address;
    private RelativeLayout rl_store;
    private RecyclerView recycler_view_coupon;
    private DiscountCouponAdatper adapter;
    /**
     * Starts as an empty list, so the adapter built in showPopAwindow has a list even when
     * setDataList is never called.
     */
    private List<DiscountCouponModel> listData = new ArrayList<>();
    private List<PromotionModel> listPromotion = new ArrayList<>();
    /**
     * Only storeId starts non-null, so the share link in onPostExecute never gets the text null
     * appended; img, color and storeImg stay null until setData and are checked before use.
     */
    private String img, color, storeImg, title, storeName, storeId = "";
    private LinearLayoutManager lm1;
    private PWShare pwShare;
    /**
     * Share target code last passed to loadImage by the PWShare callback.
     */
    int shareType = 0;
    protected SwipeRefreshLayout swipe_container;
    /**
     * Guards against overlapping refreshes: set in onRefresh before getData and cleared in both
     * the success and failure branches of cbCoupon.
     */
    private boolean isRefresh;
    private View rl_search_parent, view_search;

    public PWCoupon(MainActivity activity, View mian) {
        super(activity);
        mActivity = activity;
        parent = mian;
        // Inflates the popup view and builds the window and share picker here, once per instance;
        // every later showPopAwindow reuses them.
        if (window == null) {
            View popView = View.inflate(mActivity, R.layout.o2o_pw_coupon, null);
            swipe_container = popView.findViewById(R.id.swipe_container);
            // 设置下拉进度条的起止位置
            swipe_container.setProgressViewOffset(true, 250, 390);
            swipe_container.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_orange_dark, android.R.color.holo_red_light);
            swipe_container.setOnRefreshListener(this);

            iv_top_right = popView.findViewById(R.id.iv_top_right);
            iv_top_right.setOnClickListener(this);
            iv_top_right.setVisibility(View.VISIBLE);
            iv_store = popView.findViewById(R.id.iv_store);
            tv_close = popView.findViewById(R.id.tv_close);
            tv_search = popView.findViewById(R.id.tv_search);
            view_search = popView.findViewById(R.id.view_search);
            view_search.setOnClickListener(this);
            tv_store_name = popView.findViewById(R.id.tv_store_name);
            tv_address = popView.findViewById(R.id.tv_address);
            rl_store = popView.findViewById(R.id.rl_store);
            rl_search_parent = popView.findViewById(R.id.rl_search_parent);

            recycler_view_coupon = popView.findViewById(R.id.recycler_view_coupon);
            lm1 = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            recycler_view_coupon.setLayoutManager(lm1);

            tv_close.setOnClickListener(this);
            // MATCH_PARENT in both directions makes the popup cover the whole window it is shown
            // over.
            window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The share picker is anchored to the top-right icon, and the code it reports is
            // forwarded straight to loadImage.
            pwShare = new PWShare(mActivity, iv_top_right);
            pwShare.setSuccessClick(new PWShare.OnSuccess() {
                @Override
                public void onClick(int code) {
                    loadImage(code);
                }
            });
        }
        // Both clients are reused for every claim and every refresh, with results coming back
        // through cbReceiveCoupon and cbCoupon.
        proReceiveCoupon = new CustomProtocol(mActivity, null);
        proCoupon = new ShoppingCouponProtocol(mActivity, null);
    }

    public void setData(String img, String color, String storeImg) {
        this.img = img;
        this.color = color;
        this.storeImg = storeImg;
    }

    /**
     * Keeps the caller's list reference; showPopAwindow wraps whatever list is held at that
     * moment, so this must be called before showing.
     */
    public void setDataList(List<DiscountCouponModel> listData) {
        this.listData = listData;
    }

    public void setDataPromot(List<PromotionModel> listData) {
        this.listPromotion = listData;
    }

    @Override
    public void onClick(View v) {
        // Search opens the router's search page with an empty query, close dismisses the popup,
        // and the top-right icon opens the share picker.
        if (v == tv_search || v == view_search) {
            mActivity.getMainRouter().openSearch("");
        } else if (v == tv_close) {
            window.dismiss();
        } else if (v == iv_top_right) {
            pwShare.showPopAwindow(false);
        }
    }

    @Override
    public void onRefresh() {
        // Extra pulls while a load is in flight are ignored until cbCoupon clears the flag.
        if (isRefresh) return;
        isRefresh = true;
        getData();
    }

    public void showPopAwindow() {
        UtilsStatusBar.initStatusBar(mActivity, true, true);

        // Name and address are read from the application's current store on each show, so a store
        // change is picked up the next time the popup opens.
        tv_address.setText("" + MyApplication.getStore().getSupplierAddr());
        tv_store_name.setText("" + MyApplication.getStore().getSupplierDisplayName());

        // Images are loaded only when the string contains "http"; otherwise the layout's own
        // background is kept.
        if (!TextUtils.isEmpty(img) && img.contains("http"))
            UtilsGlide.loadViewBG(mActivity, img, rl_store);

        if (!TextUtils.isEmpty(storeImg) && storeImg.contains("http"))
            UtilsGlide.loadViewBG(mActivity, storeImg, iv_store);

        // Only a seven-character value containing '#' is tried, e.g. "#FF8800"; a value such as
        // "12#4567" passes the check but makes parseColor throw, which is caught and leaves the
        // default background.
        if (color != null && color.contains("#") && color.length() == 7) {
            try {
                rl_search_parent.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
            }
        }

        // A new adapter is built on every show, and cbCoupon later writes into this one, so a
        // refresh must not finish before the first show.
        adapter = new DiscountCouponAdatper(mActivity, listData);
        adapter.setOnCheck(new DiscountCouponAdatper.OnCheck() {
            @Override
            public void onCheck(String str) {
                Map<String, String> params = new HashMap<>();
                // The string the adapter reports for the tapped coupon is sent as the giveout ID;
                // cbReceiveCoupon shows the loading dialog and the result toast.
                params.put("GiftTokenGiveOutID", "" + str);
                proReceiveCoupon.getData(MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOut"), params, cbReceiveCoupon);
            }
        });
        recycler_view_coupon.setAdapter(adapter);

        window.setAnimationStyle(R.style.popwin_anim_style200);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.transparent));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Bottom gravity with zero offsets places the full-screen popup against the bottom of the
        // parent's window.
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private CustomProtocol proReceiveCoupon;// 领取
    /**
     * onStart shows the loading dialog, and both outcomes hide it before their toast, so it does
     * not stay up after a reply.
     */
    private IResponseCB<DSModel<String>> cbReceiveCoupon = new IResponseCB<DSModel<String>>() {
        @Override
        public void onSuccess(DSModel<String> result) {
            LoadingD.hideDialog();
            ToastCustom.showToast("领取成功！");
        }

        @Override
        public void onFailure(ErrorModel error) {
            LoadingD.hideDialog();
            ToastCustom.showToast("领取失败！");
        }

        @Override
        public void onStart() {
            LoadingD.showDialog(mActivity);
        }
    };

    private ShoppingCouponProtocol proCoupon;
    /**
     * On success the refreshed coupons replace listData and are pushed into the current adapter,
     * and the response's obj field is taken as the promotion list.
     */
    private IResponseCB<DSModel<DiscountCouponModel>> cbCoupon = new IResponseCB<DSModel<DiscountCouponModel>>() {
        @Override
        public void onSuccess(DSModel<DiscountCouponModel> result) {
            // The spinner is stopped and the flag cleared in both branches so that the next
            // pull-down can start a new load.
            swipe_container.setRefreshing(false);
            listData = result.list;
            listPromotion = (List<PromotionModel>) result.obj;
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
            swipe_container.setRefreshing(true);
        }
    };

    private OnSuccess oSuccess;

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    public interface OnSuccess {
        void onClick(String code);
    }

    public void setDismiss() {
        if (window != null) window.dismiss();
    }

    public void getData() {
        Map<String, String> params = new HashMap<>();
        // The supplier ID is a fixed value, not taken from MyApplication.getStore(), so the
        // refresh does not follow the store shown in the header.
        params.put("MainSupplierID", "SU190701000004");
        proCoupon.getData(MyApplication.myConfig.urlAPIFormat("api/Promotion/PromotionSupplierPageInfoGet"), params, cbCoupon);
    }

    /**
     * 加载分享图片并分享到微信
     */
    public void loadImage(int shareType) {
        // The loading dialog shown here is hidden in onPostExecute. A task that is still running
        // is cancelled so that only the newest one posts its result, since a cancelled AsyncTask
        // skips onPostExecute.
        this.shareType = shareType;
        LoadingD.showDialog(mActivity);
        if (myTask != null) {
            myTask.cancel(true);
            myTask = null;
        }
        myTask = new MyTask();
        myTask.execute();
    }

    private MyTask myTask;

    private class MyTask extends AsyncTask<String, String, Bitmap> {

        public MyTask() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // Decoding and scaling run off the main thread; any failure is logged and leaves
                // bitmap null, and onPostExecute still calls the share helper with it.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_share_img);
                Bitmap bitmap1 = bitmapDrawable.getBitmap();
                // Scaled to 300 by 240 with filtering, whatever the drawable's own size.
                bitmap = Bitmap.createScaledBitmap(bitmap1, 300, 240, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            LoadingD.hideDialog();
            // The description is the store name currently shown in the header, and the link is a
            // fixed page address with storeId appended.
            Utils.shareWX1(mActivity, mActivity.getResources().getString(R.string.share_title),
                    tv_store_name.getText().toString(), bitmap, "https://o2o.shop.example/view/Page/Index.html?pageid=1908050002" + storeId);
        }
    }
}
