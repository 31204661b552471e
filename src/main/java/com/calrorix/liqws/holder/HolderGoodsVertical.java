/*
 * Builds a nested vertical product list inside one RecyclerView row. The constructor picks the
 * layout and the dividers from the given type: 2 gives a two-column staggered grid, 3 a
 * three-column grid, and 11 a single-column list. The same type is passed to GoodsAdatper together
 * with the product list. It is also kept in mType so that setMargin can vary the top padding.
 * setBackground paints the outer LinearLayout, and setMargin pads that layout and forwards the raw
 * percentages to the adapter.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.GoodsAdatper;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

/**
 * 竖向排列多个商品
 */

public class HolderGoodsVertical extends RecyclerView.ViewHolder {
    public RecyclerView recycler_view;
    public GoodsAdatper adapter;
    private LinearLayout ll_content;
    private MainActivity act;
    private LinearLayoutManager layoutMH;
    private GridLayoutManager layoutM;
    private StaggeredGridLayoutManager layoutManagerStaggered;

    /**
     * Divider decorations; each type branch creates only the ones it uses, so the rest stay null.
     */
    private DividerItemDecoration dividerH3, dividerV8, dividerH1, dividerV1;
    private int mType;

    public HolderGoodsVertical(MainActivity act, View view, List<ProductModel> listSearch, int type) {
        super(view);
        this.act = act;
        this.mType = type;
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);

        layoutMH = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL,
                false);
        // The grid is built with type as its span count whatever the type, so type must be at
        // least 1 even when this manager goes unused. It is installed only for type 3.
        layoutM = new GridLayoutManager(act, type, LinearLayoutManager.VERTICAL,
                false);

        adapter = new GoodsAdatper(act, listSearch, type);
        recycler_view.setAdapter(adapter);

        //recyclerView添加分割线
        if (type == 2) {
            //瀑布流样式
            layoutManagerStaggered = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(layoutManagerStaggered);

            dividerH3 = new DividerItemDecoration(act,
                    DividerItemDecoration.HORIZONTAL);
            dividerH3.setDrawable(ContextCompat.getDrawable(act, R.drawable.item_decoration_horizontal_5));
            dividerV8 = new DividerItemDecoration(act,
                    DividerItemDecoration.VERTICAL);
            dividerV8.setDrawable(ContextCompat.getDrawable(act, R.drawable.item_decoration_vertical_3));

            recycler_view.addItemDecoration(dividerH3);
            recycler_view.addItemDecoration(dividerV8);

            // Clearing every decoration and then re-adding leaves exactly this branch's two
            // dividers attached.
            removeItemDecorations();
            recycler_view.addItemDecoration(dividerH3);
            recycler_view.addItemDecoration(dividerV8);
            // A 2 px bottom padding leaves a small gap below the last row.
            recycler_view.setPadding(0, 0, 0, 2);
        } else if (type == 3) {
            recycler_view.setLayoutManager(layoutM);
            // The three-column grid sets all of the container's padding to zero.
            ll_content.setPadding(0, 0, 0, 0);

            dividerH1 = new DividerItemDecoration(act,
                    DividerItemDecoration.HORIZONTAL);
            dividerH1.setDrawable(ContextCompat.getDrawable(act, R.drawable.item_decoration_horizontal_3));
            dividerV1 = new DividerItemDecoration(act,
                    DividerItemDecoration.VERTICAL);
            dividerV1.setDrawable(ContextCompat.getDrawable(act, R.drawable.item_decoration_vertical_3));
            recycler_view.addItemDecoration(dividerH1);
            recycler_view.addItemDecoration(dividerV1);

            removeItemDecorations();
            recycler_view.addItemDecoration(dividerH1);
            recycler_view.addItemDecoration(dividerV1);
        } else if (type == 11) {
            // Type 11 uses a plain vertical list with only a vertical divider. Types other than 2,
            // 3 and 11 get no layout manager from this constructor.
            recycler_view.setLayoutManager(layoutMH);

            dividerV8 = new DividerItemDecoration(act,
                    DividerItemDecoration.VERTICAL);
            dividerV8.setDrawable(ContextCompat.getDrawable(act, R.drawable.item_decoration_vertical_3));

            recycler_view.addItemDecoration(dividerV8);

            removeItemDecorations();
            recycler_view.addItemDecoration(dividerV8);
        }
    }

    private void removeItemDecorations() {
        // Removes from the highest index down, so the remaining indices stay valid while the list
        // shrinks.
        for (int i = recycler_view.getItemDecorationCount() - 1; i >= 0; i--) {
            recycler_view.removeItemDecorationAt(i);
        }
    }

    /**
     * 设置背景
     */
    public void setBackground(String bg) {
        // A URL containing "http" wins. Otherwise only a seven-character "#" color is parsed, and
        // parse errors are swallowed.
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(act, bg, ll_content);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            try {
                ll_content.setBackgroundColor(Color.parseColor(bg));
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置内容margin
     */
    public void setMargin(float left, float right) {
        // Example: with 1080 px and left = 4, 1080 / 100 = 10 and 10 * 4 = 40 px. The top padding
        // is 5 px only for type 3, the bottom is always 3 px, and the adapter receives the
        // unconverted percentages.
        int margin_left = (int) (Utils.deviceWidth / 100 * left);
        int margin_right = (int) (Utils.deviceWidth / 100 * right);
        ll_content.setPadding(margin_left, mType == 3 ? 5 : 0, margin_right, 3);
        adapter.setBannerPadding(left, right);
    }

}
