/*
 * Feeds a category's banner images into a BannerHelper it creates over the given pager and
 * indicator; each bind replaces what is shown and returns to the first banner.
 */
package com.calrorix.liqws.template.category.helper;

import android.content.Context;

import com.dranerel.commonbusinesslib.widget.view.HorizontalScrollViewPager;
import com.dranerel.commonbusinesslib.widget.view.IndicatorView;
import com.calrorix.liqws.template.bean.product.ProductCatogry;

import java.util.ArrayList;
import java.util.List;

/** 分类页的轮播图：显示所选一级分类的 banner 图 */
public class BannerManager {
    private final BannerHelper banner;

    public BannerManager(Context context, HorizontalScrollViewPager pager, IndicatorView indicator) {
        banner = new BannerHelper(context, pager, indicator);
    }

    /**
     * category must not be null; a null bannerList shows an empty pager, and only bannerImg is
     * passed on.
     */
    public void bind(ProductCatogry category) {
        List<String> urls = new ArrayList<>();
        if (category.getBannerList() != null) {
            for (ProductCatogry.BannerListBean item : category.getBannerList()) {
                urls.add(item.getBannerImg());
            }
        }
        banner.show(urls);
    }
}
