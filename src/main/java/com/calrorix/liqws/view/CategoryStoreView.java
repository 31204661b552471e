/*
 * A store-centre category view that inflates its layout into itself and shows the same seeded data
 * in two RecyclerViews: a three-column grid and a vertical list. Both adapters are built from
 * listData and differ only by their last argument (0 for hot, 1 for all). Tapping tv_floor opens a
 * PWCategoryCheckFloor popup. That popup's success callback, initData and getData have empty
 * bodies, so the lists keep the three placeholder AccountModel rows added in initView.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.CategoryStoreAdatper;
import com.calrorix.liqws.model.AccountModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分类  -  门店中心
 */
public class CategoryStoreView extends LinearLayout implements View.OnClickListener {
    private TextView tv_floor;
    private MainActivity mActivity;
    private RecyclerView recycler_view_hot;
    private RecyclerView recycler_view_all;
    private List<AccountModel> listData = new ArrayList<>();
    private GridLayoutManager layoutManagerHot;
    private LinearLayoutManager layoutManagerAll;
    private CategoryStoreAdatper adatperHot, adatperAll;
    private PWCategoryCheckFloor pw;


    public CategoryStoreView(Context context) {
        super(context);
        // The cast requires the context to be a MainActivity; any other context throws
        // ClassCastException. All three constructors share this rule.
        this.mActivity = (MainActivity) context;
        // Inflating with this as the root attaches the layout as children of this view, so
        // initView finds its widgets inside it.
        initView(LayoutInflater.from(mActivity).inflate(R.layout.o2o_view_category_store, this));
        initData();
    }

    public CategoryStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = (MainActivity) context;
        initView(LayoutInflater.from(mActivity).inflate(R.layout.o2o_view_category_store, this));
        initData();
    }

    public CategoryStoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mActivity = (MainActivity) context;
        initView(LayoutInflater.from(mActivity).inflate(R.layout.o2o_view_category_store, this));
        initData();
    }

    private void initView(View v) {
        // Three empty placeholder models make both lists show three rows before any real data
        // exists.
        listData.add(new AccountModel());
        listData.add(new AccountModel());
        listData.add(new AccountModel());

        recycler_view_hot = (RecyclerView) v.findViewById(R.id.recycler_view_hot);
        recycler_view_all = (RecyclerView) v.findViewById(R.id.recycler_view_all);
        // With three columns, the three placeholders fill exactly one row of the hot grid.
        layoutManagerHot = new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false);
        layoutManagerAll = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recycler_view_hot.setLayoutManager(layoutManagerHot);
        recycler_view_all.setLayoutManager(layoutManagerAll);

        // Both adapters receive the same listData, with the last argument choosing the row style:
        // 1 for the full list and 0 for the hot grid.
        adatperAll = new CategoryStoreAdatper(mActivity, listData, 1);
        adatperHot = new CategoryStoreAdatper(mActivity, listData, 0);
        recycler_view_all.setAdapter(adatperAll);
        recycler_view_hot.setAdapter(adatperHot);

        tv_floor = (TextView) v.findViewById(R.id.tv_floor);
        tv_floor.setOnClickListener(this);

        // initView runs only from the constructors, so pw is always null here, and the popup is
        // built once, anchored to tv_floor.
        if (pw == null) {
            pw = new PWCategoryCheckFloor(mActivity, tv_floor);
            pw.setSuccessClick(new PWCategoryCheckFloor.OnSuccess() {
                @Override
                public void onClick(String address) {
                }
            });
        }
    }


    private void initData() {

    }

    public void getData() {

    }

    @Override
    public void onClick(View v) {
        // The click is matched by identity against tv_floor, the only view given this listener.
        if (v == tv_floor) {
            pw.showPopAwindow();
        }
    }
}
