/*
 * Shows a centered popup with a single text field and, on confirm, parses its text as a float and
 * hands the number to OnSuccess. The window and views are inflated once and reused, while the
 * field is cleared on every show. shoPopWindow must be called before the buttons can be tapped,
 * since it sets the anchor and creates the window.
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
import com.calrorix.liqws.utils.KUtils;

public class PWReturnGoodsNumChange extends LinearLayout implements View.OnClickListener {

    private PopupWindow window;
    private View parent;
    private TextView tv_call, tv_cancel;
    private final Context c;
    private OnSuccess oSuccess;
    private EditText et_content;

    public PWReturnGoodsNumChange(Context c) {
        super(c);
        this.c = c;
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    @Override
    public void onClick(View view) {
        if (AntiShake.check(view)) return;
        if (view == tv_call) {
            // With a listener set, the window closes only when KUtils.isNull accepts the text and
            // it parses; otherwise it stays open for correction.
            if (oSuccess != null && !KUtils.isNull(et_content.getText().toString())) {
                float num;
                try {
                    // "3.5" yields 3.5f and "1e2" yields 100.0f; "abc" throws and returns with the
                    // window still showing.
                    num = Float.parseFloat(et_content.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                window.dismiss();
                oSuccess.onClick(num);
            }
            // Without a listener, confirm just closes the window.
            if (oSuccess == null) window.dismiss();
        } else if (view == tv_cancel) {
            window.dismiss();
        }
    }

    public void shoPopWindow(View view) {
        this.parent = view;
        showPopAwindow();
    }

    private void showPopAwindow() {
        if (window == null) {
            @SuppressLint("InflateParams") View view = View.inflate(c, R.layout.pw_return_goods_num_change, null);
            tv_call = view.findViewById(R.id.tv_call);
            tv_call.setOnClickListener(this);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);
            et_content = view.findViewById(R.id.et_content);
            et_content = view.findViewById(R.id.et_content);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Clearing on every show drops the number typed during the previous use.
        et_content.setText("");
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public interface OnSuccess {
        void onClick(float num);
    }
}
