/*
 * Runs a banner pager from a URL list it owns: show replaces the list and resets the pager and
 * indicator to the first page, and the pager's adapter builds one image view per URL. A
 * page-change listener added in the constructor keeps the indicator's selected dot equal to the
 * current page. setData pulls the image URLs out of an advertisement response and then calls show.
 */
package com.calrorix.liqws.template.category.helper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.view.HorizontalScrollViewPager;
import com.dranerel.commonbusinesslib.widget.view.IndicatorView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.template.bean.advertisement.AdvertistAppBean;

import java.util.ArrayList;
import java.util.List;

/** 商家页的轮播图：每张广告图一页，指示点跟着当前页 */
public class BannerHelper {
    private final Context context;
    private final HorizontalScrollViewPager pager;
    private final IndicatorView indicator;
    private final List<String> images = new ArrayList<>();
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            ImageLoader.loadImage(image, images.get(position));
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // POSITION_NONE makes ViewPager discard and rebuild every page on notifyDataSetChanged;
        // since show swaps URLs in place, reused pages would otherwise keep old images.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public BannerHelper(Context context, HorizontalScrollViewPager pager, IndicatorView indicator) {
        this.context = context;
        this.pager = pager;
        this.indicator = indicator;
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BannerHelper.this.indicator.setSelectedIndex(position);
            }
        });
    }

    /**
     * A null response or null data list gives an empty pager with the indicator hidden.
     */
    public void setData(AdvertistAppBean bean) {
        List<String> urls = new ArrayList<>();
        if (bean != null && bean.data != null) {
            for (AdvertistAppBean.Data ad : bean.data) {
                urls.add(ad.imageUrl);
            }
        }
        show(urls);
    }

    /** 换成这些图片，回到第一页 */
    public void show(List<String> urls) {
        images.clear();
        images.addAll(urls);
        adapter.notifyDataSetChanged();
        indicator.setCount(images.size());
        // Dots only show with two or more images: 3 URLs give three visible dots, 1 URL hides
        // them.
        indicator.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        pager.setCurrentItem(0);
        // Set directly because setCurrentItem(0) on a pager already at page 0 fires no page-change
        // event.
        indicator.setSelectedIndex(0);
    }
}
