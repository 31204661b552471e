/*
 * Shows a dialog with a single dismiss area. Before inflation it sets a no-title dark style and a
 * transparent window background, and lets a tap outside close it.
 */
package com.calrorix.liqws.template.orderdetails.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;

/**
 * 补差价的说明（称重商品按实际重量结算，多退少补），“我知道了”关闭。
 */
public class PayDiffDialog extends BaseDialogFragment implements View.OnClickListener {

    public static PayDiffDialog newInstance() {
        return new PayDiffDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_pay_diff;
    }

    @Override
    protected void initViews(View rootView) {
        RelativeLayout iKnow = (RelativeLayout) rootView.findViewById(R.id.rl_i_know);
        iKnow.setOnClickListener(this);
    }

    @Override
    protected void onBeforeInflate() {
        setStyle(STYLE_NO_TITLE, R.style.dialogDark);
        // A transparent window background lets the layout draw its own shape without the default
        // dialog frame behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside also closes the dialog, as well as the i-know area.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        // Only the i-know area is registered with this listener, and tapping it closes the dialog.
        if (view.getId() == R.id.rl_i_know) {
            dismiss();
        }
    }
}
