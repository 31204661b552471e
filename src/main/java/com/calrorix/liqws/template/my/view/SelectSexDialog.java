/*
 * Offers three sex choices plus cancel and reports the chosen code to one listener. initViews
 * sends all four taps to onClick. onClick closes the dialog and then turns the tapped view's id
 * into 1, 0 or 2.
 */
package com.calrorix.liqws.template.my.view;

import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;

/**
 * 选择性别：男（1）、女（0）、保密（2），或取消；选后关闭。
 */
public class SelectSexDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface OnSexSelectListener {
        void onSexSelected(int sex);
    }

    private OnSexSelectListener listener;

    public static SelectSexDialog newInstance() {
        return new SelectSexDialog();
    }

    public void setOnSexSelectListener(OnSexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_select_sex;
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.tv_sex_male).setOnClickListener(this);
        rootView.findViewById(R.id.tv_sex_female).setOnClickListener(this);
        rootView.findViewById(R.id.tv_sex_secret).setOnClickListener(this);
        rootView.findViewById(R.id.tv_sex_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every tap, before the listener runs.
        dismiss();
        int id = v.getId();
        // Any other id, including cancel, maps to -1. The listener is then skipped, so cancel only
        // closes the dialog.
        int sex = id == R.id.tv_sex_male ? 1 : id == R.id.tv_sex_female ? 0 : id == R.id.tv_sex_secret ? 2 : -1;
        if (sex >= 0 && listener != null) {
            listener.onSexSelected(sex);
        }
    }
}
