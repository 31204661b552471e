/*
 * Bottom dialog for picking attribute values and a quantity, which then hands the chosen item code
 * and quantity to a Listener. newInstance supplies the attributes, the current product, the map
 * from value-id combinations to item codes and the initially selected ids. Each choice updates
 * selected, redraws the attribute rows and looks up the matching item code. When that code differs
 * from the current one, the listener is told, so the host can load that item and pass it back
 * through setData. Add-to-cart, buy and category close the dialog before calling the listener.
 */
package com.calrorix.liqws.template.product.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;
import com.calrorix.liqws.template.bean.details.ProductArrSelect;
import com.calrorix.liqws.template.bean.details.ProductDetailsBean;
import com.calrorix.liqws.template.bean.product.ProductArr;
import com.calrorix.liqws.template.bean.product.ProductArrBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 商品规格框：商品图、标题、价格，每个属性一行可选值，数量加减，加入购物车与立即购买。选中的属性值
 * 组合对应到另一个商品（spuItems：属性值 id 的组合 -> 商品编码）时告诉详情页去加载它；售罄或下架的
 * 不能加购或购买。
 */
public class ProductArrDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface Listener {
        void onAddCart(String itemCode, int buyNum);

        void onBuy(String itemCode, int buyNum);

        void onItemChanged(String itemCode);

        void onDismiss();

