/*
 * Shows a bottom-anchored popup with a RadioGroup of options and reports the checked button's tag
 * and text through OnSuccess when btn_ok is tapped. Only the constructor taking a MainActivity and
 * an anchor sets the mActivity and parent that showPopAwindow uses; the three other constructors
 * leave both null. Each click that passes AntiShake closes the window, whichever of the confirm
 * button, root view or view_top received it.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;

public class PWReturnGoods extends LinearLayout implements View.OnClickListener, LQConstants {

    public interface OnSuccess {
        /**
         * id is the checked button's tag converted to a string and title its label.
         */
        void onClick(String id, String title);
    }

    private MainActivity mActivity;
    private View v;
    private PopupWindow window;
    private View parent;
    private Button btn_ok;
    private OnSuccess oSuccess;
    private RadioGroup rg_content;

    public PWReturnGoods(Context context) {
        super(context);
    }

    public PWReturnGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PWReturnGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PWReturnGoods(MainActivity mActivity, View parent) {
        super(mActivity);
        this.mActivity = mActivity;
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (AntiShake.check(view)) return;
        // The root view and view_top are routed here too; they only close the window.
        if (view == btn_ok) {
            // With nothing checked the group returns -1, findViewById then returns null and the
            // listener is skipped.
            RadioButton r1 = v.findViewById(rg_content.getCheckedRadioButtonId());
            if (oSuccess != null && r1 != null) {
                // A button without a tag makes getTag().toString() throw; the exception is logged
                // and the window still closes below.
                try {
                    oSuccess.onClick(r1.getTag().toString(), r1.getText().toString());
                } catch (Exception ignored) {
                    KLog.eLog(ignored);
                }
            }
        }
        // Dismissal comes after the listener, for the confirm button as well.
        window.dismiss();
    }

    public void showPopAwindow() {
        // Views and listeners are set up only on the first show and reused after that.
        if (window == null) {
            v = View.inflate(mActivity, R.layout.pw_return_goods, null);
            v.setOnClickListener(this);
            btn_ok = v.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(this);
            View view_top = v.findViewById(R.id.view_top);
            rg_content = v.findViewById(R.id.rg_content);
            view_top.setOnClickListener(this);
            window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setAnimationStyle(R.style.popwin_anim_style);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.prompt_popupwindow_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Slides in at the bottom of the window that hosts parent.
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    public void setDismiss() {
        if (window != null) window.dismiss();
    }
}
