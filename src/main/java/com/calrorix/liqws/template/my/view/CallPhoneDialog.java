/*
 * Confirms a call with two buttons. Both close the dialog, and only the confirm button then
 * notifies the listener.
 */
package com.calrorix.liqws.template.my.view;

import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;

/**
 * 拨打客服电话前的确认：呼叫（回调 onConfirm）或取消；点后关闭。
 */
public class CallPhoneDialog extends BaseDialogFragment {

    public interface CallPhoneDialogListener {
        void onConfirm();
    }

    /**
     * Optional. When unset, confirm only closes the dialog.
     */
    private CallPhoneDialogListener listener;

    public static CallPhoneDialog newInstance() {
        return new CallPhoneDialog();
    }

    public void setListener(CallPhoneDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_call_phone;
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.tv_call_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_call_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before onConfirm, so the dialog is already closing when the
                // listener starts its work.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
