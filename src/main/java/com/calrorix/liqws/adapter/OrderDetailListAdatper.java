/*
 * Shows the products of one supplier group, one ProductModel per row, with image, name, unit,
 * spec, quantity and price. When a field is empty, the row uses the matching order-detail field
 * instead. Each row's model or product id is stored as a view tag, so the shared click handler can
 * act on the tapped row. A tap opens the goods detail page (except in orders), opens
 * ReturnGoodsFragment for after-sale using the parent order given through setOrderData, or adds
 * one unit to the cart with an animation popup created on first use.
 */
package com.calrorix.liqws.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.ReturnGoodsFragment;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.popupwindow.PWAddCarAnimation;
import com.calrorix.liqws.view.PWCustomMiddle;

import java.util.List;

/**
 * 订单明细  给订单详细使用
 */

public class OrderDetailListAdatper extends RecyclerView.Adapter<OrderDetailListAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private List<ProductModel> listD;
    private LayoutInflater inflater;
    private PWCustomMiddle pw;
    /**
     * Transparent drawable, set as the image foreground on each bind before any tag image is
     * loaded.
     */
    private Drawable foreground;
    private String supplierId;
    private int nums;
    private OnCheckChange oCChange;
    /**
     * Created on the first add-to-cart tap and reused for later taps.
     */
    private PWAddCarAnimation pwAddCarAnimation;

    private int mType = 0;//0：为购物车； 1：为订单；  2：为发货单; 3:为退货单
    /**
     * Parent order handed to the after-sale screen. OrderDetailAdatper sets it on each bind of its
     * card.
     */
    private OrderModel orderModel;

    private boolean isShowTH = false;

    public OrderDetailListAdatper(MainActivity mActi, List<ProductModel> listD) {
        mActivity = mActi;
        this.listD = listD;
        inflater = LayoutInflater.from(mActivity);
        pw = new PWCustomMiddle(mActivity);
        pw.setContent("提示", "确定移除商品吗?");
        foreground = mActivity.getResources().getDrawable(R.drawable.transparent);

    }

    /**
     * Unlike the parent adapter's setData, this notifies at once, so each parent bind redraws the
     * nested list.
     */
    public void setData(List<ProductModel> listD, String supplierId, boolean isShowTH) {
        this.listD = listD;
        this.isShowTH = isShowTH;
        this.supplierId = supplierId;
        notifyDataSetChanged();
    }

    public void setOrderData(OrderModel model) {
        this.orderModel = model;
    }


    /**
     * Read only in onClick, so a later change still affects the next tap.
     */
    public void setType(int i) {
        this.mType = i;
    }

    public void setOncheckChange(OnCheckChange oCChange) {
        this.oCChange = oCChange;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_order_detail_list, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 viewHolder, int position) {
        ProductModel model = listD.get(position);
        String url = model.getHeadImageURL();
        String displayName = model.getDisplayName();
        String unitName = model.getUnitName();

        // Each missing value falls back to another field: the unit to the order-detail unit, the
        // image to the order-detail image, and the name to the product name.
        if (TextUtils.isEmpty(unitName)) {
            unitName = model.getOrderDetailUnitName();


        }
        if (TextUtils.isEmpty(url)) {
            url = model.getOrderDetailImageURL();
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = model.getProductName();
        }
        UtilsGlide.load(mActivity, url, viewHolder.iv_icon);
        // View.setForeground needs API 23. Each bind first sets the transparent drawable, so an
        // item without a tag image does not keep one loaded for an earlier item on a recycled
        // view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewHolder.iv_icon.setForeground(foreground);
        }
        if (!TextUtils.isEmpty(model.getTagImageUrl())) {
            UtilsGlide.loadForeGround(mActivity, model.getTagImageUrl(), viewHolder.iv_icon);

        }

        // Product id used by the goods-detail jump when the image, name, price or unit is tapped.
        viewHolder.iv_icon.setTag(R.string.product_id, model.getProductID());
        viewHolder.tv_name.setText("" + displayName);
        viewHolder.tv_price.setText(Utils.changTVsize("￥" + model.getMemberPrice()));
        viewHolder.tv_num.setText("x" + model.getQty());
        // Example: qty 5 with 2 already returned shows "总数:5  已退:2" instead of "x5".
        if (model.getPreBackQty() > 0) {
            viewHolder.tv_num.setText("总数:" + model.getQty() + "  已退:" + model.getPreBackQty());
        }

        if (!TextUtils.isEmpty(unitName)) {
            viewHolder.tv_unit.setText("/" + unitName);
        } else {
            viewHolder.tv_unit.setText("");
        }
        viewHolder.tv_after_sale.setTag(R.string.product_tag, model);
        viewHolder.tv_add_car.setTag(R.string.product_id, model);
        viewHolder.tv_add_car.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(model.getProductPropertyType())) {
            viewHolder.tv_spec_new.setVisibility(View.GONE);
            viewHolder.tv_spec_new.setText("");
        } else {
            viewHolder.tv_spec_new.setVisibility(View.VISIBLE);
            viewHolder.tv_spec_new.setText("规格：" + model.getProductPropertyType());
        }

        // Both buttons follow isShowTH alone, whatever was set for them above.
        if (isShowTH) {
            //如果是已完成  的状态需要显示退货  否则不显示
            viewHolder.tv_after_sale.setVisibility(View.VISIBLE);

            viewHolder.tv_add_car.setVisibility(View.VISIBLE);
        } else {
            //如果是已完成  的状态需要显示退货  否则不显示
            viewHolder.tv_after_sale.setVisibility(View.GONE);

            viewHolder.tv_add_car.setVisibility(View.GONE);
        }

        // A promotion price shows only when it is positive and below the member price. For
        // example, 8 against 10 shows ￥8 with ￥10 struck through. Otherwise the old price is
        // INVISIBLE, so the row keeps its layout.
        if (model.getPromotionPrice() > 0 && model.getPromotionPrice() < model.getMemberPrice()) {
            viewHolder.tv_price.setText(Utils.changTVsize("￥" + model.getPromotionPrice()));//促销价
            viewHolder.tv_old_price.setVisibility(View.VISIBLE);
        } else {
            // A negative member price prints only the currency sign.
            if (model.getMemberPrice() >= 0) {
                viewHolder.tv_price.setText(Utils.changTVsize("￥" + model.getMemberPrice()));
            } else {
                viewHolder.tv_price.setText("￥");
            }
            viewHolder.tv_old_price.setVisibility(View.INVISIBLE);

        }
        // Always set, but seen only when the promotion branch has made it visible.
        viewHolder.tv_old_price.setText("￥" + model.getMemberPrice());//原价
    }

    @Override
    public int getItemCount() {
        if (listD == null) {
            return 0;
        }
        return listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_price, tv_num, tv_name, tv_after_sale, tv_add_car, tv_unit, tv_spec_new, tv_old_price;
        ImageView iv_icon;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_price.setOnClickListener(this);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name.setOnClickListener(this);
            iv_icon.setOnClickListener(this);
            tv_after_sale = itemView.findViewById(R.id.tv_after_sale);
            tv_add_car = itemView.findViewById(R.id.tv_add_car);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_spec_new = itemView.findViewById(R.id.tv_spec_new);
            tv_unit.setOnClickListener(this);
            tv_after_sale.setOnClickListener(this);
            tv_add_car.setOnClickListener(this);
            tv_old_price = itemView.findViewById(R.id.tv_old_price);
            // Replaces the paint's flags with strike-through and anti-aliasing, so the original
            // price is drawn crossed out.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public void onClick(View v) {
            if (v == iv_icon || v == tv_name || v == tv_price || v == tv_unit) {
                // Orders (type 1) ignore these taps. Every other type opens the goods detail for
                // the row's product id and the adapter's supplier.
                if (mType != 1) {
                    Utils.jumpToGoodsDetail(mActivity, iv_icon.getTag(R.string.product_id) + "", supplierId + "");
                }
            } else if (v == tv_after_sale) {
                // Hands the return screen the parent order from setOrderData together with this
                // row's product.
                ProductModel model = (ProductModel) tv_after_sale.getTag(R.string.product_tag);
                ReturnGoodsFragment fragment = new ReturnGoodsFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", true);//true 退货   false 退款
                bundle.putSerializable("model", orderModel);
                bundle.putSerializable("model1", model);
                fragment.setArguments(bundle);
                mActivity.changeFragment(fragment);
            } else if (v == tv_add_car) {
                ProductModel model = (ProductModel) tv_add_car.getTag(R.string.product_id);
                boolean isShowAnimation = true;
                // The popup is built once, on the first tap, against the activity's end view and
                // then reused.
                if (pwAddCarAnimation == null) {
                    pwAddCarAnimation = new PWAddCarAnimation(mActivity, mActivity.getViewEnd());
                }

                // Adds one unit of this product for the adapter's supplier with the animation on.
                // The product's promotion id, SPU flag and main supplier id are passed along.
                mActivity.addCar(model.getProductID(), supplierId, "1", model.getPromotionID(), null, pwAddCarAnimation, null, isShowAnimation, "", model.isSPU(), model.getMainSupplierID(), false);

            }
        }
    }

    public interface OnCheckChange {
        void onCheckChange(boolean isCheck, int postion, float count);
    }

}
