/*
 * Shows a centered full-screen dialog with two text fields and passes their contents to OnSuccess
 * when tv_call is tapped. The layout is inflated on the first show and reused, so typed text
 * remains between shows. shoPopWindow sets the anchor and has to run before any click, since
 * onClick dismisses the window it creates.
 */
package com.calrorix.liqws.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.LQConstants;

public class PWQuanQiuGou extends LinearLayout implements View.OnClickListener, LQConstants {

    public interface OnSuccess {
        /**
         * send and rec receive the raw text of et_name and et_number, in that order; either may be
         * empty.
         */
        void onClick(String send, String rec);
    }

    private PopupWindow window;
    private View parent;
    private TextView tv_call, tv_cancel, tv_title, tv_content;
    private EditText et_name, et_number;
    private final Context c;
    private OnSuccess oSuccess;

    public PWQuanQiuGou(Context c, View parent) {
        super(c);
        this.c = c;
        this.parent = parent;
    }

    /**
     * Leaves parent null; shoPopWindow supplies the anchor before the window is shown.
     */
    public PWQuanQiuGou(Context context) {
        super(context);
        this.c = context;
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    @Override
    public void onClick(View view) {
        if (AntiShake.check(view)) return;
        if (view == tv_call) {
            // The window closes before the listener runs, so anything the listener shows appears
            // after this dialog is gone.
            window.dismiss();
            if (oSuccess != null)
                oSuccess.onClick(et_name.getText().toString(), et_number.getText().toString());
        } else if (view == tv_cancel) {
            window.dismiss();
        }
    }

    public void shoPopWindow(View view) {
        // Replaces any anchor given to the constructor.
        this.parent = view;
        showPopAwindow();
    }

    private void showPopAwindow() {
        // Views and window are built only on the first show.
        if (window == null) {
            @SuppressLint("InflateParams") View view = View.inflate(c, R.layout.pw_quan_qiu_gou, null);
            tv_call = view.findViewById(R.id.tv_call);
            tv_call.setOnClickListener(this);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            et_name = view.findViewById(R.id.et_name);
            et_number = view.findViewById(R.id.et_number);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setBackgroundDrawable(c.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();
        // With CENTER and zero offsets the dialog is centred in the anchor's window, wherever the
        // anchor itself sits.
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
