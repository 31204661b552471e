/*
 * A footer for the load-more list wrapper that shows one line of status text and switches between
 * a loading state and an end-of-list state. Each constructor inflates the footer layout into this
 * view and caches its text view. Callers then drive the footer through showLoading and setHasMore.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Default Load More View
 *
 */
public class LoadMoreDefaultView extends RelativeLayout implements LoadMoreWrapper.LoadMoreFooter {

    /**
     * Looked up once in initView. The two state methods only change its text resource, so they
     * depend on a constructor having run first.
     */
    private TextView footerText;

    public LoadMoreDefaultView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so every construction path inflates the layout.
     */
    public LoadMoreDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children of this
        // RelativeLayout, which is why findViewById on the next line can find the text view.
        LayoutInflater.from(getContext()).inflate(com.dranerel.commonbusinesslib.R.layout.cube_views_load_more_default_footer, this);
        footerText = (TextView) findViewById(com.dranerel.commonbusinesslib.R.id.cube_views_load_more_default_footer_text_view);
    }

    @Override
    public void showLoading() {
        setVisibility(View.VISIBLE);
        footerText.setText(com.dranerel.commonbusinesslib.R.string.cube_views_load_more_loading);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // When hasMore is false, the footer stays visible with the no-more message. When it is
        // true, the whole footer is hidden until the next showLoading call.
        if (hasMore == false) {
              setVisibility(VISIBLE);
              footerText.setText(com.dranerel.commonbusinesslib.R.string.cube_views_load_more_loaded_no_more);
        } else {
            setVisibility(View.GONE);
        }
    }
}
