/*
 * Binds one message per row: time, title, content, an optional image and, for the logistics list
 * only, an order-number line. The type string given at construction decides whether the order line
 * can appear at all. This lets the same adapter serve several message lists.
 */
package com.calrorix.liqws.template.message.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.LogisAssistantDataBean;

import java.util.List;

/**
 * 消息中心三个列表（物流助手、我的资产、服务通知）的一条消息：时间、标题、图片、内容；
 * 物流消息（type "logistic"）另显示订单号。
 */
public class LogisAssistantAdapter extends CommonAdapter<LogisAssistantDataBean> {

    /**
     * Compared against the literal "logistic". Any other value, including null, hides the order
     * line on every row.
     */
    private final String type;

    public LogisAssistantAdapter(Context context, int layoutId, List<LogisAssistantDataBean> datas, String type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, LogisAssistantDataBean item, int position) {
        holder.setText(R.id.tv_message_time, item.getCreateTime());
        holder.setText(R.id.tv_message_title, item.getTitle());
        holder.setText(R.id.tv_message_content, item.getContent());
        SimpleDraweeView image = holder.getView(R.id.iv_message_image);
        // Visibility is set on every bind, so a reused row that showed an image is hidden when
        // this message has none. The loader runs only for a non-empty image value.
        holder.setVisible(R.id.iv_message_image, !TextUtils.isEmpty(item.getImage()));
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageLoader.display(image, item.getImage());
        }
        // The order line needs both the logistic type and a non-empty order number. For example,
        // type "logistic" with an empty order number still hides the line.
        boolean showOrder = "logistic".equals(type) && !TextUtils.isEmpty(item.getOrderNo());
        holder.setVisible(R.id.tv_message_order, showOrder);
        if (showOrder) {
            // The order number is placed in the message_order_no template rather than shown raw.
            holder.setText(R.id.tv_message_order, context.getString(R.string.message_order_no, item.getOrderNo()));
        }
    }
}
