/*
 * Differs from LoadMoreWrapper only in its footer view: createFooterView returns a
 * LoadMoreNoTitleDefaultView, which onBindViewHolder casts to LoadMoreFooter. Paging state,
 * listener calls and grid spanning are inherited unchanged.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 同 LoadMoreWrapper，页脚换成 LoadMoreNoTitleDefaultView：加载时显示“加载中”，没有更多时不显示文字。
 */
public class LoadMoreNoTitleWrapper<T> extends LoadMoreWrapper<T> {

    public interface LoadMoreNoTitleFooter extends LoadMoreFooter {
    }

    public LoadMoreNoTitleWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected View createFooterView(Context context) {
        return new LoadMoreNoTitleDefaultView(context);
    }
}
