/*
 * Gives the same result as PtrHeaderFactory.create, typed as RefreshHeader: a classic header whose
 * last-update time is recorded against the given context.
 */
package com.dranerel.commonbusinesslib.widget.ptr_handler;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新的头部（另一名字）：同 PtrHeaderFactory。
 */
public class RefreshHeaderFactory {

    public static RefreshHeader create(Context context, PtrClassicFrameLayout frame) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(context);
        return new RefreshHeader(header);
    }
}
