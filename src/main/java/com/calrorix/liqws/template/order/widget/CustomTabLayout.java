/*
 * Builds a horizontal row of equal-width tabs, one inflated item per title, and each item holds a
 * label and an underline view. setData stores the titles and inflates the items. Each item's label
 * and underline are kept in two SparseArrays keyed by tab index, so setTabTitleColor can restyle
 * every tab in one pass. Both a tab click and setTabSelect notify the TabSelectListener and
 * highlight the chosen tab: its label takes the title color and only its underline is shown.
 */
package com.calrorix.liqws.template.order.widget;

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

    /**
     * Label and underline views per tab index, filled side by side by addTabs; setTabTitleColor
     * reads both at each index, so they must stay the same size.
     */
    private SparseArray<View> titleViews;
    private SparseArray<View> lineViews;

    private LayoutInflater inflater;
    private TabSelectListener tabSelectListener;
    private String[] titles;
    private Context context;
    private int screenWidth;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.titleViews = new SparseArray<>();
        this.lineViews = new SparseArray<>();

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    public void setTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setData(String[] titles) {
        this.titles = titles;

        addTabs();
    }

    private void addTabs() {
        // Null or empty titles add no tabs and leave the layout empty.
        if (titles == null || titles.length == 0)
            return;

        View itemView;
        TextView titleView;
        TextView tvLine;

        for (int i = 0; i < titles.length; i++) {
            // Inflated with this as the parent but not attached, so the item gets this
            // LinearLayout's LayoutParams, which are resized before addView.
            itemView = inflater.inflate(R.layout.custom_tab_layout_item, this, false);

            titleView = (TextView) itemView.findViewById(R.id.textTV);
            tvLine = (TextView) itemView.findViewById(R.id.underlineTV);

            // Only tab 0 starts selected; the others keep the item layout's default color and
            // underline visibility.
            if (i == 0) {
                titleView.setTextColor(context.getResources().getColor(R.color.module_title_font));
                tvLine.setVisibility(VISIBLE);
            }

            titleView.setText(titles[i]);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Integer share of the screen width: 1080 px over 2 titles gives 540 each, and over 7
            // titles gives 154 each, leaving 2 px unused.
            layoutParams.width = screenWidth / titles.length;

            itemView.setLayoutParams(layoutParams);

            addView(itemView);

            // Copied to a final local so each click listener captures its own tab index.
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a click neither notifies nor recolors the tabs.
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

    private void setTabTitleColor(int position) {
        if (titleViews == null || titleViews.size() == 0)
            return;

        TextView titleView;
        TextView lineView;

        // Indices 0..size-1 match the keys put by addTabs; a position outside that range leaves
        // every tab unhighlighted.
        for (int i = 0; i < titleViews.size(); i++) {
            titleView = (TextView) titleViews.get(i);
            lineView = (TextView) lineViews.get(i);

            titleView.setTextColor(
                    (position == i) ? context.getResources().getColor(R.color.module_title_font) :
                            context.getResources().getColor(R.color.module_navigation_font));
            lineView.setVisibility((position == i) ? VISIBLE : GONE);
        }
    }

    /**
     * Same steps as a click, but the recolor happens even when no listener is set.
     */
    public void setTabSelect(int pos) {
        setTabTitleColor(pos);
        if (tabSelectListener != null)
            tabSelectListener.onTabSelected(pos);
    }

    public interface TabSelectListener {
        void onTabSelected(int pos);
    }
}
