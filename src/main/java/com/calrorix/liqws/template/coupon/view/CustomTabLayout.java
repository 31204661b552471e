/*
 * Builds a horizontal row of equal-width tabs from an array of titles. Each tab is inflated from
 * an item layout that holds a title text and an underline. setData stores the titles and creates
 * one child per title, caching its title and underline views in two SparseArrays keyed by tab
 * index, with the first tab highlighted. A click and setTabSelect both go through
 * setTabTitleColor, which colors the chosen title and shows only its underline, and both pass the
 * index to OnTabSelectListener.
 */
package com.calrorix.liqws.template.coupon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.lib.base.util.DisplayUtils;
import com.calrorix.liqws.R;

/**
 * 选项卡布局
 */
public class CustomTabLayout extends LinearLayout {
	/**
	 * Full screen width in pixels, read once in the constructor; each tab gets an equal share of
	 * it.
	 */
	private int tabWidth;
	/**
	 * 缓存标题视图
	 */
	private SparseArray<View> titleViews;
	/**
	 * Underline views, keyed by the same tab index as titleViews; setTabTitleColor reads both maps
	 * at each index.
	 */
	private SparseArray<View> lineViews;
	private OnTabSelectListener tabSelectListener;
	private LayoutInflater inflater;
	private Context context;

	private String[] titles;

	public CustomTabLayout(Context context) {
		this(context, null);
	}

	public CustomTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		titleViews = new SparseArray<>();
		lineViews = new SparseArray<>();
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		tabWidth = DisplayUtils.getScreenWidth(context);
	}

	/**
	 * 设置回调
	 *
	 * @param listener
	 */
	public void setTabSelectListener(OnTabSelectListener listener) {
		this.tabSelectListener = listener;
	}

	public void setData(String[] titles) {
		this.titles = titles;
		createTabs();
	}

	private void createTabs() {
		// Null or empty titles add no tabs and leave both caches untouched.
		if (titles == null || titles.length == 0) {
			return;
		}
		for (int i = 0; i < titles.length; i++) {
			final int position = i;
			// Passing this as the parent with attachToRoot false gives the child LinearLayout
			// layout params, which the width change below needs; addView attaches it afterwards.
			View childView = inflater.inflate(R.layout.custom_tab_layout_coupon_item, this, false);
			TextView titleView = (TextView) childView.findViewById(R.id.textTV);
			TextView tvLine = (TextView) childView.findViewById(R.id.underlineTV);
			// Only index 0 gets the highlight color and a visible underline here; the other tabs
			// keep the item layout's defaults until setTabTitleColor runs.
			if (i == 0) {
				titleView.setTextColor(context.getResources().getColor(R.color.module_title_font));
				tvLine.setVisibility(View.VISIBLE);
			}
			titleView.setText(titles[position]);
			ViewGroup.LayoutParams params = childView.getLayoutParams();
			// Integer division: a 1080-pixel screen with 4 titles gives tabs 270 pixels wide, and
			// any remainder is dropped.
			params.width = tabWidth / titles.length;
			childView.setLayoutParams(params);

			addView(childView);
			childView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is told before the repaint, and with no listener set a click
					// neither notifies nor repaints.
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
	 * 刷新界面
	 *
	 * @param selectTab
	 */
	private void setTabTitleColor(int selectTab) {
		if (titleViews == null || titleViews.size() == 0)
			return;
		// Walks indexes 0 to size-1, which match the keys createTabs put in order from 0.
		for (int i = 0; i < titleViews.size(); i++) {
			TextView titleView = (TextView) titleViews.get(i);
			TextView lineView = (TextView) lineViews.get(i);
			// For a selectTab outside the tab range, every title gets the navigation color and
			// every underline is hidden.
			int color = context.getResources().getColor(selectTab == i ? R.color.module_title_font : R.color.module_navigation_font);
			titleView.setTextColor(color);
			lineView.setVisibility(selectTab == i ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 设置选中Tab项
	 *
	 * @param selectTab
	 */
	public void setTabSelect(int selectTab) {
		// Unlike a click, this repaints even when no listener is set, then notifies the listener
		// if there is one.
		setTabTitleColor(selectTab);
		if (tabSelectListener != null) {
			tabSelectListener.onTabSelected(selectTab);
		}
	}

	/**
	 * 选项卡点击事件
	 */
	public interface OnTabSelectListener {
		void onTabSelected(int position);
	}
}
