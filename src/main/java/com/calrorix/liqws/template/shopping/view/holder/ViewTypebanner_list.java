/*
 * Sizes a banner view to the full screen width and binds the bean's data to it. Bind first shows
 * or hides a bottom spacer from the margin value. It then picks the banner height from the bean's
 * width and height, from the height alone against a 750-unit reference width, or from a fixed 0.64
 * ratio, and hands the bean to the AdView.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.lib.base.utils.ScreenUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.utils.DimenParser;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.shopping.view.weight.AdView;

public class ViewTypebanner_list extends BaseModuleView<ShoppingMainBodyBean> {

    private AdView adView;
    private TextView marginBottomTV;
    /**
     * Fallback height ratio, for example a 1080-pixel-wide screen gives (int)(1080 * 0.64) = 691.
     */
    private float scale = 0.64f;
    /**
     * Reference width for a height given alone: a height value of 300 on a 1080-pixel screen gives
     * 1080 * 300 / 750 = 432.
     */
    private int default_width = 750;

    public ViewTypebanner_list(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_shopping_banner;
    }

    @Override
    protected void onCreateView(View view) {
        adView = (AdView) view.findViewById(R.id.adView);
        marginBottomTV= (TextView) view.findViewById(R.id.marginBottomTV);

    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean bean) {
         if(!TextUtils.isEmpty(bean.getMargin())){
           marginBottomTV.setVisibility(View.VISIBLE);
             // The margin is parsed as a plain integer and used as pixels, so a value with a unit
             // suffix throws NumberFormatException.
             marginBottomTV.getLayoutParams().height = Integer.parseInt(bean.getMargin());
         }else {
             marginBottomTV.setVisibility(View.GONE);
         }

         // With both values present the height keeps their ratio at screen width; multiplication
         // comes first, so width "750", height "300" on 1080 pixels gives 324000 / 750 = 432, and
         // a width of "0" throws ArithmeticException.
         if(!TextUtils.isEmpty(bean.getWidth())&&!TextUtils.isEmpty(bean.getHeight()))
        {
            //如果宽高都有以宽高计算
            int height = ((ScreenUtil.getScreenSize(context)[0]) * Integer.parseInt(bean.getHeight())/ Integer.parseInt(bean.getWidth()));
            adView.setSize(ScreenUtil.getScreenSize(context)[0], height);
        }else if(!TextUtils.isEmpty(bean.getHeight()))
        {
            //仅有高度以高度计算
            int height = ((ScreenUtil.getScreenSize(context)[0]) * DimenParser.parseDimen(bean.getHeight()) / default_width);
            adView.setSize(ScreenUtil.getScreenSize(context)[0], height);
        }
        else
        {
            //宽高都没有以默认比例计算
            int height = (int) (ScreenUtil.getScreenSize(context)[0] * scale);
            adView.setSize(ScreenUtil.getScreenSize(context)[0], height);
        }
        // Called after setSize in every branch, so the AdView is already sized when it receives
        // the bean.
        adView.setList(bean);
    }
}