        void onShowCategory();
    }

    /**
     * Defaults keep the dialog usable when newInstance gets null arguments; non-null lists are
     * used as passed, not copied.
     */
    private ArrayList<ProductArr> attrs = new ArrayList<>();
    private ProductArrBean product = new ProductArrBean();
    private ArrayList<ProductArrSelect> spuItems = new ArrayList<>();
    /**
     * Selected attribute value ids, at most one per attribute after choose. It is filled by
     * copying newInstance's argument, so changes here do not touch the caller's list.
     */
    private final List<String> selected = new ArrayList<>();
    private Listener listener;
    /**
     * Quantity, starting at 1 and kept at 1 or more by the minus button; setData does not reset
     * it.
     */
    private int buyNum = 1;
    private View root;

    /**
     * Null arguments leave the field defaults: empty lists and an empty ProductArrBean.
     */
    public static ProductArrDialog newInstance(ArrayList<ProductArr> attrs, ProductArrBean product,
                                               ArrayList<ProductArrSelect> spuItems, List<String> selected) {
        ProductArrDialog dialog = new ProductArrDialog();
        if (attrs != null) {
            dialog.attrs = attrs;
        }
        if (product != null) {
            dialog.product = product;
        }
        if (spuItems != null) {
            dialog.spuItems = spuItems;
        }
        if (selected != null) {
            dialog.selected.addAll(selected);
        }
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** 详情页加载了新选的商品：换上它的图、标题、价格与状态 */
    public void setData(ProductDetailsBean bean) {
        // Ignored without data, so the dialog keeps showing the previous product.
        if (bean == null || bean.getData() == null) {
            return;
        }
        // Updates the product object in place; attributes, selected values and buyNum stay as they
        // are.
        product.itemCode = bean.getData().getItemCode();
        product.itemTitle = bean.getData().getItemTitle();
        product.mainIcon = bean.getData().getMainIcon();
        product.salePrice = bean.getData().getSalePrice();
        product.marketPrice = bean.getData().getMarketPrice();
        product.saleStatus = bean.getData().getSaleStatu();
        product.putAway = bean.getData().getPutaway();
        showProduct();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_arr_dialog;
    }

    @Override
    protected void onBeforeInflate() {
        // The transparent window background lets the layout's own background show. A touch outside
        // cancels the dialog, which also ends in onDismiss.
        setStyle(STYLE_NO_TITLE, R.style.dialogDark);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStartHook() {
        // Applied when the dialog starts, once its window exists, to dock it at the bottom at full
        // width and content height.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
    }

    @Override
    protected void initViews(View rootView) {
        root = rootView;
        // The six controls share this fragment's onClick, which tells them apart by id.
        for (int id : new int[]{R.id.iv_close, R.id.tv_minus, R.id.tv_plus, R.id.bt_product_add_car, R.id.bt_product_buy,
                R.id.tv_category}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        showProduct();
        showAttrs();
    }

    private void showProduct() {
        if (root == null) {
            return;
        }
        ImageLoader.loadImage((SimpleDraweeView) root.findViewById(R.id.sd_product), product.mainIcon);
        ((TextView) root.findViewById(R.id.tv_title)).setText(product.itemTitle);
        ((TextView) root.findViewById(R.id.tv_price)).setText(String.format(Locale.ROOT, "¥%.2f", product.salePrice));
        // The status text checks off-shelf first, so putAway 1 shows off-shelf even when
        // saleStatus is 0. Otherwise saleStatus 0 shows sold out and any other value shows in
        // stock. Both buttons follow canBuy.
        boolean canBuy = canBuy();
        ((TextView) root.findViewById(R.id.tv_sale_state)).setText(product.putAway == 1 ? R.string.product_off_shelf
                : product.saleStatus == 0 ? R.string.product_sold_out : R.string.product_in_stock);
        root.findViewById(R.id.bt_product_add_car).setEnabled(canBuy);
        root.findViewById(R.id.bt_product_buy).setEnabled(canBuy);
        ((TextView) root.findViewById(R.id.tv_num)).setText(String.valueOf(buyNum));
    }

    /**
     * Buying needs both conditions: not off shelf (putAway other than 1) and not sold out
     * (saleStatus other than 0).
     */
    private boolean canBuy() {
        return product.putAway != 1 && product.saleStatus != 0;
    }

    /** 每个属性一行：名称与可选值，选中的值高亮 */
    private void showAttrs() {
        // Rows are rebuilt from scratch on every call, which is how choose refreshes the
        // highlight. Old views are removed first so rows do not stack.
        LinearLayout container = (LinearLayout) root.findViewById(R.id.ll_attrs);
        container.removeAllViews();
        for (final ProductArr attr : attrs) {
            TextView name = new TextView(context);
            name.setText(attr.attrName);
            container.addView(name);
            LinearLayout values = new LinearLayout(context);
            values.setOrientation(LinearLayout.HORIZONTAL);
            container.addView(values);
            if (attr.attrValues == null) {
                continue;
            }
            for (final ProductArr.AttrValue value : attr.attrValues) {
                TextView option = new TextView(context);
                // 8 dp converted to pixels with the screen density, for example 24 px at density
                // 3.0; vertical padding is half of that.
                int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
                option.setPadding(pad, pad / 2, pad, pad / 2);
                option.setTextColor(context.getResources().getColorStateList(R.color.template_checkable_text));
                option.setText(value.attrValue);
                // The highlight comes from membership in selected, combined with the checkable
                // text color state list.
                option.setSelected(selected.contains(value.attrValueId));
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(attr, value);
                    }
                });
                values.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Keeps one value per attribute. With selected [red, 64G] and blue picked in the same color
     * attribute, red is removed and blue added, giving [64G, blue].
     */
    private void choose(ProductArr attr, ProductArr.AttrValue value) {
        if (attr.attrValues != null) {
            for (ProductArr.AttrValue other : attr.attrValues) {
                selected.remove(other.attrValueId);
            }
        }
        selected.add(value.attrValueId);
        showAttrs();
        String itemCode = itemCodeOf(selected);
        // No callback when the combination has no item or maps to the current item, so picking the
        // shown variant only redraws.
        if (itemCode != null && !itemCode.equals(product.itemCode) && listener != null) {
            listener.onItemChanged(itemCode);
        }
    }

    /** 这些属性值的组合对应的商品编码；组合的 id 以任意分隔符相连，顺序不计 */
    private String itemCodeOf(List<String> valueIds) {
        // Compared as sets, so order and duplicates do not matter. With selected [s, b], keys
        // "b_s" and "s,b" both split into {b, s} and match. The first matching entry wins, and a
        // key with extra or missing ids does not match.
        Set<String> wanted = new HashSet<>(valueIds);
        for (ProductArrSelect spu : spuItems) {
            if (spu.getKey() != null
                    && new HashSet<>(Arrays.asList(spu.getKey().split("[^0-9A-Za-z]+"))).equals(wanted)) {
                return spu.getValue();
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_minus) {
            // Minus stops at 1. Both buttons redraw through showProduct, which also refreshes the
            // quantity text.
            buyNum = Math.max(1, buyNum - 1);
            showProduct();
        } else if (id == R.id.tv_plus) {
            buyNum++;
            showProduct();
        } else if (id == R.id.bt_product_add_car) {
            // Closes first, then reports the item code and quantity shown now, which may be a
            // variant loaded through setData.
            dismiss();
            if (listener != null) {
                listener.onAddCart(product.itemCode, buyNum);
            }
        } else if (id == R.id.bt_product_buy) {
            dismiss();
            if (listener != null) {
                listener.onBuy(product.itemCode, buyNum);
            }
        } else if (id == R.id.tv_category) {
            dismiss();
            if (listener != null) {
                listener.onShowCategory();
            }
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class runs first, then the listener is told. This runs however the dialog
        // closes, including back press and outside touch.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
