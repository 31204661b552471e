/*
 * Lists the products in a return request, each row showing the image, name, weight and quantity,
 * and member price. Tapping a product image opens that product's detail page, using the product ID
 * stored on the image at bind time.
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
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.utils.Utils;

import java.util.List;

public class ReturnGoodsAdatper extends RecyclerView.Adapter<ReturnGoodsAdatper.ViewHolder1> implements LQConstants {

    private List<ProductModel> listD;

    private LayoutInflater inflater;
    private MainActivity mActivity;
    private boolean isSingle=false;


    public ReturnGoodsAdatper(MainActivity activity, List<ProductModel> listdata,boolean isS) {
        mActivity = activity;
        listD = listdata;
        inflater = LayoutInflater.from(mActivity);
        isSingle=isS;
    }

    /**
     * Swaps the reference only; the caller must notify the adapter for the change to show.
     */
    public void setData(List<ProductModel> listdata) {
        listD = listdata;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_return_goods_product, parent, false);

        return new ViewHolder1(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        ProductModel pm = listD.get(position);

        UtilsGlide.loadSmall(mActivity, pm.getOrderDetailImageURL(), holder.iv_icon);
        holder.tv_name.setText("" + pm.getProductName());
        // Shows weight and then quantity; for example, a weight of 2.5 and a quantity of 3 display
        // as 2.5kg x3.
        holder.tv_num.setText(""+pm.getWeight()+"kg x"+pm.getQty());
        // Stored as a string so the click handler can pass it straight on without looking up the
        // model.
        holder.iv_icon.setTag(R.string.product_tag, "" + pm.getProductID());
        // The member price is shown as returned, with the yuan sign in front.
        holder.tv_price.setText("￥"+pm.getMemberPrice());
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }


    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name,tv_num,tv_price;
        ImageView iv_icon;

        ViewHolder1(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            iv_icon.setOnClickListener(this);
            listD.size();
        }

        @Override
        public void onClick(View v) {
            if(v==iv_icon){
                // Passes the tagged product ID, plus an empty second argument, to the detail page
                // helper.
                Utils.jumpToGoodsDetail(mActivity, "" + v.getTag(R.string.product_tag), "");
            }
        }
    }
}
