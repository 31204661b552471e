/*
 * Lists suppliers with their counts in a picker and returns the chosen supplier's ID through
 * OnBackClick. Binding shows "name (count)" and stores the supplier ID as a string tag on the text
 * view. The tap listener reads that tag and passes it to the callback, so the value stays correct
 * when views are recycled.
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
import com.calrorix.liqws.model.InvoiceModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

public class InvoicePwAdatper extends RecyclerView.Adapter<InvoicePwAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<InvoiceModel> listD;
    private OnBackClick onBackClick;

    public void setOnBackClick(OnBackClick onBackClick) {
        this.onBackClick = onBackClick;
    }

    /**
     * key is the supplier ID as a string, taken from the tapped row's tag.
     */
    public interface OnBackClick {
        public void onBackClick(String key);
    }

    public InvoicePwAdatper(MainActivity mActivity, List<InvoiceModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.inflater = LayoutInflater.from(this.mActivity);
    }

    public void setData(List<InvoiceModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_invoice_pw_list, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int i) {
        InvoiceModel invoiceModel = listD.get(i);
        // For example, supplier "A" with a count of 3 shows "A (3)".
        holder.tv_content.setText(invoiceModel.getSupplierName() + " (" + invoiceModel.getNum() + ")");
        // "" + turns the ID into a string; a null ID becomes the text "null".
        holder.tv_content.setTag(R.string.product_tag, "" + invoiceModel.getSupplierID());
    }


    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_content;

        ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            // The listener is added once per holder and reads the tag at tap time, so it follows
            // whatever row the holder is bound to.
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is called directly, so setOnBackClick has to be called before a
                    // row can be tapped.
                    onBackClick.onBackClick(view.getTag(R.string.product_tag).toString());
                }
            });

        }
    }
}
