/*
 * A dialog docked at the bottom of the screen for sharing. The constructor inflates share_dialog
 * and keeps the layout groups and platform views in public fields, so the caller can show or hide
 * them. It also wires the WeChat, Moments and cancel buttons to onClick. onClick maps both the
 * normal and the distribution variant of each button to the same listener method. The share
 * methods leave the dialog open, while cancel dismisses it first.
 */
package com.dranerel.commonbusinesslib.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dranerel.commonbusinesslib.R;

/**
 * 分享面板（底部弹出）：微信好友、朋友圈与取消；分销、普通、更多三组布局与各平台的占位由调用方显示或隐藏。
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface OnShareListener {
        void onWeixinShare(View view);

        void onWeixinCircleShare(View view);

        void onCancel();
    }

    /**
     * Must be non-null, because onClick calls it without a check.
     */
    private final OnShareListener listener;
    public View distLayout;
    public View normalLayout;
    public View extraLayout;
    public View topPlatformView;
    public View secondPlatformView;
    public View lastPlatformView;
    public View weixinView;
    public View weixinPlaceholder;
    public View circleView;
    public View circlePlaceholder;
    public View spareView;

    public ShareDialog(Activity activity, OnShareListener listener) {
        super(activity);
        this.listener = listener;
        // This comes before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_dialog);
        distLayout = findViewById(R.id.share_dist_layout);
        normalLayout = findViewById(R.id.share_normal_layout);
        extraLayout = findViewById(R.id.share_extra_layout);
        topPlatformView = findViewById(R.id.share_top_platforms);
        secondPlatformView = findViewById(R.id.share_second_platforms);
        lastPlatformView = findViewById(R.id.share_last_platforms);
        weixinView = findViewById(R.id.share_weixin);
        weixinPlaceholder = findViewById(R.id.share_weixin_placeholder);
        circleView = findViewById(R.id.share_circle);
        circlePlaceholder = findViewById(R.id.share_circle_placeholder);
        spareView = findViewById(R.id.share_spare);
        // Only these five views get this listener, so the final else branch in onClick is reached
        // only by the cancel button.
        weixinView.setOnClickListener(this);
        circleView.setOnClickListener(this);
        findViewById(R.id.share_dist_weixin).setOnClickListener(this);
        findViewById(R.id.share_dist_circle).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Full width and wrap-content height at bottom gravity make the dialog span the lower edge
        // of the screen.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_weixin || id == R.id.share_dist_weixin) {
            listener.onWeixinShare(v);
        } else if (id == R.id.share_circle || id == R.id.share_dist_circle) {
            listener.onWeixinCircleShare(v);
        } else {
            // The dialog is dismissed before the listener runs, so onCancel sees it closed.
            dismiss();
            listener.onCancel();
        }
    }
}
