/*
 * A footer variant that reuses the same layout as the default footer. Instead of showing an
 * end-of-list message, it hides its inner container. showLoading makes both this view and the
 * container visible with the loading text. setHasMore hides only the container, whatever value it
 * receives. So the container's visibility is the state carried between calls, and showLoading must
 * run again to bring the text back.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoadMoreNoTitleDefaultView extends RelativeLayout implements LoadMoreNoTitleWrapper.LoadMoreNoTitleFooter {

    private TextView footerText;
    private RelativeLayout containerLayout;

    public LoadMoreNoTitleDefaultView(Context context) {
        this(context, null);
    }

    public LoadMoreNoTitleDefaultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreNoTitleDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(com.dranerel.commonbusinesslib.R.layout.cube_views_load_more_default_footer, this);
        footerText = (TextView) findViewById(com.dranerel.commonbusinesslib.R.id.cube_views_load_more_default_footer_text_view);
        // The container is the inner RelativeLayout with id re_view, holding the text view.
        // Toggling it changes what is shown without touching this view's own visibility.
        containerLayout = (RelativeLayout) findViewById(com.dranerel.commonbusinesslib.R.id.re_view);
    }

    @Override
    public void showLoading() {
        setVisibility(View.VISIBLE);
        // This is needed because an earlier setHasMore call may have left the container GONE.
        // Without this reset, the loading text would be set but stay hidden.
        containerLayout.setVisibility(View.VISIBLE);
        footerText.setText(com.dranerel.commonbusinesslib.R.string.cube_views_load_more_loading);
    }

    /**
     * The hasMore argument is ignored. Unlike the default footer, this method never calls
     * setVisibility on the view itself, so that stays as the last showLoading call left it.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        // The no-title footer hides its content regardless of whether more items exist
        containerLayout.setVisibility(View.GONE);
    }
}
