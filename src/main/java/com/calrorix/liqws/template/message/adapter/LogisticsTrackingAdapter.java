/*
 * Binds one tracking entry per row: its time, plus its content with the courier's name and phone
 * appended when present.
 */
package com.calrorix.liqws.template.message.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.logistics.LogisticsListBean;

import java.util.List;

/**
 * 物流动态：每条的时间与内容，有派送员时在内容后附上姓名和电话。
 */
public class LogisticsTrackingAdapter extends CommonAdapter<LogisticsListBean> {

    public LogisticsTrackingAdapter(Context context, int layoutId, List<LogisticsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LogisticsListBean item, int position) {
        holder.setText(R.id.tv_logistics_time, item.getLogisticsTime());
        // Null content starts as an empty string, so the appends below never produce the text
        // null.
        String content = item.getLogisticsContent() == null ? "" : item.getLogisticsContent();
        if (!TextUtils.isEmpty(item.getLogisticsUser())) {
            // Each part is added with a leading space only when non-empty. Content "Arrived", user
            // "U" and tel "T" give "Arrived U T"; content "Arrived" with an empty user gives just
            // "Arrived".
            content += " " + item.getLogisticsUser();
        }
        if (!TextUtils.isEmpty(item.getLogisticsUserTel())) {
            content += " " + item.getLogisticsUserTel();
        }
        holder.setText(R.id.tv_logistics_content, content);
    }
}
