/*
 * setAdapter removes all children and builds one TagView per adapter position. Each TagView wraps
 * the view the adapter returns, and FlowLayout's wrapping places them. The click listener is read
 * when a tag is tapped, so it can be set before or after setAdapter.
 */
package com.dranerel.commonbusinesslib.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签的流式布局：setAdapter 时按适配器重建全部标签，点一个标签时交给 OnTagClickListener。
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /**
         * The returned boolean is not used by this layout.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        // Also removes any children declared in XML, so the adapter fully defines the content.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTag(adapter, i);
        }
    }

    private <T> void addTag(TagAdapter<T> adapter, final int position) {
        TagView tagView = new TagView(getContext());
        // The returned view must not already have a parent, because adding it to the TagView fails
        // otherwise.
        final View view = adapter.getView(tagView, this, position, adapter.getItem(position));
        tagView.addView(view);
        MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
        // The tag view's own margins are moved onto its TagView wrapper, so spacing between tags
        // comes from the adapter's layout. Without margin params, 5dp is used on every side; at
        // density 2.0 that is 10px.
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        } else {
            int d = (int) (5 * getResources().getDisplayMetrics().density);
            lp.setMargins(d, d, d, d);
        }
        addView(tagView, lp);
        // The click is taken on the wrapper, and the listener receives the inner view with the
        // position captured when the tag was built.
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                }
            }
        });
    }
}
