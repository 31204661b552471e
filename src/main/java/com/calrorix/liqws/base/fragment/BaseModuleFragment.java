/*
 * Base fragment that inflates its layout once and reuses that root view whenever the view is
 * recreated, binding ButterKnife and running initView only on the first inflation while initData
 * runs on every onCreateView. When enableEventBus was called, the fragment registers in onCreate
 * and again each time the kept view is reused, and unregisters in every onDestroyView, so
 * registrations pair with view lifetimes.
 */
package com.calrorix.liqws.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.base.utils.LogUtil;

public abstract class BaseModuleFragment extends ApFragment implements IBaseFragment {

    protected View rootView;
    Unbinder unbinder;
    private boolean eventBusEnabled = false;

    /**
     * Call this before onCreate runs. The flag is read there, and again when onCreateView reuses
     * the kept root view, to decide registration.
     */
    protected void enableEventBus(){
        this.eventBusEnabled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (eventBusEnabled){
            EventBusUtil.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("mess", "onCreateView........");
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            // A reused view may still be attached to its old container; adding a view that already
            // has a parent throws IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            if (eventBusEnabled){
                EventBusUtil.register(this);
            }
        }
        // Runs on both paths, so initData must cope with being called again on a kept view.
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventBusEnabled){
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void initView() {
        LogUtil.d("mess", "initView");
    }

    @Override
    public void initData() {
        LogUtil.d("mess", "initData");
    }

    @Override
    public void onReload() {

    }
}
