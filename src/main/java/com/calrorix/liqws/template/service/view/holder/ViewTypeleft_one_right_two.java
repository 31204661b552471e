/*
 * Shows up to three images, one large slot and two small ones, filled from the bannerImg of the
 * first three items in the bean's list. Views are looked up once in onCreateView. Each bind only
 * loads images; no click handling is set.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.view.View;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Discription:【左边1，右边2】图片模板
 */
public class ViewTypeleft_one_right_two extends BaseModuleView<ServiceMainBodyBean> {

    /**
     * Slot order matters: list item i is drawn into the view of cateIds[i].
     */
    private final int[] cateIds = new int[]{R.id.cateSDV1, R.id.cateSDV2,R.id.cateSDV3};
    private List<SimpleDraweeView> cateViews;

    public ViewTypeleft_one_right_two(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_type_six;
    }

    @Override
    protected void onCreateView(View convertView) {
        cateViews = new ArrayList<>();
        for (int i = 0; i < cateIds.length; i++) {
            int id = cateIds[i];
            SimpleDraweeView cateView = (SimpleDraweeView) convertView.findViewById(id);
            // Each slot is tagged with its 1-based position, as in the other image modules.
            cateView.setTag(R.id.position, i + 1);
            cateViews.add(cateView);
        }
    }

    @Override
    protected void onBindingView(final ServiceMainBodyBean data) {
        final List<ServiceMainInfoBean> list = data.getList();
        // With a null list no image is loaded and the slots keep what they showed before.
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                // Items past the third have no slot and are skipped. A shorter list leaves the
                // remaining slots unchanged.
                if (i < cateViews.size()) {
                    SimpleDraweeView simpleDraweeView = cateViews.get(i);
                    ServiceMainInfoBean serviceMainInfoBean = list.get(i);
                    ImageLoader.displayImage(simpleDraweeView, serviceMainInfoBean.bannerImg);
                }
            }

        }

    }
}
