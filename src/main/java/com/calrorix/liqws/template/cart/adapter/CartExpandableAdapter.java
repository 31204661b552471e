/*
 * Draws the cart as an expandable list from lists the cart page owns and passes in; the adapter
 * keeps references, not copies, so the page's changes show on the next redraw. Group g's rows are
 * itemLists.get(g), so groups and itemLists must stay the same length and order. A checkbox click
 * builds a ProductSelectBean from the row's quantity, item code, the group's activity id and the
 * new checked state, then either posts it (edit mode) or records it in selectedItems and the
 * item's selectFlag (normal mode).
 */
package com.calrorix.liqws.template.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.fakecart.FakeCartGroup;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductItemList;
import com.calrorix.liqws.template.bean.fakecart.ProductSelectBean;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 购物车列表：每个活动一组（组头为活动标题），组里是商品（勾选框、主图、标题、售价、数量）。
 * 平常勾选框是要结算的商品（selectedItems）；编辑时勾选框是要删除的商品，勾选变化发 ProductSelectBean
 * （选中 1、取消 0）给购物车页，由它记入 editSelectedItems。
 */
public class CartExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<FakeCartGroup> groups;
    private final List<List<FakeCartProductItemList>> itemLists;
    private final List<ProductSelectBean> selectedItems;
    /**
     * Only read here, to decide which boxes show checked in edit mode; the page that receives the
     * posted beans keeps it current.
     */
    private final List<ProductSelectBean> editSelectedItems;
    private boolean editMode;

    public CartExpandableAdapter(Context context, List<FakeCartGroup> groups, List<List<FakeCartProductItemList>> itemLists,
                                 List<ProductSelectBean> selectedItems, List<ProductSelectBean> editSelectedItems) {
        this.context = context;
        this.groups = groups;
        this.itemLists = itemLists;
        this.selectedItems = selectedItems;
        this.editSelectedItems = editSelectedItems;
    }

    /**
     * Redraws nothing by itself; rows switch mode only once they are bound again, while clicks
     * read the field at click time.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return itemLists.get(groupPosition).size();
    }

    @Override
    public FakeCartGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public FakeCartProductItemList getChild(int groupPosition, int childPosition) {
        return itemLists.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, so a child id repeats across groups and ids change as rows move;
     * hasStableIds reports false to match.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.module_item_cart_group, parent, false);
        ((TextView) view.findViewById(R.id.tv_group_title)).setText(groups.get(groupPosition).getActivityTitle());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.module_item_cart_child, parent, false);
        final FakeCartProductItemList item = getChild(groupPosition, childPosition);
        ImageLoader.loadImage((SimpleDraweeView) view.findViewById(R.id.sdv_product_icon), item.mainIcon);
        ((TextView) view.findViewById(R.id.tv_product_title)).setText(item.itemTitle);
        ((TextView) view.findViewById(R.id.tv_product_price)).setText(context.getString(R.string.module_price_format, item.salePrice));
        ((TextView) view.findViewById(R.id.tv_item_num)).setText(context.getString(R.string.module_cart_num, item.num));
        final CheckBox box = (CheckBox) view.findViewById(R.id.cb_item_select);
        // Set on every bind because convertView may be a recycled row still showing another item's
        // state.
        box.setChecked(editMode ? indexOf(editSelectedItems, item.itemCode) >= 0 : item.selectFlag == 1);
        // Replaces any listener left from the recycled view's previous item, so the click always
        // refers to this row's item and group.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked() here is
                // the new state: 1 after checking, 0 after unchecking.
                int flag = box.isChecked() ? 1 : 0;
                ProductSelectBean bean = new ProductSelectBean(item.num, item.itemCode, groups.get(groupPosition).getActivityId(), flag);
                if (editMode) {
                    EventBus.getDefault().post(bean);
                } else {
                    item.selectFlag = flag;
                    // Replaces this item's earlier entry instead of adding a second one, and
                    // unchecked items stay with flag 0: checking A gives [A(1)], unchecking it
                    // gives [A(0)], now at the end of the list.
                    int index = indexOf(selectedItems, item.itemCode);
                    if (index >= 0) {
                        selectedItems.remove(index);
                    }
                    selectedItems.add(bean);
                }
            }
        });
        return view;
    }

    /**
     * Linear search by item code; returns the first match's index, or -1 when none matches,
     * including for an empty list.
     */
    private static int indexOf(List<ProductSelectBean> list, String itemCode) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemCode().equals(itemCode)) {
                return i;
            }
        }
        return -1;
    }
}
