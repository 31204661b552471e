/*
 * Shows a centered, wrap-content dialog with one caller-supplied text, and closes it when the
 * confirm area is tapped. newInstance puts the text into the fragment arguments, and initViews
 * reads it back into tv_wight. The window hooks set the style, a transparent background, the
 * cancel rules, the position and the size.
 */
package com.calrorix.liqws.template.orderdetails.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;

public class FreightDialog extends BaseDialogFragment implements View.OnClickListener{
    private String description;
    private int styleIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only this factory puts "desc" into the arguments; a dialog built with the plain constructor
     * has no arguments, so getArguments() in initViews would return null.
     */
    public static FreightDialog newInstance(String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);

        FreightDialog f = new FreightDialog();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initViews(View rootView) {
        RelativeLayout rl_i_know= (RelativeLayout) rootView.findViewById(R.id.rl_i_know);
        rl_i_know.setOnClickListener(this);
        TextView tv_wight= (TextView) rootView.findViewById(R.id.tv_wight);
        // The key must match the one written in newInstance; a null desc leaves the text view
        // empty.
        String desc = getArguments().getString("desc");
        tv_wight.setText(desc);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_freight;
    }

    @Override
    protected void onStartHook() {
        //设置dialog的位置和大小
        Window win = getDialog().getWindow();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Changes go into the window's own attribute object and take effect only once they are
        // written back with setAttributes below.
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;

        // 使用ViewGroup.LayoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        win.setAttributes(params);
    }

    @Override
    protected void onBeforeInflate() {
        setStyle(STYLE_NO_TITLE, R.style.dialogDark);

        // A transparent window background lets the layout's own background define the visible
        // dialog shape; the two cancel flags let both an outside tap and the back key dismiss it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_i_know:{
                this.dismiss();
                break;
            }

            default:
                break;
        }
    }
}
