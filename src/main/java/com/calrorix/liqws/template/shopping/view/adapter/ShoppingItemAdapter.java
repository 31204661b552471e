/*
 * Gives ModuleListAdapter its shopping-page floors. styleCodeOf reads each bean's style code, and
 * createModule maps that code to a matching ViewType floor view. The hot-product adapter fills the
 * closing grid. setData, addItem and clear change the floor list and redraw everything.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.service.view.adapter.HotProductAdapter;
import com.calrorix.liqws.template.shopping.view.holder.*;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物页的楼层列表（样式码即 ViewType 楼层的名字），最后是热门商品的网格。
 */
public class ShoppingItemAdapter extends ModuleListAdapter<ShoppingMainBodyBean> {

    public ShoppingItemAdapter(HotProductAdapter productAdapter, Context context) {
        super(productAdapter, context);
    }

    public void setData(List<ShoppingMainBodyBean> data) {
        // Keeps the caller's list itself, so later addItem and clear calls change that same list.
        // Null becomes a new empty list.
        list = data == null ? new ArrayList<ShoppingMainBodyBean>() : data;
        notifyDataSetChanged();
    }

    /** 加一个楼层（pageStyleId 为它的样式号） */
    public void addItem(ShoppingMainBodyBean item, int pageStyleId) {
        // Stamps the page style id on the bean before adding it, so its floor view sees it when
        // bound.
        item.setPageStyleId(pageStyleId);
        list.add(item);
        notifyDataSetChanged();
    }

    public int getDataCount() {
        // Counts floors only. getItemCount is one higher because of the product grid row.
        return list.size();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /** 没有楼层 */
    public void setEmpty() {
        clear();
    }

    @Override
    protected String styleCodeOf(ShoppingMainBodyBean item) {
        return item.getStyleCode();
    }

    @Override
    protected BaseModuleView<ShoppingMainBodyBean> createModule(String styleCode) {
        // Exact, case-sensitive match. A new view is built for each holder RecyclerView creates.
        // The parent never passes null here, because it checks for null first.
        switch (styleCode) {
            case "banner_list": return new ViewTypebanner_list(context);
            case "b2c_three_product": return new ViewTypeb2c_three_product(context);
            case "b2c_two_product": return new ViewTypeb2c_two_product(context);
            case "coupon": return new ViewTypecoupon(context);
            case "funny_lady": return new ViewTypefunny_lady(context);
            case "horizontal_five_act": return new ViewTypehorizontal_five_act(context);
            case "horizontal_four_act": return new ViewTypehorizontal_four_act(context);
            case "horizontal_slide_act": return new ViewTypehorizontal_slide_act(context);
            case "horizontal_two_act": return new ViewTypehorizontal_two_act(context);
            case "hot_product": return new ViewTypehot_product(context);
            case "left_one_right_two": return new ViewTypeleft_one_right_two(context);
            case "new_user_coupon": return new ViewTypenew_user_coupon(context);
            case "new_user_discount": return new ViewTypenew_user_discount(context);
            case "product_list_slide": return new ViewTypeproduct_list_slide(context);
            case "rebate_one_product": return new ViewTyperebate_one_product(context);
            case "seckill_area": return new ViewTypeseckill_area(context);
            case "three_act_middle_big": return new ViewTypethree_act_middle_big(context);
            case "three_coupon": return new ViewTypethree_coupon(context);
            case "two_coupon": return new ViewTypetwo_coupon(context);
            case "vertical_acts": return new ViewTypevertical_acts(context);
            // Null makes ModuleListAdapter put a zero-height placeholder in this floor's place.
            default: return null;
        }
    }
}
