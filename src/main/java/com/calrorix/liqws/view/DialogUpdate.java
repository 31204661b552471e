/*
 * Update prompt dialog with a message, an OK button, a close icon and a progress bar that shows
 * only on request. Whether the user may close it is one flag: setCanclable applies it to the close
 * icon and to the dialog's own cancel behaviour, and onCreate applies it again. Progress updates
 * push values into the bar and can reveal it. The bar's width is fitted to the content area on
 * each window focus change.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.UtilsDensity;

public class DialogUpdate extends AlertDialog {
    private final View mView;
    private final TextView tv_message;
    private final Button btn_ok;
    private final ImageView btn_cancel;
    /**
     * True by default; read by the close icon's listener and by onCreate.
     */
    private boolean cancelable = true;
    private final Context context;
    private final ProgressView progressView;
    private final RelativeLayout rl_content;

    public DialogUpdate(Context context, String title, String content, String okString) {
        super(context, R.style.dialog_round);
        this.context = context;
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = factory.inflate(R.layout.dialog_update, null);
        progressView = (ProgressView) mView.findViewById(R.id.progressView);
        rl_content = (RelativeLayout) mView.findViewById(R.id.rl_content);
        tv_message = (TextView) mView.findViewById(R.id.tv_message);
        btn_ok = (Button) mView.findViewById(R.id.btn_ok);
        btn_cancel = (ImageView) mView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v -> {
            if (AntiShake.check(v)) {
                return;
            }
            // Taps are swallowed while closing is disabled.
            if (cancelable) {
                cancel();
            }
        });
        if (!KUtils.isNull(content)) {
            setMessage(content);
        }
        if (!KUtils.isNull(okString)) {
            btn_ok.setText(okString);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, and sets the bar to rl_content's current
        // width less UtilsDensity.dip2px(50).
        progressView.setProgressWidth(rl_content.getWidth() - UtilsDensity.dip2px(50.0F));
    }

    public void setOKClick(final View.OnClickListener onClickListener) {
        btn_ok.setOnClickListener(onClickListener);
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    public Button getBtnOk() {
        return btn_ok;
    }

    public void setCancelClick(final View.OnClickListener onClickListener) {
        btn_cancel.setOnClickListener(onClickListener);
    }

    public void setCanclable(boolean cancelable) {
        this.cancelable = cancelable;
        setCancelable(cancelable);
        // INVISIBLE keeps the icon's space, so the layout does not shift when closing is turned
        // off.
        btn_cancel.setVisibility(cancelable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setProgress(float progress) {
        // Only values above 1 reveal the bar; smaller values are still passed on but stay unseen
        // unless showProgress() was called.
        if (progress > 1){
            progressView.setVisibility(View.VISIBLE);
        }
        progressView.setProgressValue(progress,5);
    }

    public void setMessage(String str) {
        if (str.contains("|")) {
            str = str.replace("|", "\n");
        }
        tv_message.setText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        setCancelable(cancelable);
    }
}
