/*
 * Inflates the layout from getLayoutId into itself during construction and hands it to
 * onCreateView, so subclasses look up child views once. bindData applies isVisibility on every
 * call, but calls onBindingView only when isRefresh approves.
 */
package com.dranerel.commonbusinesslib.widget.main_moudle.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 首页的一个楼层（模块）：按 getLayoutId 的布局建一次（onCreateView 里找子视图），每次有数据时
 * onBindingView。isRefresh 决定同一数据再来时是否重新绑定（refresh 被置上或数据换了），isVisibility 决定是否显示。
 *
 * @param <T> 楼层的数据
 */
public abstract class BaseModuleView<T> extends FrameLayout {

    protected Context context;
    /** 置上时下次 bindData 一定重新绑定 */
    protected boolean refresh;
    private T boundData;

    public BaseModuleView(Context context) {
        super(context);
        this.context = context;
        // getLayoutId and onCreateView run inside this constructor, before subclass field
        // initializers, so they must not depend on subclass fields.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(view);
        onCreateView(view);
    }

    protected abstract int getLayoutId();

    protected abstract void onCreateView(View view);

    protected abstract void onBindingView(T data);

    public boolean isVisibility() {
        return true;
    }

    public boolean isRefresh(T data) {
        // Compares by identity. Passing the same object again skips rebinding, while an equal but
        // different object rebinds.
        return refresh || data != boundData;
    }

    /** 列表绑定这一楼层时调用 */
    public void bindData(T data) {
        // Visibility is updated on every call, even when no rebind follows.
        setVisibility(isVisibility() ? VISIBLE : GONE);
        if (isRefresh(data)) {
            // Cleared before onBindingView, so setting refresh inside onBindingView forces the
            // next call to rebind as well.
            refresh = false;
            boundData = data;
            onBindingView(data);
        }
    }

    public void onDestroy() {
    }

    /** 上报点击用：楼层所在页面的标记 */
    public String getPAGE() {
        return com.dranerel.lib.report.core.ReportManager.getInstance().pageTag;
    }
}
