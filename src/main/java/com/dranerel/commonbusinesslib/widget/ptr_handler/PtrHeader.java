/*
 * Wraps a header that is both a View and a PtrUIHandler; it adds nothing to PtrHeaderHolder.
 */
package com.dranerel.commonbusinesslib.widget.ptr_handler;

import android.view.View;

import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新的头部（另一名字）：同 PtrHeaderHolder。
 */
public class PtrHeader extends PtrHeaderHolder {

    public <V extends View & PtrUIHandler> PtrHeader(V header) {
        super(header);
    }
}
