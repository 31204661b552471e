/*
 * Shows second-level categories as an icon loaded from logourl plus the name; setData hands the
 * whole list to the base adapter's replaceAll.
 */
package com.calrorix.liqws.template.category.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.AdapterHelper;
import com.dranerel.commonbusinesslib.widget.adapter.QuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.product.ProductSecondCatogry;

import java.util.List;

/** 分类页右侧的二级分类列表：图标与名称 */
public class SecondCategoryAdapter extends QuickAdapter<ProductSecondCatogry> {

    /**
     * The caller supplies the layout, which must contain sd_category and tv_category_name views,
     * since convert looks both up on every row.
     */
    public SecondCategoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setData(List<ProductSecondCatogry> list) {
        replaceAll(list);
    }

    @Override
    protected void convert(AdapterHelper helper, ProductSecondCatogry item) {
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.sd_category), item.getLogourl());
        helper.setText(R.id.tv_category_name, item.getCategName());
    }
}
