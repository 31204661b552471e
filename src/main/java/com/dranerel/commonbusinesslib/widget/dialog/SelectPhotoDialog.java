/*
 * Inflates a title-less dialog fragment with three buttons. The take-photo and pick-photo buttons
 * share one forwarding listener. That listener passes the clicked view to the caller's listener,
 * so the caller tells the buttons apart by view id. When no caller listener is set, the forwarding
 * listener dismisses the dialog instead. The cancel button only dismisses.
 */
package com.dranerel.commonbusinesslib.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dranerel.commonbusinesslib.R;

/**
 * 选择照片来源：拍照（btn_take_photo）、从相册选（btn_pick_photo）或取消；前两个按钮交给调用方的监听。
 */
public class SelectPhotoDialog extends DialogFragment {

    /**
     * Read at click time, so it can be set before or after the view is created. When it is set,
     * forwarding does not dismiss, so the caller must call dismiss itself to close the dialog.
     */
    private View.OnClickListener onButtonClickListener;

    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.onButtonClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is embedded rather than shown as a dialog. The title
        // feature has to be requested before the dialog gets its content, which this early point
        // in onCreateView allows.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View root = inflater.inflate(R.layout.select_photo_dialog, container, false);
        View.OnClickListener forward = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        };
        root.findViewById(R.id.btn_take_photo).setOnClickListener(forward);
        root.findViewById(R.id.btn_pick_photo).setOnClickListener(forward);
        root.findViewById(R.id.btn_cancel_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }
}
