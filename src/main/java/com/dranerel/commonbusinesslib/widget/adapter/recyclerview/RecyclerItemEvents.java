/*
 * Wires a RecyclerView item's click and long click to one ItemClickListener, passing the item
 * bound there and its current adapter position.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的点击与长按。
 */
public class RecyclerItemEvents {

    public interface ItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position);

        /** 返回 true 表示已处理 */
        default boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
            // Returning false leaves the long click unconsumed.
            return false;
        }
    }

    /** 给列表项设上点击与长按，回调时带上该项的数据与位置 */
    static void bind(final RecyclerView.ViewHolder holder, final Object item, final ItemClickListener listener) {
        // Both handlers are cleared so a recycled item cannot fire a listener from an earlier
        // bind.
        if (listener == null) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows moves after binding.
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while adapter
                // changes are pending.
                listener.onItemClick(v, holder, item, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener.onItemLongClick(v, holder, item, holder.getAdapterPosition());
            }
        });
    }
}
