/*
 * Shows the products of one order as cells inside an order row, each with a thumbnail, an optional
 * tag overlay and, when the order has exactly one product, its name and spec. A tap on the image,
 * name or content area calls the OnCheckChange set by the owning adapter, which uses it to open
 * the order detail. setData swaps the list and store ID without notifying, so the owner calls
 * notifyDataSetChanged afterwards.
 */
package com.calrorix.liqws.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

/**
 * 我的-订单页面-订单列表-商品
 */

public class OrderListGoodsAdatper extends RecyclerView.Adapter<OrderListGoodsAdatper.ViewHolder1> implements LQConstants {

    private MainActivity mActivity;
    private List<ProductModel> listD;
    private LayoutInflater inflater;
    private Drawable foreground;
    private String storeId = "";

    public OrderListGoodsAdatper(MainActivity mActivity, List<ProductModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.inflater = LayoutInflater.from(mActivity);
        // Transparent drawable used to reset the image foreground on each bind.
        foreground = this.mActivity.getResources().getDrawable(R.drawable.transparent);
    }

    public void setOnCheckChange(OrderListGoodsAdatper.OnCheckChange change) {
        this.onCheckChange = change;
    }

    /**
     * Does not notify, so the caller must refresh the adapter after calling it.
     */
    public void setData(List<ProductModel> listD, String storeId) {
        this.listD = listD;
        this.storeId = storeId;
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_spec_new;
        ImageView iv_icon;
        RelativeLayout ll_content;

        ViewHolder1(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            ll_content = (RelativeLayout) itemView.findViewById(R.id.ll_content);
            tv_spec_new = (TextView) itemView.findViewById(R.id.tv_spec_new);
            iv_icon.setOnClickListener(this);
            ll_content.setOnClickListener(this);
            tv_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The null check lets taps before setOnCheckChange do nothing instead of throwing.
            if (v == iv_icon || v == tv_name || v == ll_content) {
                if (onCheckChange != null) {
                    onCheckChange.onCheck();
                }
            }
        }
    }

    private OrderListGoodsAdatper.OnCheckChange onCheckChange;

    public interface OnCheckChange {
        void onCheck();
    }

    @Override
    public OrderListGoodsAdatper.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRoot = inflater.inflate(R.layout.item_order_list_product, parent, false);
        return new OrderListGoodsAdatper.ViewHolder1(itemRoot);
    }

    @Override
    public void onBindViewHolder(OrderListGoodsAdatper.ViewHolder1 holder, int position) {
        ProductModel model = listD.get(position);
        UtilsGlide.loadSmall(mActivity, model.getOrderDetailImageURL(), holder.iv_icon);
        // View.setForeground exists only from API 23. The foreground is reset on every bind before
        // the optional tag-image load, so a recycled cell starts from the transparent drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.iv_icon.setForeground(foreground);
        }
        if (!TextUtils.isEmpty(model.getTagImageUrl())) {
            UtilsGlide.loadForeGround(mActivity, model.getTagImageUrl(), holder.iv_icon);
        }
        // A null product name shows as empty text.
        holder.tv_name.setText(model.getProductName() == null ? "" : model.getProductName() + "");
        holder.iv_icon.setTag(R.string.product_tag, model.getProductID() + "");
        // With several products the cells show only images and rely on the multi-column grid. A
        // single product shows its name, and its spec when one is set.
        if (listD.size() > 1) {
            holder.tv_name.setVisibility(View.GONE);
            holder.tv_spec_new.setVisibility(View.GONE);
        } else {
            holder.tv_name.setVisibility(View.VISIBLE);
            // The spec text is cleared as well as hidden, so a recycled cell does not keep an
            // older spec.
            if (TextUtils.isEmpty(model.getProductPropertyType())) {
                holder.tv_spec_new.setVisibility(View.GONE);
                holder.tv_spec_new.setText("");
            } else {
                holder.tv_spec_new.setVisibility(View.VISIBLE);
                holder.tv_spec_new.setText("规格：" + model.getProductPropertyType());
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listD == null ? 0 : listD.size();
    }

}
