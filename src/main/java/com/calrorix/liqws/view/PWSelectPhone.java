/*
 * Bottom popup that lists three fixed phone numbers. Tapping a number dials it through
 * Utils.callPhoneDetail, and cancel closes the popup. ShowPop inflates a new view and builds a new
 * window on every call, so the row fields always point at the latest popup.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;

public class PWSelectPhone extends LinearLayout implements LQConstants, View.OnClickListener {

    private PopupWindow aPopuwindow;
    private TextView tv_phone1,tv_phone2,tv_phone3;
    private View showView;
    private OKClick okClick;
    private Context context;

    public void setOkClick(OKClick okClick) {
        this.okClick = okClick;
    }

    public PWSelectPhone(Context context) {
        super(context);
        this.context = context;
    }

    public interface OKClick {
        void okClick(String str, int nums);
    }

    @Override
    public void onClick(View v) {
        // The dialled numbers repeat the labels set in ShowPop, so both places must be changed
        // together.
        if (v == tv_phone1) {
            Utils.callPhoneDetail(context,"010-00000000");
        } else if (v == tv_phone2) {
            Utils.callPhoneDetail(context,"13800000000");
        } else if (v == tv_phone3) {
            Utils.callPhoneDetail(context,"4000000000");
        }
    }


    /**
     * 弹出框
     */
    public void ShowPop(View window) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on each call, and onClick compares taps against these freshly
        // assigned row references.
        showView = inflater
                .inflate(R.layout.pw_select_phone, null);
        tv_phone1 = showView.findViewById(R.id.tv_phone1);
        tv_phone1.setOnClickListener(this);
        tv_phone2 = showView.findViewById(R.id.tv_phone2);
        tv_phone2.setOnClickListener(this);
        tv_phone3 = showView.findViewById(R.id.tv_phone3);
        tv_phone3.setOnClickListener(this);

        tv_phone1.setText("010-00000000");
        tv_phone2.setText("13800000000");
        tv_phone3.setText("4000000000");

        TextView tv_cancle = showView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aPopuwindow.dismiss();
            }
        });

        // The fourth argument makes the window focusable at construction, and MATCH_PARENT sizes
        // let the translucent background cover the whole screen behind the sheet.
        aPopuwindow = new PopupWindow(showView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);

        aPopuwindow.setAnimationStyle(R.style.popwin_anim_style);
        aPopuwindow.setFocusable(true);
        // 点击窗口外边窗口不消失
        aPopuwindow.setOutsideTouchable(false);
        aPopuwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.prompt_popupwindow_bg));
        aPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown against the bottom of the window that holds the given view, with no offset.
        aPopuwindow.showAtLocation(window, Gravity.BOTTOM, 0, 0);
    }

}
