/*
 * Shows a centred popup with a text field where the user types an integer. Confirm parses the text
 * and passes the value to OnSuccess; cancel only closes the popup. The view is inflated on the
 * first show and reused, and the field is cleared on every show. After each click that is not
 * debounced, the soft keyboard is hidden.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

public class PWCarNumChange extends LinearLayout implements View.OnClickListener {
    private final Context c;
    private PopupWindow window;
    private OnSuccess oSuccess;
    private View parent;
    private TextView tv_call, tv_cancel;
    private EditText et_content;

    public PWCarNumChange(Context c) {
        super(c);
        this.c = c;
    }

    public interface OnSuccess {
        void onClick(int num);
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        if (v == tv_call) {
            String content = et_content.getText().toString();
            // With a listener set, confirm on empty input leaves the popup open, and so does text
            // that is not a decimal int within int range.
            if (oSuccess != null && !KUtils.isNull(content)) {
                Integer num = null;
                try {
                    // parseInt accepts an optional sign, so "-3" passes -3 and "+7" passes 7. Text
                    // such as " 12" or "1.5" throws, and the popup stays open.
                    num = Integer.parseInt(content);
                } catch (NumberFormatException ignored) {
                }
                if (num != null) {
                    window.dismiss();
                    oSuccess.onClick(num);
                }
            }
            // With no listener, confirm just closes the popup without reading or checking the
            // text.
            if (oSuccess == null){
                window.dismiss();
            }
        } else if (v == tv_cancel) {
            window.dismiss();
        }

        // This runs even when confirm leaves the popup open, so the keyboard also closes after
        // rejected input.
        KUtils.hideInputMethod(et_content);
    }

    public void shoPopWindow(View parent) {
        this.parent = parent;
        showPopAwindow();
    }

    private void showPopAwindow() {
        if (window == null) {
            View view = View.inflate(c, R.layout.pw_car, null);
            tv_call = view.findViewById(R.id.tv_call);
            tv_call.setOnClickListener(this);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);
            et_content = view.findViewById(R.id.et_content);
            et_content = view.findViewById(R.id.et_content);
            window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // The view is reused between shows, so without this reset the last entry would still
        // appear when the popup reopens.
        et_content.setText("");

        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

}
