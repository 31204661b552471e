/*
 * Gives fragments the host's context and activity from onAttach, and forwards progress-dialog
 * calls to the host when it is an ApActivity.
 */
package com.dranerel.commonbusinesslib.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;

/**
 * 模板时期各 Fragment 的基类：context/activity 指向所在界面，进度框用所在界面（ApActivity）的。
 */
public class ApFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        this.mActivity = activity;
    }

    public void showLoading(String message) {
        // With any other host, or no host after detaching, the instanceof test fails and nothing
        // happens.
        if (getActivity() instanceof ApActivity) {
            ((ApActivity) getActivity()).showLoading(message);
        }
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void dismissLoading() {
        // Same guard as showLoading, so hiding does nothing without an ApActivity host.
        if (getActivity() instanceof ApActivity) {
            ((ApActivity) getActivity()).dismissLoading();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissProgress() {
        dismissLoading();
    }
}
