/*
 * Popup with a text field plus confirm and cancel buttons, for entering a whole number.
 * shoPopWindow stores the anchor view and shows the window, building it from pw_car on first use
 * and reusing it afterwards with the field cleared. On confirm, a parsed int goes to the OnSuccess
 * listener after the window closes; without a listener, confirm only closes it.
 */
package com.calrorix.liqws.popupwindow;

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

public class PWCarNumChange extends LinearLayout implements View.OnClickListener {
    private final Context c;
    private EditText et_content;
    private TextView tv_call;
    private TextView tv_cancel;
    private PopupWindow window;
    private View parent;
    private OnSuccess oSuccess;

    /**
     * Receives the number typed into the field, parsed as an int.
     */
    public interface OnSuccess {
        void onClick(int index);
    }


    public PWCarNumChange(Context context) {
        super(context);
        this.c = context;
    }


    /**
     * 监听事件的处理。
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) return;
        if (v == tv_call) {
            String string = et_content.getText().toString();
            // With a listener set, empty input leaves the window open. The window closes before
            // the callback runs. Text that is not an int, e.g. "3000000000", also leaves the
            // window open.
            if (oSuccess != null && !KUtils.isNull(string)) {
                Integer index = null;
                try {
                    index = Integer.parseInt(string);
                } catch (NumberFormatException ignored) {
                }
                if (index != null) {
                    window.dismiss();
                    oSuccess.onClick(index);
                }
            }
            // With no listener, confirm closes the window whatever was typed, including nothing.
            if (oSuccess == null) {
                window.dismiss();
            }
        } else if (v == tv_cancel) {
            window.dismiss();
        }
        // Runs after every click that passes the AntiShake check, including a confirm that left
        // the window open.
        KUtils.hideInputMethod(et_content);
    }

    /**
     * 封装pop设置的方法。
     *
     * @param parent 父视图
     */
    public void shoPopWindow(View parent) {
        this.parent = parent;
        showPopAwindow();
    }

    /**
     * 设置 pop的样式
     */
    private void showPopAwindow() {
        // Views, listeners and the window are created once and reused by later calls, so listeners
        // are not added twice.
        if (window == null) {
            View popView = View.inflate(c, R.layout.pw_car, null);
            tv_call = popView.findViewById(R.id.tv_call);
            tv_call.setOnClickListener(this);

            tv_cancel = popView.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);

            et_content = popView.findViewById(R.id.et_content);
            et_content = popView.findViewById(R.id.et_content);
            window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Clears the previous entry each time the popup reappears.
        et_content.setText("");
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(false);
        //设置触摸聚焦，此时其它控件不能点击，如设为false，其它控件也能点击
        window.setFocusable(true);
        window.update();
        // parent must have been set by shoPopWindow; the window is centered over parent's window.
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Passing null brings back the behavior where confirm only closes the window.
     */
    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

}
