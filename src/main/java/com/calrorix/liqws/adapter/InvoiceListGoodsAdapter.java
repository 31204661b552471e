/*
 * Lists an invoice's goods by name, each with a product icon. While binding, the product ID is
 * stored as a string tag on the icon. A tap on the icon reads that tag back and asks the
 * activity's main router to open the goods detail for that ID. The name label is hidden when the
 * list holds more than one item at the moment a holder is built.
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
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

/** 商品列表
 */
public class InvoiceListGoodsAdapter extends RecyclerView.Adapter<InvoiceListGoodsAdapter.ViewHolder1> {


    private List<ProductModel> listD; //数据源
    final private LayoutInflater inflater;
    final private MainActivity mActivity;

    public InvoiceListGoodsAdapter(MainActivity activity, List<ProductModel> data) {
        this.mActivity = activity;
        this.listD = data;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(List<ProductModel> data) {
        this.listD = data;
    }

    @Override
    public InvoiceListGoodsAdapter.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_invoice_list_product, parent, false);
        return new InvoiceListGoodsAdapter.ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(InvoiceListGoodsAdapter.ViewHolder1 holder, int position) {
        ProductModel app = listD.get(position);

        holder.tv_name.setText(KUtils.emptyStringIfNull(app.getProductName()));
        // Only the ID is kept in the tag, and emptyStringIfNull turns it into a string so onClick
        // always has text to pass on.
        holder.iv_icon.setTag(R.string.product_tag, KUtils.emptyStringIfNull(app.getProductID()));
    }

    @Override
    public int getItemCount() {
        if (listD == null)
            return 0;
        return listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        TextView tv_name;


        ViewHolder1(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_icon.setOnClickListener(this);
            // The list size is checked once, when the holder is built, and listD has to be
            // non-null at that point. With 3 items every new holder hides its name, while with 1
            // item the name stays shown. A holder built earlier keeps whatever visibility it got.
            if (listD.size()>1){
                tv_name.setVisibility(View.GONE);
            }


        }

        @Override
        public void onClick(View v) {
            // 防抖
            if (AntiShake.check(v)) {
                // A tap that AntiShake.check reports as repeated is ignored.
                return;
            }

            //商品详情
            if (v == iv_icon) {
                // The tagged ID goes to openGoodsDetail together with an empty string and false as
                // its other two arguments.
                mActivity.getMainRouter().openGoodsDetail(KUtils.emptyStringIfNull(v.getTag(R.string.product_tag)), "", false);
            }
        }
    }

}
