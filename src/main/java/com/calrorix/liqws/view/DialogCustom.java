/*
 * Confirmation dialog on a rounded-style AlertDialog. The constructor inflates a custom layout,
 * fills in the title, message and button labels, and hides the title when none is given. The view
 * is attached only in onCreate, so the setters can change text before show(). Click handlers are
 * set through setters that return the dialog, so calls can be chained.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

public class DialogCustom extends AlertDialog {
    private final View mView;
    private final TextView tv_message;
    private final Button btn_ok, btn_cancel;

    public DialogCustom(Context context, String title, String content, String okString, String cancelString) {
        super(context, R.style.dialog_round);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = factory.inflate(R.layout.dialog_custom, null);
        TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_message = (TextView) mView.findViewById(R.id.tv_message);
        btn_ok = (Button) mView.findViewById(R.id.btn_ok);
        btn_cancel = (Button) mView.findViewById(R.id.btn_cancel);
        // Default close action, skipped whenever AntiShake.check(v) returns true; setCancelClick
        // replaces it entirely, so a custom handler must close the dialog itself.
        btn_cancel.setOnClickListener(v -> {
            if (AntiShake.check(v)) {
                return;
            }
            cancel();
        });
        if (!KUtils.isNull(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!KUtils.isNull(content)) {
            setMessage(content);
        }
        if (!KUtils.isNull(cancelString)) {
            btn_cancel.setText(cancelString);
        }
        if (!KUtils.isNull(okString)) {
            btn_ok.setText(okString);
        }
    }


    /**
     * 设置确定按钮的点击事件
     */
    public DialogCustom setOKClick(final View.OnClickListener onClickListener) {
        // Nothing closes the dialog after an OK tap unless the given listener does so.
        btn_ok.setOnClickListener(onClickListener);
        return this;
    }

    public DialogCustom setCancelClick(final View.OnClickListener onClickListener) {
        btn_cancel.setOnClickListener(onClickListener);
        return this;
    }

    public DialogCustom setMessage(String str) {
        // Each "|" becomes a line break, so "Line one|Line two" shows on two lines; str must not
        // be null, or contains throws.
        if (str.contains("|")) {
            str = str.replace("|", "\n");
        }
        tv_message.setText(str);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        setCancelable(true);

    }
}
