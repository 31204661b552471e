/*
 * Full-screen popup shown centred over a given parent view. Its layout is inflated on the first
 * show, and the same PopupWindow is reused afterwards. Tapping the title view dismisses it, unless
 * AntiShake.check returns true for that tap.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;

public class PWAccount extends LinearLayout implements View.OnClickListener {
    private final Context context;
    private TextView tv_title;
    private OnSuccess oSuccess;
    private PopupWindow window;
    private View parent;


    public PWAccount(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public void onClick(final View view) {
        if (AntiShake.check(view)) {
            return;
        }

        if (view == tv_title) {
            window.dismiss();
        }
    }

    public interface OnSuccess {
        void onClick(int itemPotion);
    }

    /**
     * Stores the anchor first, because showPopAwindow reads the parent field.
     */
    public void shoPopWindow(View parent) {
        this.parent = parent;
        showPopAwindow();
    }

    private void showPopAwindow() {
        // Inflation and the title's click wiring happen only once; later calls reuse the window
        // and only reapply its settings.
        if (window == null) {
            View view = View.inflate(context, R.layout.pw_account, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setOnClickListener(this);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(false);
        // Focusable lets the popup take key and touch focus.
        window.setFocusable(true);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setSuccessClick(final OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

}
