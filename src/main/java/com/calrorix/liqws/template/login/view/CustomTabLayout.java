/*
 * Builds a horizontal row of tabs from an array of title strings and reports which tab is chosen.
 * setData stores the titles and inflates one item per title, each holding a title text and an
 * underline view, and splits the screen width evenly across the items. The title and underline
 * views are kept in two sparse arrays under the same tab index, which setTabTitleColor reads to
 * highlight one tab. A tap notifies the listener and then re-highlights, while setTabSelect
 * re-highlights and then notifies.
 */
package com.calrorix.liqws.template.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.lib.base.utils.ScreenUtil;
import com.calrorix.liqws.R;

public class CustomTabLayout extends LinearLayout {
    private Context hostContext;
    private LayoutInflater layoutInflater;
    private OnTabSelectListener tabSelectListener;
    /**
     * Both arrays are filled together in initTabViews under keys 0 to n-1, so index i in
     * titleViews and lineViews always belongs to the same tab.
     */
    private SparseArray<View> titleViews, lineViews;
    private String[] titles;
    private int screenWidth;

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        titleViews = new SparseArray<>();
        lineViews = new SparseArray<>();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The width is read once here, and every tab width is derived from it.
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    public void setTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setData(String[] titles) {
        this.titles = titles;
        initTabViews();
    }

    private void initTabViews() {
        // With null or empty titles no items are added and both arrays stay empty.
        if (titles == null || titles.length == 0) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            View childView = layoutInflater.inflate(R.layout.custom_tab_layout_item_login, this, false);
            final TextView titleView = (TextView) childView.findViewById(R.id.textTV);
            final TextView tvLine = (TextView) childView.findViewById(R.id.underlineTV);
            // Only the first tab starts highlighted, and the other tabs keep the colour and
            // underline visibility from the item layout.
            if (i == 0) {
                titleView.setTextColor(hostContext.getResources().getColor(R.color.base_color_BC1));
                tvLine.setVisibility(View.VISIBLE);
            }
            titleView.setText(titles[i]);
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            // Integer division, so 1080 px over 3 titles gives 360 each, and 1080 over 7 gives 154
            // each with 2 px left over.
            layoutParams.width = screenWidth / titles.length;
            childView.setLayoutParams(layoutParams);
            addView(childView);
            // The loop index is copied into a final local so each anonymous click listener keeps
            // its own tab's position.
            final int position = i;
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the callback and the re-highlight sit inside the null check, so a tap
                    // made before a listener is set changes nothing.
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(position);
                        setTabTitleColor(position);
                    }
                }
            });
            titleViews.put(i, titleView);
            lineViews.put(i, tvLine);
        }
    }

    /**
     * Gives the selected index the highlight colour and a visible underline, and gives every other
     * tab the plain colour with its underline GONE. A position outside 0 to n-1 leaves no tab
     * highlighted.
     */
    private void setTabTitleColor(int position) {
        if (titleViews == null || titleViews.size() == 0) {
            return;
        }
        for (int i = 0; i < titleViews.size(); i++) {
            TextView titleView = (TextView) titleViews.get(i);
            TextView tvLine = (TextView) lineViews.get(i);
            titleView.setTextColor(position == i ? hostContext.getResources().getColor(R.color.base_color_BC1) : hostContext.getResources().getColor(R.color.module_message_center_title_color));
            tvLine.setVisibility(position == i ? VISIBLE : GONE);
            // TextView.setWidth sets an exact width in pixels, so every underline is forced to 5
            // px on each pass.
            tvLine.setWidth(5);
        }
    }

    /**
     * Unlike a tap, this highlights the tab even when no listener is set, and the listener hears
     * of it only afterwards.
     */
    public void setTabSelect(int position) {
        setTabTitleColor(position);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(position);
        }
    }
}
