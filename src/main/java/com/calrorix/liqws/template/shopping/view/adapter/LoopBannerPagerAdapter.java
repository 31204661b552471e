/*
 * Each data item gets one full-size image page, plus a copy of the last item before the first page
 * and a copy of the first item after the last page. Subclasses supply each item's image, name and
 * link. A tap passes the item's name and link to BannerItemAdapter.openLink.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：n 张图排成 n + 2 页，首页是最后一张、末页是第一张（AdView 翻到两端时无动画跳回），
 * 点一页打开它的活动链接。
 */
public abstract class LoopBannerPagerAdapter<T> extends PagerAdapter {

    protected final Context context;
    private List<T> list = new ArrayList<>();

    public LoopBannerPagerAdapter(Context context) {
        this.context = context;
    }

    protected abstract String imageOf(T item);

    protected abstract String nameOf(T item);

    protected abstract String linkOf(T item);

    /**
     * Keeps the caller's list itself, not a copy, and turns null into an empty list. It does not
     * notify the pager, so the caller must call notifyDataSetChanged.
     */
    protected void setItems(List<T> items) {
        list = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getCount() {
        // Empty data gives no pages, so instantiateItem never takes a modulo of zero.
        return list.isEmpty() ? 0 : list.size() + 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page k shows item k - 1 and wraps at both ends: with 3 items, the 5 pages show items 2,
        // 0, 1, 2, 0.
        final T item = list.get((position - 1 + list.size()) % list.size());
        SimpleDraweeView view = new SimpleDraweeView(context);
        ImageLoader.loadImage(view, imageOf(item));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerItemAdapter.openLink(context, nameOf(item), linkOf(item));
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged destroys and rebuilds all pages
        // with the new items.
        return POSITION_NONE;
    }
}
