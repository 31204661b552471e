/*
 * Abstract RecyclerView adapter for one item layout. It inflates itemLayoutId into a
 * RecyclerViewHolder. On each bind it sets the item's click handlers through RecyclerItemEvents
 * and then calls the subclass's convert. The data is the caller's list, kept by reference. setData
 * swaps that reference, while addAll and clear change the list in place; each of them notifies a
 * full data change, so every item is rebound.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：每项用 itemLayoutId 的布局，子类在 convert 里填数据；可设点击监听。
 */
public abstract class RecyclerCommonAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected final Context context;
    protected final int itemLayoutId;
    protected List<T> datas;
    private RecyclerItemEvents.ItemClickListener itemClickListener;

    public RecyclerCommonAdapter(Context context, int itemLayoutId, List<T> datas) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        // Null becomes an empty list, which keeps getItemCount and onBindViewHolder free of null
        // checks.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract void convert(RecyclerViewHolder holder, T item, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with false gives the item RecyclerView layout params without
        // attaching it; RecyclerView attaches the item itself.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        T item = datas.get(position);
        // Runs on every bind, so a recycled holder gets handlers for its new item, or none when no
        // listener is set.
        RecyclerItemEvents.bind(holder, item, itemClickListener);
        // position is the bind-time position; click callbacks read getAdapterPosition at click
        // time instead.
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getData() {
        return datas;
    }

    public void setData(List<T> list) {
        // Swaps the reference without copying, so later edits the caller makes to list are seen
        // here.
        datas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // Clears in place, which also empties the caller's own list when that list was passed in.
        datas.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(RecyclerItemEvents.ItemClickListener listener) {
        // Takes effect as each item is next bound; holders already bound keep handlers that call
        // the previous listener.
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(RecyclerItemEvents.ItemClickListener listener) {
        setItemClickListener(listener);
    }
}
