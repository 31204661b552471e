/*
 * Shows a full-screen popup for typing an image verification code and reports the outcome to one
 * OnSuccess listener. The layout is inflated and wired on the first shoPopWindow call and reused
 * afterwards. Every show, and every tap on the image or the refresh text, reloads the image
 * through getImgCode. Confirm and close both dismiss the window and pass the typed text on.
 */
package com.calrorix.liqws.popupwindow;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.net.pro.GetImageCodePro;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsSP;

//获取优惠券验证码
public class PWCouponVerficationCode extends LinearLayout implements View.OnClickListener, LQConstants {


    private PopupWindow window;

    protected UtilsSP spUtils;
    private TextView tv_call;
    private TextView tv_refresh;
    private ImageView iv_close;
    private ImageView iv_pic;
    private EditText et_pic;
    private View parent;
    private OnSuccess oSuccess;
    /**
     * The activity the popup inflates into. getImgCode also asks it for a session when none is
     * stored.
     */
    private final MainActivity c;


    public PWCouponVerficationCode(MainActivity mainActivity) {
        super(mainActivity);
        c = mainActivity;
    }

    /**
     * 设置点击成功监听
     *
     * @param listener 监听接口
     */
    public void setOnSuccess(OnSuccess listener) {
        oSuccess = listener;
    }

    /**
     * 按钮点击监听
     */
    @Override
    public void onClick(View v) {
        // A tap for which AntiShake.check returns true is dropped before any branch runs.
        if (AntiShake.check(v)) {
            return;
        }
        if (v == tv_call) {
            // The window closes before the listener runs. The typed text is read afterwards from
            // the field, which still exists.
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(0, et_pic.getText().toString());
            }
        } else if (v == iv_close) {
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(1, et_pic.getText().toString());
            }
        } else if (v == iv_pic || v == tv_refresh) {
            getImgCode();
        }
    }


    /**
     * 显示
     */
    public void shoPopWindow(View v) {
        // The anchor is kept in a field because showPopAwindow takes no argument, so it must be
        // set before that call.
        parent = v;
        showPopAwindow();
    }

    private void showPopAwindow() {
        // Views and listeners are created only once and later shows reuse them, so text typed
        // earlier stays in et_pic when the popup reopens.
        if (window == null) {
            View view = View.inflate(c, R.layout.pw_coupon_verification_code, null);
            tv_call = (TextView) view.findViewById(R.id.tv_call);
            tv_call.setOnClickListener(this);
            iv_close = (ImageView) view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(this);
            et_pic = (EditText) view.findViewById(R.id.et_pic);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            iv_pic.setOnClickListener(this);
            tv_refresh = (TextView) view.findViewById(R.id.tv_refresh);
            tv_refresh.setOnClickListener(this);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        getImgCode();
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);  //综合方式(中间缩放)
        window.setClippingEnabled(false);
        window.setFocusable(true);
        // Window settings are applied again on every show. showAtLocation then centers the window
        // over the anchor's window with no offset.
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * This sets the same field as setOnSuccess, so whichever of the two is called last gives the
     * listener used.
     */
    public void setSuccessClick(OnSuccess onSuccess) {
        oSuccess = onSuccess;
    }

    /**
     * 0 确认，1 关闭
     */
    public interface OnSuccess {
        void onClick(int i, String str);
    }

    //  获取并设置图片验证码的方法。
    private void getImgCode() {
        if (spUtils == null) spUtils = UtilsSP.getInstance();
        // Without a stored session ID, setSessionGet registers the callback and requests the session, so
        // the image loads once the session arrives. Otherwise it loads right away.
        if (KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))) {
            c.setSessionGet(str -> {
                GetImageCodePro.getImg(iv_pic);
            });
        } else {
            GetImageCodePro.getImg(iv_pic);
        }
    }
}
