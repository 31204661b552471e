/*
 * Wraps the caller's ListAdapter in HeaderAdapter, which puts one grid row per header view before
 * the items. The first cell of each such row holds the header inside a FullWidthLayout measured to
 * the grid's full width. The other cells in that row are blank spacers. Positions are shifted by
 * headerCells(), which is the header count times the column count, when delegating to the inner
 * adapter and when reporting clicks. Each time the wrapper is replaced, the old one unregisters
 * its observer from the inner adapter, so change notifications do not pile up.
 */
package com.dranerel.commonbusinesslib.widget.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的 GridView：每个头部占一整行（一行的第一格按整行宽度量出，其余格为同高的空格），
 * 网格的项排在头部之后；点击回调的位置是网格项自己的位置（头部不回调）。
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<>();
    /**
     * Kept so addHeaderView can build a new wrapper around the same adapter.
     */
    private ListAdapter innerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View header) {
        headers.add(header);
        if (innerAdapter != null) {
            // Detaches the old wrapper's observer before installing the new one.
            releaseHeaderAdapter();
            super.setAdapter(new HeaderAdapter(innerAdapter));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        innerAdapter = adapter;
        releaseHeaderAdapter();
        // With null, innerAdapter is also null, so a later addHeaderView only records the header.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    private void releaseHeaderAdapter() {
        ListAdapter current = getAdapter();
        if (current instanceof HeaderAdapter) {
            ((HeaderAdapter) current).detach();
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 3 columns and 1 header there are 3 header cells. Grid position 5
                // becomes item 2, and positions 0 to 2 are not reported.
                int index = position - headerCells();
                if (index >= 0) {
                    listener.onItemClick(parent, view, index, id);
                }
            }
        });
    }

    private int columns() {
        // A non-positive getNumColumns result is treated as one column, so the header arithmetic
        // never divides by zero.
        return Math.max(1, getNumColumns() > 0 ? getNumColumns() : 1);
    }

    private int headerCells() {
        return headers.size() * columns();
    }

    /** 头部所在的格：按整行宽度量 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        /**
         * GridView measures each cell at column width. Forcing an EXACTLY spec of the grid's width
         * minus padding lets the header span the whole row. Math.max keeps the spec from going
         * negative.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class HeaderAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;
        private final DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the inner adapter's change and invalidation events, so the grid refreshes
            // through the wrapper.
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            adapter.registerDataSetObserver(observer);
        }

        private void detach() {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            // Example: 2 headers, 4 columns and 10 items give 8 + 10 = 18 cells.
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int index = position - headerCells();
            return index < 0 ? null : adapter.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = position - headerCells();
            // Header cells report id -1.
            return index < 0 ? -1 : adapter.getItemId(index);
        }

        @Override
        public boolean isEnabled(int position) {
            int index = position - headerCells();
            // Header and spacer cells are disabled, which matches the click listener dropping
            // negative indexes.
            return index >= 0 && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - headerCells();
            // ITEM_VIEW_TYPE_IGNORE keeps header and spacer views out of the recycler, so they are
            // not passed back as convertView to the inner adapter.
            return index < 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - headerCells();
            if (index >= 0) {
                return adapter.getView(index, convertView, parent);
            }
            // Example with 3 columns: positions 3, 4 and 5 belong to header 1. Position 3 holds
            // the header, and 4 and 5 get spacers.
            View header = headers.get(position / columns());
            if (position % columns() != 0) {  // 同一行的其余格：与头部同高的空格
                View spacer = new View(parent.getContext());
                // Matches the header's current height, which is 0 until the header has been laid
                // out once.
                spacer.setMinimumHeight(header.getHeight());
                return spacer;
            }
            // A view can have only one parent, so the header is taken out of the cell an earlier
            // getView call put it in.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FullWidthLayout cell = new FullWidthLayout(parent.getContext());
            cell.addView(header);
            return cell;
        }
    }
}
