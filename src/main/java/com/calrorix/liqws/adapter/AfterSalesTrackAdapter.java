/*
 * Shows after-sales tracking entries in a RecyclerView. Each row turns the entry's state code into
 * a status label and shows the order number, the entry time and a timeline dot. The order number
 * is set through setData and is the same for every row. Only the first row's dot uses the
 * highlighted drawable.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.AfterSaleModel;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

public class AfterSalesTrackAdapter extends RecyclerView.Adapter<AfterSalesTrackAdapter.ViewHolder1>
{
    private final LayoutInflater inflater;
    /**
     * Replaced as a whole reference by setData; a null list yields zero rows in getItemCount.
     */
    private List<AfterSaleModel> listD;
    /**
     * Starts as an empty string, so rows bound before setData show the label with no number.
     */
    private String orderNumber = "";

    public AfterSalesTrackAdapter(MainActivity mActivity, List<AfterSaleModel> listData)
    {
        this.listD = listData;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Only swaps the references and never notifies, so the caller must call a notify method for
     * visible rows to redraw.
     */
    public void setData(List<AfterSaleModel> listData,String num) {
        this.listD = listData;
        this.orderNumber = num;
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_after_sales_track, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder1 holder, int position)
    {
        // Reads the holder's current binding position rather than the position argument, so the
        // row matches the list entry the holder is bound to at this moment.
        AfterSaleModel model = listD.get(holder.getBindingAdapterPosition());
        // A null state becomes "", which matches no case and keeps the default label.
        String state = KUtils.emptyStringIfNull(model.getState());
        // The pending label is the fallback for any code not listed below. For example, state "X"
        // or null shows 待审核, while "B2" shows 审核未通过.
        String text = "待审核";
        switch (state) {
            case "B1":
            case "B2":
            case "B3":
                text = "审核未通过";
                break;
            case "R":
                text = "供应商已收货";
                break;
            case "P1":
                text = "正在退款";
                break;
            case "P2":
                text = "已退款";
                break;
        }
        holder.tv_status.setText(text);
        holder.tv_number.setText("售后订单号:" + orderNumber);
        holder.tv_time.setText(model.getTime());
        holder.tv_message.setText("");
        // Position 0 is the newest point on the timeline and gets the highlighted dot; every other
        // row gets the default dot.
        holder.img_point.setImageResource(holder.getBindingAdapterPosition() == 0 ?
                R.drawable.module_logistics_bg : R.drawable.module_logistics_default);
    }

    @Override
    public int getItemCount()
    {
        return listD == null ? 0 : listD.size();
    }

    static class ViewHolder1 extends RecyclerView.ViewHolder
    {
        TextView tv_message;
        TextView tv_time;
        TextView tv_number;
        TextView tv_status;
        ImageView img_point;

        ViewHolder1(@androidx.annotation.NonNull View itemView)
        {
            super(itemView);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_status = itemView.findViewById(R.id.tv_status);
            img_point = itemView.findViewById(R.id.img_point);
        }
    }
}
