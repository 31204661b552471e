/*
 * Shows a full-screen coupon popup at the bottom of the screen and lets the user claim coupons
 * from it. The MainActivity constructor builds the adapter with an empty list. When a row reports
 * a coupon id, the id is posted to the server through CustomProtocol. The shared callback then
 * either closes the popup and shows a success toast, or toasts the server's error message. The
 * popup view is inflated on the first showPopAwindow call and reused. Later calls only hand the
 * adapter a new list and show the popup again.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.GoodsDetailCouponAdapter;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.CustomProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 优惠券列表
 */

public class PWGoodsDetailCoupon extends LinearLayout implements View.OnClickListener {

    /**
     * Used as the context for inflating the layout and loading drawables. It is set only by the
     * MainActivity constructor.
     */
    private MainActivity mActivity;
    private PopupWindow window;
    /**
     * Anchor view for showAtLocation. The popup opens at the bottom of this view's window.
     */
    private View parent;

    /**
     * Assigned when the popup is first built. onClick compares against this reference by identity,
     * so it stays null until then.
     */
    private ImageView img_close ;
    private Button btn_ok ;
    private OnSuccess oSuccess ;
    private GoodsDetailCouponAdapter dcAdapter;
    private CustomProtocol pro ;
    /**
     * One callback instance shared by every claim request. Its success branch dismisses window,
     * which exists once the popup has been shown.
     */
    private IResponseCB<DSModel<String>> cb ;

    /**
     * These three constructors set no fields. Claiming a coupon and showPopAwindow rely on the
     * state that the MainActivity constructor sets up.
     */
    public PWGoodsDetailCoupon(Context context) {
        super(context);
    }

    public PWGoodsDetailCoupon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PWGoodsDetailCoupon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Builds the network protocol, the shared response callback and the coupon adapter. The popup
     * view itself is created later, in showPopAwindow.
     */
    public PWGoodsDetailCoupon(MainActivity mActivity,View v) {
        super(mActivity);
        this.mActivity = mActivity ;
        this.parent = v ;
        pro = new CustomProtocol();
        cb = new IResponseCB<DSModel<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DSModel<String> model) {
                window.dismiss();
                ToastCustom.showToast("领取成功!");
            }

            @Override
            public void onFailure(ErrorModel model) {
                ToastCustom.showToast(model.getErrorMessage());
            }
        } ;
        // Starts the adapter with an empty list. The real coupons arrive through submitList in
        // showPopAwindow.
        List<DiscountCouponModel> listData = new ArrayList<>() ;
        // The adapter calls this with a coupon id. The id goes through KUtils.emptyStringIfNull
        // before it is sent as GiftTokenGiveOutID.
        dcAdapter = new GoodsDetailCouponAdapter(mActivity, id -> {
            Map<String, String> map = new HashMap<>() ;
            map.put("GiftTokenGiveOutID", KUtils.emptyStringIfNull(id));
            pro.getData(MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOut"),map,cb);
            // The callback is a Kotlin function type that returns Unit, so Java must return
            // Unit.INSTANCE explicitly.
            return Unit.INSTANCE;
        }, listData);

    }


    @Override
    public void onClick(View v) {
        // A true result from AntiShake.check means this tap is ignored.
        if (AntiShake.check(v)) {
            return;
        }
        if (v == btn_ok) {
            // The listener is optional. It gets an empty string, not a coupon id.
            if (oSuccess != null)oSuccess.onClick("");
            window.dismiss();
        }else if (v == img_close) {
            window.dismiss();
        }
    }

    public void showPopAwindow(List<DiscountCouponModel> listData) {
        if (window == null) {
            // Only the first call inflates the layout and wires the listeners. Later calls reuse
            // the same view and PopupWindow.
            View view = View.inflate(mActivity, R.layout.pw_specifications, null);
            view.setOnClickListener(this);

            //LayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(layoutManager);


            recyclerView.setAdapter(dcAdapter );

            btn_ok = view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(this);

            img_close = view.findViewById(R.id.img_close);
            view.findViewById(R.id.view_top).setOnClickListener(this);
            img_close.setOnClickListener(this);

            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The list is resubmitted on every show. notifyDataSetChanged then redraws every row.
        dcAdapter.submitList(listData);
        dcAdapter.notifyDataSetChanged();
        // These window settings are reapplied on every show, not only on the first one.
        window.setAnimationStyle(R.style.popwin_anim_style);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(ContextCompat.getDrawable(mActivity,R.drawable.prompt_popupwindow_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Can be called before or after the popup is first shown, because onClick checks for null.
     */
    public void setSuccessClick(OnSuccess onSuccess) {
        oSuccess = onSuccess;
    }
    /**
     * window is null until the first showPopAwindow call, so this call is then a no-op.
     */
    public void setDismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
    public interface OnSuccess {
        void onClick(String id);
    }
}
