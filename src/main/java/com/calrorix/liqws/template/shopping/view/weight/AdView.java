/*
 * Shows a looping carousel of shopping entries in a paged view with a dot indicator beneath it.
 * setList passes the body bean to the adapter, sizes the indicator to the entry count, starts
 * automatic paging through AdPlayHelper and moves to page 1. onPageSelected treats pages 0 and
 * count+1 as end copies. It jumps silently from them to the matching real page so the loop wraps,
 * and maps each real page to an indicator index. The pager height is a fraction of the screen
 * width, set at construction and changeable through setSize.
 */
package com.calrorix.liqws.template.shopping.view.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dranerel.commonbusinesslib.widget.view.ApView;
import com.dranerel.commonbusinesslib.widget.view.HorizontalScrollViewPager;
import com.dranerel.commonbusinesslib.widget.view.IndicatorView;
import com.dranerel.lib.base.util.ScreenUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.helper.AdPlayHelper;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;
import com.calrorix.liqws.template.shopping.view.adapter.AdPagerAdapter;

import java.util.List;

public class AdView extends ApView implements ViewPager.OnPageChangeListener {
    private HorizontalScrollViewPager pager;
    private IndicatorView indicator;
    private AdPagerAdapter adapter;
    private AdPlayHelper looper;
    private List<ShoppingMainInfoBean> list;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.ad_view);
        this.context = context;
        looper = new AdPlayHelper(getActivity());
        initPager();
    }

    private void initPager() {
        pager = (HorizontalScrollViewPager) findViewById(R.id.adVP);
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        // Height follows the screen width so the banner keeps a fixed shape: on a 1080-pixel-wide
        // screen it is (int)(1080 * 0.64) = 691 pixels.
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(context) * 0.64F);
        pager.setLayoutParams(layoutParams);

        indicator = (IndicatorView) findViewById(R.id.loopIndicatorView);
        adapter = new AdPagerAdapter(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        pager.setOffscreenPageLimit(10);
        pager.setOnMoveListener(new HorizontalScrollViewPager.OnMoveListener() {
            @Override
            public void onMoveStart() {
            }

            @Override
            public void onMoveEnd() {
            }
        });
    }

    /**
     * Must run before any page is selected, because onPageSelected reads list. The final
     * setCurrentItem(1) starts on the first real entry rather than the end page at 0.
     */
    public void setList(ShoppingMainBodyBean bodyBean) {
        this.list = bodyBean.getList();
        adapter.setData(bodyBean);
        indicator.setIndicatorStyle(R.mipmap.ic_carrousel_focus_highlight, R.mipmap.ic_carrousel_focus_normal);
        indicator.setCount(list.size());
        adapter.notifyDataSetChanged();
        looper.setViewPager(pager);
        looper.startPlay();
        pager.setCurrentItem(1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // The pager holds one extra page at each end; jumping from them keeps the loop seamless
    @Override
    public void onPageSelected(int position) {
        // With 3 entries size is 5: selecting 0 jumps to 3, selecting 4 jumps to 1, and positions
        // 1 to 3 light indicator 0 to 2. The jump selects a new page, so this method runs again
        // and then sets the indicator.
        final int num = list.size();
        final int size = num + 2;
        if (position == 0) {
            pager.setCurrentItem(size - 2, false);
        } else if (position == size - 1) {
            pager.setCurrentItem(1, false);
        }
        if (position > 0 && position < size - 1) {
            indicator.setSelectedIndex(position - 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Sets the height to screen width * h / w in integer arithmetic, so w must be non-zero; 16 by
     * 9 on a 1080-pixel screen gives 607.
     */
    public void setSize(int w, int h) {
        if (pager != null) {
            ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
            layoutParams.height = ScreenUtil.getScreenWidth(context) * h / w;
            pager.setLayoutParams(layoutParams);
        }
    }
}
