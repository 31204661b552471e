package com.dranerel.commonbusinesslib.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 模板时期各 Fragment 的基类。
 */
public class ApFragment extends Fragment {

    protected Context context;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }
}
