/*
 * Shows lottery records as two-column text rows, with the columns chosen by the type fixed at
 * construction. Type 0 shows the member name and record, and any other type shows the creation
 * time and prize name. An optional text color is applied as each view holder is created, so
 * setTextColor only affects holders created after it is called. The inflater comes from the
 * activity held in ContextHolder at construction.
 */
package com.calrorix.liqws.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.LotteryModel;
import com.calrorix.liqws.utils.ContextHolder;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

public class WinningRecordListAdapter extends RecyclerView.Adapter<WinningRecordListAdapter.ViewHolder1> {
    private List<LotteryModel> listD;
    /**
     * Empty keeps the layout's own text color; see the check in ViewHolder1.
     */
    private String textColor = "";
    private final LayoutInflater inflater;
    private final int mType;

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public WinningRecordListAdapter(List<LotteryModel> list, int type) {
        this.listD = list;
        mType = type;
        inflater = LayoutInflater.from(ContextHolder.currentActivity);
    }

    public void setData(List<LotteryModel> list) {
        this.listD = list;
    }

    @NonNull
    @Override
    public WinningRecordListAdapter.ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_prize_gongshi_item, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WinningRecordListAdapter.ViewHolder1 viewHolder1, int i) {
        // With an empty list the row is left unbound instead of reading a position that does not
        // exist.
        if (listD.isEmpty()) return;
        LotteryModel bean = listD.get(i);
        if (mType == 0) {
            viewHolder1.tv_left.setText(KUtils.emptyStringIfNull(bean.getMemberName()));
            viewHolder1.tv_right.setText(KUtils.emptyStringIfNull(bean.getRecord()));
        } else {
            viewHolder1.tv_left.setText(KUtils.emptyStringIfNull(bean.getCreateTime()));
            viewHolder1.tv_right.setText(KUtils.emptyStringIfNull(bean.getPrizeName()));
        }

    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    /**
     * An inner class so the constructor can read the adapter's current textColor.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_left, tv_right;

        ViewHolder1(View v) {
            super(v);
            tv_left = v.findViewById(R.id.tv_left);
            tv_right = v.findViewById(R.id.tv_right);
            // Only a seven-character string containing '#', such as "#FF8800", is tried, while
            // "#F80" or an eight-digit ARGB value is skipped. Any parse failure is logged and the
            // layout color is kept.
            if (!KUtils.isNull(textColor) && textColor.contains("#") && textColor.length() == 7) {
                try {
                    tv_left.setTextColor(Color.parseColor(textColor));
                    tv_right.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            }
        }
    }
}
