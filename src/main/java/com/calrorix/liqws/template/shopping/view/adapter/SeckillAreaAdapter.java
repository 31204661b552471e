/*
 * Binds seckill products to rows that show the image, the title, the activity price and the
 * original price. The sold-out mark depends on saleStatu. A tap first reports the click, when a
 * pprd was given, and then opens the detail screen through ProductItemAdapter.openDetail.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.shopping.ShoppingSeckillBean;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.dranerel.lib.report.manager.ReportManager;
import com.dranerel.lib.report.util.ReportUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 秒杀楼层的商品（横向列表）：主图、标题、秒杀价、划掉的原价；售罄的标出；点开商品详情（有 pprd 时上报点击）。
 */
public class SeckillAreaAdapter extends CommonAdapter<ShoppingSeckillBean.ProductListBean> {

    /**
     * Click-report prefix for this floor. When it is null or empty, clicks are not reported.
     */
    private final String pprd;

    public SeckillAreaAdapter(Context context, int layoutId, List<ShoppingSeckillBean.ProductListBean> datas, String pprd) {
        super(context, layoutId, datas);
        this.pprd = pprd;
    }

    @Override
    protected void convert(ViewHolder holder, final ShoppingSeckillBean.ProductListBean item, final int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.sdv_product_icon), item.mainIcon);
        // Uses the activity title when it is set, and otherwise falls back to the item title.
        holder.setText(R.id.tv_product_title, TextUtils.isEmpty(item.activityTitle) ? item.itemTitle : item.activityTitle);
        holder.setText(R.id.tv_product_price, context.getString(R.string.module_price_text, item.activityPrice));
        TextView original = holder.getView(R.id.tv_original_price);
        original.setText(context.getString(R.string.module_price_text, item.originalPrice));
        // ORs the strike-through flag into the existing paint flags, so the other flags are kept
        // and repeated binds change nothing.
        original.getPaint().setFlags(original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The sold-out mark shows only when saleStatu equals 1, and is hidden for every other
        // value.
        holder.setVisible(R.id.tv_sold_out, item.saleStatu == 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(pprd)) {
                    // The report id is the formatted pprd plus the 1-based position, so the first
                    // row adds 1. It uses the position from bind time.
                    ReportManager.getInstance().reportClick(ReportUtil.formatPprd(pprd) + (position + 1), "", "", item.itemCode, "", UserPrefs.getUserId());
                }
                ProductItemAdapter.openDetail(context, item.itemCode);
            }
        });
    }
}
