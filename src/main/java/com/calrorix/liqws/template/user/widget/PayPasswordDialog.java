/*
 * Shows a title-less password dialog. The confirm button passes the trimmed input to the listener,
 * and the cancel button closes the dialog.
 */
package com.calrorix.liqws.template.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.calrorix.liqws.R;

/**
 * 支付密码框（预存卡支付）：输入密码后点确定，把密码交给 OnPasswordInputListener；取消则关闭。
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {

    public interface OnPasswordInputListener {
        void onPasswordInput(String password);
    }

    private EditText passwordInput;
    private OnPasswordInputListener listener;

    public PayPasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_password_dialog);
        passwordInput = (EditText) findViewById(R.id.payPasswordET);
        findViewById(R.id.payPasswordConfirmTV).setOnClickListener(this);
        findViewById(R.id.payPasswordCancelTV).setOnClickListener(this);
    }

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The view is looked up in onCreate, which runs on the first super.show, so clearing the
        // field after show works even on the first open.
        super.show();
        // 每次打开都重新输入
        passwordInput.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.payPasswordConfirmTV) {
            if (listener != null) {
                // Confirm does not close the dialog, so the listener must call dismiss. With no
                // listener set, confirm does nothing.
                listener.onPasswordInput(passwordInput.getText().toString().trim());
            }
        } else {
            // Only confirm and cancel have this listener, so this branch is the cancel button.
            dismiss();
        }
    }
}
