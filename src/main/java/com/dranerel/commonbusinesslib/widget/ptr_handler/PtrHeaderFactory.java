/*
 * Builds the pull-to-refresh library's classic header and wraps it as a PtrHeader; createHeader
 * gives the same result as create.
 */
package com.dranerel.commonbusinesslib.widget.ptr_handler;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新的头部：ultra-ptr 的经典头部（箭头、“下拉刷新”与上次更新时间，时间按界面分开记）。
 */
public class PtrHeaderFactory {

    public static PtrHeader create(Context context, PtrClassicFrameLayout frame) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // The last-update time is recorded against the given context, so each screen keeps its own
        // time.
        header.setLastUpdateTimeRelateObject(context);
        return new PtrHeader(header);
    }

    public static PtrHeader createHeader(Context context, PtrClassicFrameLayout frame) {
        return create(context, frame);
    }
}
