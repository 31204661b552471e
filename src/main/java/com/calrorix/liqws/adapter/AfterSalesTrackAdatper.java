/*
 * Shows the progress timeline of one after-sales return in a RecyclerView. Each AfterSaleModel
 * becomes a row with a status label mapped from its state code and its time. Every row shows the
 * same order number, which is supplied through setData. The first row gets a highlighted point
 * image and later rows a plain one.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.AfterSaleModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

public class AfterSalesTrackAdatper extends RecyclerView.Adapter<AfterSalesTrackAdatper.ViewHolder1> implements LQConstants {

    private List<AfterSaleModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;
    /**
     * Starts empty so rows bound before setData show only the number caption.
     */
    private String orderNumber = "";

    public AfterSalesTrackAdatper(MainActivity activity, List<AfterSaleModel> list) {
        mActivity = activity;
        listD = list;
        inflater = LayoutInflater.from(mActivity);

    }

    /**
     * Replaces the list and the order number together; the caller still has to notify the adapter.
     */
    public void setData(List<AfterSaleModel> list, String orderNumber) {
        listD = list;
        this.orderNumber = orderNumber;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_after_sales_track, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 viewHolder1, int i) {
        AfterSaleModel model = listD.get(i);

        String state = "待审核";
        // A null state becomes "null", matches no case and keeps the default pending label. N and
        // A map explicitly to that same label.
        switch ("" + model.getState()) {
            case "N":
            case "A":
                state = "待审核";
                break;
            case "R":
                state = "供应商已收货";
                break;
            case "P1":
                state = "正在退款";
                break;
            case "B1":
            case "B2":
            case "B3":
                state = "审核未通过";
                break;
            case "P2":
                state = "已退款";
                break;
        }

        viewHolder1.tv_status.setText(state);
        viewHolder1.tv_number.setText("售后订单号:" + orderNumber);

        viewHolder1.tv_time.setText(model.getTime());
        // Cleared on every bind, so recycled rows never keep old message text.
        viewHolder1.tv_message.setText("");
        // Position 0, the first entry in the list, gets the highlighted point image.
        if (i == 0) {
            viewHolder1.img_point.setImageResource(R.drawable.module_logistics_bg);
        } else {
            viewHolder1.img_point.setImageResource(R.drawable.module_logistics_default);
        }
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {

        TextView tv_message;
        TextView tv_time;
        TextView tv_number;
        TextView tv_status;
        ImageView img_point;


        ViewHolder1(View view) {
            super(view);
            tv_message = (TextView) view.findViewById(R.id.tv_message);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            img_point = (ImageView) view.findViewById(R.id.img_point);


        }

    }
}
