/*
 * A vertical LinearLayout that holds one main-screen page. The host calls the on...Page methods,
 * and each forwards to an empty hook that subclasses override. Loading calls go to the host
 * activity only when it is an ApActivity; otherwise they do nothing.
 */
package com.dranerel.commonbusinesslib.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;

/**
 * 主界面的一页（首页、分类、购物车、我的……，由 ViewPager 承载）：setContentView 把布局放进自己；
 * 宿主界面在翻到、显示、隐藏、恢复、暂停、销毁时调用对应方法，子类按需覆写 onShow/onHide/onResume/onPause/onDestroy。
 */
public class ApView extends LinearLayout {

    protected Context context;
    protected Context mContext;

    public ApView(Context context) {
        this(context, null);
    }

    public ApView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.mContext = context;
        setOrientation(VERTICAL);
    }

    public void setContentView(int layoutId) {
        removeAllViews();
        // Earlier content is removed first, so calling this again swaps the layout instead of
        // stacking a second one; attaching to this view makes the layout's root its only child.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it reaches an Activity; it
     * returns null when there is none, for example for an application context.
     */
    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** 翻到这一页 */
    public void onPageSelected() {
        // Being paged to and being shown both reach onShow, so a subclass handles both in one
        // place.
        onShow();
    }

    public void onShowPage() {
        onShow();
    }

    public void onHidePage() {
        onHide();
    }

    public void onResumePage() {
        onResume();
    }

    public void onPausePage() {
        onPause();
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void hideLoading() {
        // getActivity may be null, and instanceof is false for null, so a page outside an
        // ApActivity skips the call.
        if (getActivity() instanceof ApActivity) {
            ((ApActivity) getActivity()).hideLoading();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showLoading(String message) {
        if (getActivity() instanceof ApActivity) {
            ((ApActivity) getActivity()).showLoading(message);
        }
    }
}
