/*
 * Shows a full-screen, centred popup in which the user types the characters from a server-supplied
 * picture code, then reports the outcome to a registered OnSuccess listener. shoPopWindow records
 * the anchor view and calls showPopAwindow, which builds the popup once, fetches a fresh picture
 * through getImgCode and shows the popup. Tapping the picture or the refresh text fetches again.
 * getImgCode takes the session id from shared preferences, or asks MainActivity for one when none
 * is stored, and draws the picture into iv_pic through a GetImageCodePro that it creates once and
 * keeps.
 */
package com.calrorix.liqws.view;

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
import com.calrorix.liqws.callback.GetSessionSuccess;
import com.calrorix.liqws.net.pro.GetImageCodePro;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsSP;

/**
 * The class adds no children to itself; the popup shows a separately inflated layout.
 */
public class PWCouponVerficationCode extends LinearLayout implements View.OnClickListener, LQConstants {

    private final MainActivity c;
    private PopupWindow window;//弹框
    private View parent;//弹框的父布局
    private TextView tv_call, tv_title, tv_refresh;//同意
    private EditText et_pic;
    private ImageView iv_close, iv_pic;//取消
    private OnSuccess oSuccess;//成功委托
    /**
     * A layout resource id that replaces the default popup layout when positive; -1 keeps the
     * default.
     */
    private int contentView = -1;
    private int contentColor;
    protected UtilsSP spUtils;//sp存取值
    private String sessionId = "";//会话id
    /**
     * Created on the first picture load with the session id current at that moment, then reused
     * for every later load.
     */
    private GetImageCodePro getImageCodePro;


    public PWCouponVerficationCode(MainActivity context) {
        super(context);
        c = context;
    }

    /**
     * The anchor set here is replaced anyway by whatever shoPopWindow receives, because
     * shoPopWindow is the only path that shows the popup.
     */
    public PWCouponVerficationCode(MainActivity context, View parent) {
        super(context);
        c = context;
        this.parent = parent;
    }

    /**
     * Has the same effect as setSuccessClick: the listener set last by either method replaces the
     * earlier one.
     */
    public void setOnSuccess(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    @Override
    public void onClick(View view) {
        // When AntiShake.check returns true the click is dropped, so neither the popup nor the
        // listener reacts.
        if (AntiShake.check(view)) {
            return;
        }
        // Confirm passes type 0 with the current input, and close passes type 1 but still hands
        // over whatever was typed; both dismiss before calling back.
        if (view == tv_call) {//同意
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(0, et_pic.getText().toString());
            }
        } else if (view == iv_close) {//不同意
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(1, et_pic.getText().toString());
            }
        } else if (view == iv_pic||view==tv_refresh) {
            getImgCode();
        }
    }

    public void shoPopWindow(View v) {
        parent = v;
        showPopAwindow();
    }

    public void setContentColor(int clor) {
        contentColor = clor;
    }

    /**
     * Only takes effect before the first show, since the layout is inflated once and later ids are
     * never read again.
     */
    public void setView(int id) {
        contentView = id;
    }

    private void showPopAwindow() {
        if (window == null) {
            // A custom layout must contain tv_call, iv_close, iv_pic and tv_refresh, whose
            // listeners are set below without null checks, and et_pic, which is read on every
            // confirm or close.
            View view = View.inflate(c, R.layout.pw_coupon_verification_code, null);
            if (contentView > 0) {
                view = View.inflate(c, contentView, null);
            }

            tv_call = (TextView) view.findViewById(R.id.tv_call);

            tv_call.setOnClickListener(this);
            iv_close = (ImageView) view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(this);

            tv_title = (TextView) view.findViewById(R.id.tv_title);
            et_pic = (EditText) view.findViewById(R.id.et_pic);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            iv_pic.setOnClickListener(this);
            tv_refresh = (TextView) view.findViewById(R.id.tv_refresh);
            tv_refresh.setOnClickListener(this);

            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Every show fetches a new picture, so reopening the popup does not reuse the previous
        // code.
        getImgCode();
        window.setBackgroundDrawable(c.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);// 设置动画
        window.setClippingEnabled(false);
        // setFocusable(true) lets et_pic take keyboard input, and update() applies the changed
        // settings if the window is already showing.
        window.setFocusable(true);
        window.update();

        window.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }


    public void setSuccessClick(OnSuccess onSuccess) {

        oSuccess = onSuccess;
    }

    public interface OnSuccess {
        void onClick(int type, String content);
    }


    private void getImgCode() {
        if (spUtils == null) {
            spUtils = UtilsSP.getInstance();
        }
        // The key SessionIDCurrency holds the stored session; when KUtils.isNull rejects the
        // value, the request below runs instead.
        sessionId = spUtils.getStringData("SessionIDCurrency");
        if (KUtils.isNull(sessionId)) {
            // setSessionGet registers the listener and then requests the session, so it is in place when the session is
            // reported.
            c.setSessionGet(new GetSessionSuccess() {
                @Override
                public void sessionSuccess(String sessionID) {
                    if (getImageCodePro == null) {
                        // Uses the session id delivered to the callback; if an earlier load
                        // already created the loader, that loader is reused and this id is not
                        // applied.
                        getImageCodePro = new GetImageCodePro(sessionID, iv_pic);
                    }
                    getImageCodePro.getImg(c, iv_pic);
                }
            });

        } else {
            if (getImageCodePro == null) {
                getImageCodePro = new GetImageCodePro(sessionId, iv_pic);
            }
            getImageCodePro.getImg(c, iv_pic);
        }
    }
}
