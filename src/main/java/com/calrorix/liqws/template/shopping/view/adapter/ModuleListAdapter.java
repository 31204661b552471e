/*
 * Lays out a vertical list of floors followed by one product grid row. getItemViewType registers
 * each floor's style code in codes and returns a type derived from its index. onCreateViewHolder
 * then looks that code up again and asks the subclass for a floor view. The product row wraps the
 * adapter passed in, in a two-column grid.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页（服务页、购物页）的楼层列表：每个楼层按它的样式码建一个 ViewType 楼层视图（不认识的样式不占位置），
 * 最后一行是两列的商品网格（由调用方的商品适配器填）。
 */
public abstract class ModuleListAdapter<B> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Floor types start at 1, so this negative value can never collide with a floor type.
     */
    private static final int TYPE_PRODUCTS = -1;

    protected final Context context;
    private final RecyclerView.Adapter productAdapter;
    protected List<B> list = new ArrayList<>();
    /**
     * Grows as new style codes are met and is never cleared, so a style code keeps its view type
     * across data sets.
     */
    private final List<String> codes = new ArrayList<>();

    public ModuleListAdapter(RecyclerView.Adapter productAdapter, Context context) {
        this.productAdapter = productAdapter;
        this.context = context;
    }

    /** 楼层的样式码 */
    protected abstract String styleCodeOf(B item);

    /** 按样式码建楼层视图；不认识的样式为 null */
    protected abstract BaseModuleView<B> createModule(String styleCode);

    @Override
    public int getItemCount() {
        // The extra row is the product grid, so even an empty floor list shows one row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == list.size()) {
            return TYPE_PRODUCTS;
        }
        // 同一样式码的楼层共用一种视图类型：样式码在 codes 里的序号 + 1
        String code = styleCodeOf(list.get(position));
        if (!codes.contains(code)) {
            codes.add(code);
        }
        // For floors with codes a, b, a, the types are 1, 2, 1, and the grid row is -1.
        return codes.indexOf(code) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_PRODUCTS) {
            RecyclerView grid = new RecyclerView(context);
            grid.setLayoutManager(new GridLayoutManager(context, 2));
            // Turns off the inner grid's own scrolling, so the products scroll with the outer
            // list.
            grid.setNestedScrollingEnabled(false);
            grid.setAdapter(productAdapter);
            view = grid;
        } else {
            // Relies on RecyclerView calling getItemViewType for this type first, which has
            // already put the code into codes.
            String code = codes.get(viewType - 1);
            BaseModuleView<B> module = code == null ? null : createModule(code);
            // An unknown or null style gets an empty View, and the height-0 layout params below
            // make it take no space.
            view = module != null ? module : new View(context);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                view instanceof BaseModuleView || viewType == TYPE_PRODUCTS ? ViewGroup.LayoutParams.WRAP_CONTENT : 0));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only floor views are bound. The product grid fills itself through its own adapter, and
        // the empty placeholders need no data.
        if (holder.itemView instanceof BaseModuleView) {
            ((BaseModuleView<B>) holder.itemView).bindData(list.get(position));
        }
    }
}
