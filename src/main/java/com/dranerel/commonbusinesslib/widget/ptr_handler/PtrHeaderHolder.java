/*
 * Keeps one header object under two types: as a View for setHeaderView and as a PtrUIHandler for
 * addPtrUIHandler.
 */
package com.dranerel.commonbusinesslib.widget.ptr_handler;

import android.view.View;

import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新的头部：放进 PtrFrameLayout 的视图（setHeaderView）与接收下拉状态的 PtrUIHandler（addPtrUIHandler）。
 */
public class PtrHeaderHolder {

    private final View view;
    private final PtrUIHandler handler;

    /**
     * The intersection bound accepts only an object that is both, so the two getters return the
     * same instance.
     */
    public <V extends View & PtrUIHandler> PtrHeaderHolder(V header) {
        this.view = header;
        this.handler = header;
    }

    public View getView() {
        return view;
    }

    public PtrUIHandler getPtrUIHandler() {
        return handler;
    }
}
