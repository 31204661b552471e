/*
 * Binds each change-purse record to its title, time, signed amount and resulting balance. signed
 * is public and static, so it can be used outside this list.
 */
package com.calrorix.liqws.template.user.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.points.ChangePurseListBean;

import java.util.List;

/**
 * 零钱明细：名目、时间、带正负号的金额（收入为 +，支出为 -）与变动后的余额。
 */
public class ChangePurseAdapter extends CommonAdapter<ChangePurseListBean> {

    public ChangePurseAdapter(Context context, int layoutId, List<ChangePurseListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ChangePurseListBean item, int position) {
        holder.setText(R.id.tv_record_title, item.getTitle());
        holder.setText(R.id.tv_record_time, item.getCreateTime());
        holder.setText(R.id.tv_record_amount, signed(item.getChangeType(), item.getAmount()));
        // A null balance is formatted as an empty string instead of the text null.
        holder.setText(R.id.tv_record_balance, context.getString(R.string.module_change_balance, item.getBalance() == null ? "" : item.getBalance()));
    }

    /** 收入记为 +value，支出记为 -value；已带符号或种类不明时原样 */
    public static String signed(String changeType, String value) {
        // An empty value, null or an already signed value is returned unchanged, with null given
        // back as an empty string. For example, -3 stays -3.
        if (TextUtils.isEmpty(value) || value.startsWith("+") || value.startsWith("-")) {
            return value == null ? "" : value;
        }
        // With value 5.00, 收入 gives +5.00 and 支出 gives -5.00. Any other type leaves 5.00
        // unchanged.
        if ("收入".equals(changeType)) {
            return "+" + value;
        }
        if ("支出".equals(changeType)) {
            return "-" + value;
        }
        return value;
    }
}
