/*
 * Shows the products of a shipment with an image, name and member price, and opens the goods
 * detail page when the image is tapped. Binding stores the whole ProductModel as a tag on the
 * image. The click handler casts it back and passes the product ID and main supplier ID to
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
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class LogisticstGoodsAdatper extends RecyclerView.Adapter<LogisticstGoodsAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<ProductModel> listD;

    public LogisticstGoodsAdatper(MainActivity mActivity, List<ProductModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.inflater = LayoutInflater.from(this.mActivity);
    }

    /**
     * Only swaps the list reference; the caller refreshes the RecyclerView afterwards.
     */
    public void setData(List<ProductModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.o2o_item_logistics_goods, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int i) {
        ProductModel model = listD.get(i);
        // The price is prefixed with "￥" and passed through Utils.changTVsize before it is shown.
        holder.tv_price.setText(Utils.changTVsize("￥" + model.getMemberPrice()));
        holder.tv_title.setText("" + model.getProductName());
        // The whole model is stored, so the click handler needs no position lookup and still reads
        // the right product after the view is recycled.
        holder.iv_icon.setTag(R.string.product_tag, model);
        // The image comes from the model's order-detail URL.
        UtilsGlide.load(mActivity,model.getOrderDetailImageURL(),holder.iv_icon);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives.
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;
        TextView tv_price;
        ImageView iv_icon;

        ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            // Only the image is clickable; the title and price do not respond to taps.
            iv_icon.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            if (view == iv_icon) {
                // The cast relies on onBindViewHolder having stored a ProductModel under
                // product_tag; both places must use the same key.
                ProductModel productModel= (ProductModel) iv_icon.getTag(R.string.product_tag);
                // Both IDs come from the same tagged model, so the detail page opens for the
                // product and supplier this row shows.
                Utils.jumpToGoodsDetail(mActivity,productModel.getProductID(),productModel.getMainSupplierID());

            }

        }
    }
}
