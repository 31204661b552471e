/*
 * Binds one points record per row: title, time and a signed score.
 */
package com.calrorix.liqws.template.my.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.points.MemberRecordsListBean;
import com.calrorix.liqws.template.user.adapter.ChangePurseAdapter;

import java.util.List;

/**
 * 会员积分记录：名目、时间、带正负号的积分（收入为 +，支出为 -）。
 */
public class PointsRecordAdapter extends CommonAdapter<MemberRecordsListBean> {

    public PointsRecordAdapter(Context context, int layoutId, List<MemberRecordsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MemberRecordsListBean item, int position) {
        holder.setText(R.id.tv_record_title, item.getTitle());
        holder.setText(R.id.tv_record_time, item.getCreateTime());
        // Sign formatting is shared through ChangePurseAdapter's static signed method, so any
        // change to the sign rules there also changes this list.
        holder.setText(R.id.tv_record_amount, ChangePurseAdapter.signed(item.getChangeType(), item.getScore()));
    }
}
