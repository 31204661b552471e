/*
 * RecyclerView adapter for one item layout. Unlike RecyclerCommonAdapter it is not abstract: a
 * subclass may override convert, bindItem, or both. Each bind first wires the click listener
 * through RecyclerItemEvents and then calls those two methods in that order. The caller's list is
 * kept by reference. setData, addAll and clear act on it and notify a full data change, and
 * addData, clearData and getDataCount forward to these.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：每项用 layoutId 的布局，子类在 convert（或 bindItem）里填数据；可设点击监听。
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected final Context context;
    protected final int layoutId;
    /**
     * Held by reference, not copied. Edits the caller makes to the passed list appear once a
     * notify follows, and clear empties the caller's list too.
     */
    protected List<T> datas;
    private RecyclerItemEvents.ItemClickListener itemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // Null becomes an empty list, so the counting and binding below need no null checks.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    protected void convert(ViewHolder holder, T item, int position) {
    }

    protected void bindItem(CommonViewHolder holder, T item, int position) {
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        T item = datas.get(position);
        // The listener is set, or removed when null, on every bind, because a recycled holder
        // still carries the handlers of its previous item.
        RecyclerItemEvents.bind(holder, item, itemClickListener);
        convert(holder, item, position);
        // Runs after convert, so any view state bindItem sets overrides what convert set.
        bindItem(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getData() {
        return datas;
    }

    public void setData(List<T> list) {
        datas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            // A non-null list notifies even when it is empty. A null list is ignored and nothing
            // is notified.
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(RecyclerItemEvents.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(RecyclerItemEvents.ItemClickListener listener) {
        setItemClickListener(listener);
    }

    // 以下为模板时期列表（礼品卡、消息、收藏等）调用的名字：追加一页、清空、数据条数

    public void addData(List<T> list) {
        addAll(list);
    }

    public void clearData() {
        clear();
    }

    public int getDataCount() {
        return datas.size();
    }
}
