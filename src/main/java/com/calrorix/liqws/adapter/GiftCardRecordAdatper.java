/*
 * Binds a list of GiftCardModel records into RecyclerView rows, one row per record, each showing a
 * coloured status label, the amount, the time, the balance and the bill number. The activity
 * supplies the inflater and the colour resources. setData only swaps the list reference and
 * notifies nothing, so rows change only once the RecyclerView is told the data changed.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

public class GiftCardRecordAdatper extends RecyclerView.Adapter<GiftCardRecordAdatper.ViewHolder1> implements LQConstants {

    /**
     * Backing list of records. It may be null, and getItemCount then reports zero rows, so
     * onBindViewHolder is never reached with a null list.
     */
    private List<GiftCardModel> listD;

    private LayoutInflater inflater;
    private MainActivity mActivity;

    public GiftCardRecordAdatper(MainActivity context, List<GiftCardModel> list) {
        mActivity = context;
        listD = list;
        inflater = LayoutInflater.from(mActivity);
    }

    public void setData(List<GiftCardModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gift_card_record_list, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {

        GiftCardModel model = listD.get(position);
        // Read as a float, so string concatenation prints it with a decimal part. For example, an
        // amount of 12 appears as 12.0 between the amount label and 元.
        float useAmount = model.getUseAmount();

        // Only info types "O" and "B" set the status. Any other type clears the tv_status text.
        if ("O".equals(model.getInfoType())) {
            holder.tv_status.setText("消费");
            holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.bar_blue));
        } else if ("B".equals(model.getInfoType())) {
            holder.tv_status.setText("退款");
            holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.red_btn));
        } else {
            // Clearing the text matters because holders are recycled, and a row would otherwise
            // keep the previous record's label.
            holder.tv_status.setText("");
        }

        holder.tv_price.setText("金额：" + useAmount + "元");
        holder.tv_time.setText("时间：" + model.getCreateTime());
        holder.tv_balance.setText("余额：" + model.getBalance() + "元");
        holder.tv_number.setText("单号：" + model.getBillID());

    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    /**
     * Caches the five TextViews, looked up once per inflated row, so binding does no findViewById
     * calls.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_price, tv_status, tv_time, tv_balance, tv_number;

        ViewHolder1(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_balance = (TextView) view.findViewById(R.id.tv_balance);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
