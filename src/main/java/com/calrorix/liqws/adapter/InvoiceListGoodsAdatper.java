/*
 * Shows invoice products as rows with a name and an icon, and opens the goods detail page when the
 * icon is tapped. Binding sets the name and stores the product ID on the icon as a string tag. The
 * click handler reads that tag back and passes it, with an empty supplier ID, to
 * Utils.jumpToGoodsDetail.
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
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;

import java.util.List;

public class InvoiceListGoodsAdatper extends RecyclerView.Adapter<InvoiceListGoodsAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<ProductModel> listD;

    public InvoiceListGoodsAdatper(MainActivity mActivity, List<ProductModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.inflater = LayoutInflater.from(this.mActivity);
    }

    public void setData(List<ProductModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_invoice_list_product, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int i) {
        ProductModel model = listD.get(i);
        holder.tv_name.setText(""+model.getProductName());
        // Stored as a string so the click handler can pass it on directly.
        holder.iv_icon.setTag(R.string.product_tag, ""+model.getProductID());
    }


    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name;
        ImageView iv_icon;

        ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);

            iv_icon.setOnClickListener(this);


            // Checked when the holder is created, not when it is bound: holders made while the
            // list has more than one item hide the name, and that choice stays with the holder
            // when it is reused later.
            if (listD.size()>1){
                tv_name.setVisibility(View.GONE);
            }



        }

        @Override
        public void onClick(View view) {
            if (view==iv_icon){
                // Only the product ID is known here, so an empty string is passed as the supplier
                // ID.
                Utils.jumpToGoodsDetail(mActivity,""+view.getTag(R.string.product_tag), "");
            }
        }
    }
}
