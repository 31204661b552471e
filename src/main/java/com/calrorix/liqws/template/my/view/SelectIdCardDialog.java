/*
 * Shows the receiver name from the arguments and checks a typed ID number against a fixed format
 * before handing it to the listener. Confirm never dismisses by itself. An invalid number or a
 * failed submit therefore leaves the dialog open for another try.
 */
package com.calrorix.liqws.template.my.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;

/**
 * 跨境商品下单前的实名：显示收货人姓名，输入其身份证号，确定时把号码交给 OnIdCardConfirmListener
 * （由调用方提交，成功后关闭对话框）；取消即关闭。
 */
public class SelectIdCardDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface OnIdCardConfirmListener {
        void onConfirm(String idCard);
    }

    private static final String KEY_NAME = "receiver_name";
    private OnIdCardConfirmListener listener;
    /**
     * Set in initViews and read in onClick; clicks can only arrive after the views exist, so it is
     * set by then.
     */
    private EditText idCardInput;

    public static SelectIdCardDialog newInstance(String receiverName) {
        Bundle args = new Bundle();
        args.putString(KEY_NAME, receiverName);
        SelectIdCardDialog dialog = new SelectIdCardDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnIdCardConfirmListener(OnIdCardConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_id_card;
    }

    @Override
    protected void initViews(View rootView) {
        TextView name = (TextView) rootView.findViewById(R.id.tv_id_card_name);
        // A missing bundle or name shows as empty text.
        String receiverName = getArguments() == null ? null : getArguments().getString(KEY_NAME);
        name.setText(receiverName == null ? "" : receiverName);
        idCardInput = (EditText) rootView.findViewById(R.id.et_id_card);
        rootView.findViewById(R.id.tv_id_card_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_id_card_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One listener serves both buttons, told apart by view id. Any other id does nothing.
        if (view.getId() == R.id.tv_id_card_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_id_card_confirm) {
            // Trimmed so that surrounding spaces do not make a valid number fail the format check.
            String idCard = idCardInput.getText().toString().trim();
            // 身份证号：15 位数字，或 17 位数字加一位数字或 X
            if (!idCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
                // String.matches needs the whole input to fit: 15 digits pass, while 16 or 18
                // digits fail and only show this toast.
                ToastUtil.show(getContext(), getString(R.string.id_card_invalid));
            } else if (listener != null) {
                // A lower-case x is sent upper-case, so 17 digits followed by x arrive ending in
                // X. A valid number with no listener set is not passed anywhere.
                listener.onConfirm(idCard.toUpperCase());
            }
        }
    }
}
