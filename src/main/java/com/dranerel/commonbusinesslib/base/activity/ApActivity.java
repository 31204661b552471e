/*
 * Gives a screen one reusable progress dialog, non-cancelable by default, and null-tolerant
 * helpers for finding views and setting text and click listeners. The dialog is created on first
 * use, by showProgress or setLoadingCancelable, and reused by every later show. Every hide and
 * dismiss name ends in dismissLoading, which onDestroy also calls. The context and activity fields
 * are set to the screen itself in onCreate and are null before it.
 */
package com.dranerel.commonbusinesslib.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 模板时期各界面的基类：context/activity 指向自己，一个不可取消的进度框（加载、定位、提交时显示），
 * 以及找视图、设文字、设置点击监听、弹 DialogFragment 的便利方法。
 */
public class ApActivity extends AppCompatActivity {

    protected Context context;
    protected Context mContext;
    protected Activity activity;
    protected Activity mActivity;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        activity = this;
        mActivity = this;
    }

    /** 弹出 DialogFragment 时用的 FragmentManager */
    public FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }

    public void showLoading() {
        showProgress(null);
    }

    public void showLoading(String message) {
        showProgress(message);
    }

    /** 进度框，message 为空时不带文字 */
    public void showProgress(String message) {
        // A finishing screen gets no dialog window added to it.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // Non-cancelable only when created here; if setLoadingCancelable created it first, its
            // setting is kept.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        // An empty message becomes null, so a reused dialog drops the previous text.
        progressDialog.setMessage(TextUtils.isEmpty(message) ? null : message);
        progressDialog.show();
    }

    public void dismissLoading() {
        // Only a shown dialog is dismissed; the instance stays for the next show.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void hideProgress() {
        dismissLoading();
    }

    /** 定位结束：收起定位时的进度框 */
    public void finishLocating() {
        dismissLoading();
    }

    public void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        setClickListener(findViewById(viewId), listener);
    }

    /** 返回设了监听的视图 */
    public View bindClick(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        setClickListener(view, listener);
        return view;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        // The cast is unchecked: a wrong view type fails with ClassCastException where the result
        // is assigned.
        return (V) findViewById(viewId);
    }

    public void setViewText(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog's window does not outlive the screen.
        dismissLoading();
        super.onDestroy();
    }

    /** 返回键能否退出本界面；不能时 onBackPressed 不做事 */
    public boolean allowsBackNavigation() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Subclasses return false to make back do nothing.
        if (allowsBackNavigation()) {
            super.onBackPressed();
        }
    }

    // 扫码购（scancodebuy）界面用的

    public void setClickListenerById(int viewId, View.OnClickListener listener) {
        setClickListener(viewId, listener);
    }

    public void setTextById(int viewId, CharSequence text) {
        setViewText(viewId, text);
    }

    /** 给 ImageView 设图片，返回该视图 */
    public ImageView setImage(int viewId, int resId) {
        ImageView view = findView(viewId);
        // No null check here, unlike setViewText: the id must name an ImageView in the current
        // layout.
        view.setImageResource(resId);
        return view;
    }

    /** 进度框能否用返回键取消（默认不能），在 showLoading 之前设 */
    public void setLoadingCancelable(boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // Also changes a dialog already created or shown, since all calls share one instance.
        progressDialog.setCancelable(cancelable);
    }
}
