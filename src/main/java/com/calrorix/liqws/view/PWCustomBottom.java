/*
 * Shows a full-screen bottom popup built from the pw_specifications layout and reports a confirm
 * tap to an optional listener. The popup content is inflated on the first showPopAwindow call and
 * then reused, while animation, focus and background settings are applied again on every show.
 * onClick routes confirm, close-icon and top-area taps, and setDismiss hides the popup from
 * outside.
 */
package com.calrorix.liqws.view;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.http.BaseHttpClientRequest;
import com.calrorix.liqws.utils.LQConstants;

public class PWCustomBottom extends LinearLayout implements View.OnClickListener, LQConstants {
    private MainActivity mActivity;

    private PopupWindow window;

    private View parent;

    private Button btn_ok;

    private TextView tv_title, tv_content;
    private ImageView img_close, img_left;
    private View view_top;
    private BaseHttpClientRequest httpClientRequest;

    private OnSuccess oSuccess;

    public PWCustomBottom(MainActivity mActivity, View parent) {
        super(mActivity);
        this.mActivity = mActivity;
        this.parent = parent;
        httpClientRequest = BaseHttpClientRequest.getInstance(mActivity);

    }

    @Override
    public void onClick(View v) {
        // Confirm calls the listener, if one is set, with empty text and then dismisses; taps on
        // the root view match no branch, so they are consumed without closing.
        if (v == btn_ok) {
            if (oSuccess != null) {
                oSuccess.onClick("");
            }
            window.dismiss();
        } else if (v == img_close || v == view_top) {
            window.dismiss();
        }
    }

    public void showPopAwindow() {
        // Views are looked up and wired only on the first show, so later calls reuse the same
        // window and views.
        if (window == null) {
            View view = View.inflate(mActivity,
                    R.layout.pw_specifications, null);
            view.setOnClickListener(this);

            btn_ok = (Button) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(this);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            img_left = (ImageView) view.findViewById(R.id.img_left);
            img_close = (ImageView) view.findViewById(R.id.img_close);
            view_top = view.findViewById(R.id.view_top);
            view_top.setOnClickListener(this);
            img_close.setOnClickListener(this);
            window = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }

        window.setAnimationStyle(R.style.popwin_anim_style);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.prompt_popupwindow_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom with zero offset; parent only supplies the window token the popup
        // attaches to.
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }


    /**
     * May be set before or after showing, since the listener is read at click time.
     */
    public void setSuccessClick(OnSuccess onSuccess) {
        this.oSuccess = onSuccess;
    }

    public static interface OnSuccess {
        public void onClick(String code);
    }

    public void setDismiss() {
        // Does nothing if the popup was never shown, because the window is created lazily.
        if (window != null)
            window.dismiss();
    }
}
