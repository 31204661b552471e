/*
 * Shows a looping banner carousel whose height is set from the screen width, filled by setList
 * from a ServiceMainBodyBean. Page change callbacks come back to this view. It jumps from the
 * extra page at either end to the matching real page and moves the IndicatorView to follow.
 * setList must run before any page is selected, because onPageSelected reads infoList; it also
 * hands the pager to AdPlayHelper and starts play.
 */
package com.calrorix.liqws.template.service.view.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dranerel.commonbusinesslib.widget.view.ApView;
import com.dranerel.commonbusinesslib.widget.view.HorizontalScrollViewPager;
import com.dranerel.commonbusinesslib.widget.view.IndicatorView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;
import com.calrorix.liqws.template.helper.AdPlayHelper;
import com.calrorix.liqws.template.service.view.adapter.AdPagerAdapter;

import java.util.List;

public class AdView extends ApView implements ViewPager.OnPageChangeListener{

    private HorizontalScrollViewPager pager;

    private IndicatorView indicator;

    //adapter
    private AdPagerAdapter adapter;
    //广告轮播
    private AdPlayHelper helper;

    private List<ServiceMainInfoBean> infoList;

    public AdView(Context context) {
        this(context,null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout has to be inflated before initView looks up the pager and indicator by id.
        setContentView(R.layout.ad_view);

        mContext = context;
        helper =new AdPlayHelper(getActivity());

        initView();
    }

    private void initView(){
        pager = (HorizontalScrollViewPager) findViewById(R.id.adVP);

        //根据宽度动态调整高度
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        // Height is 64% of the screen width; a 1080 px wide screen gives 691.2, which the int cast
        // turns into 691 px.
        params.height = (int) (com.dranerel.lib.base.util.ScreenUtils.getScreenWidth(mContext) * 0.64F);
        pager.setLayoutParams(params);

        indicator = (IndicatorView) findViewById(R.id.loopIndicatorView);

        adapter = new AdPagerAdapter(mContext);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // Keeps up to ten pages on each side of the current one alive, so nearby banners are not
        // rebuilt while looping.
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

    public void setList(ServiceMainBodyBean data){
        infoList = data.getList();
        adapter.setData(data);
        indicator.setIndicatorStyle(R.mipmap.ic_carrousel_focus_highlight,R.mipmap.ic_carrousel_focus_normal);
        indicator.setIndicatorCount(infoList.size());
        adapter.notifyDataSetChanged();

        helper.setViewPager(pager);
        helper.startPlay();
        // Page 1 is the first real item; onPageSelected treats page 0 as the extra page before it.
        pager.setCurrentItem(1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int mCurrentPostion = 0;
        // Pages are counted as the list plus one extra at each end. With 3 items mMaxPos is 5:
        // landing on 0 jumps to 3 without animation, landing on 4 jumps to 1, and pages 1 to 3 map
        // to indicators 0 to 2.
        int mMaxPos = infoList.size() + 2;
        if(position == 0)
        {
            mCurrentPostion = mMaxPos-2;
            pager.setCurrentItem(mCurrentPostion, false);
        }
        else if(position == mMaxPos-1)
        {
            mCurrentPostion = 1 ;
            pager.setCurrentItem(mCurrentPostion, false);
        }
        if (position > 0 && position < mMaxPos - 1) {
            indicator.setCurrentIndicator((position-1));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setSize(int width, int height) {
        if (pager != null) {
            ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
            // Keeps the given ratio against the screen width, multiplying before the int division:
            // a 1080 px screen with width 16 and height 9 gives 9720 / 16 = 607. width must not be
            // zero.
            layoutParams.height = com.dranerel.lib.base.util.ScreenUtils.getScreenWidth(mContext) * height / width;
            pager.setLayoutParams(layoutParams);
        }
    }
}
