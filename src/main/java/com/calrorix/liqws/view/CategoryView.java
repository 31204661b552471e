/*
 * Shows a two-pane category browser: a left list of tabs and a right list of the same categories,
 * both fed from one list loaded by a supplier category request. Tapping a left tab scrolls the
 * right list to that position, and when the right list comes to rest the tab for its first visible
 * row is highlighted. getData sends the request only when nothing is loading and nothing is loaded
 * yet; the callback tracks the busy flag and loading dialog, then initAdapter hands the data to
 * both adapters and jumps to the category given through setCategoryId.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.CategoryTabAdapter;
import com.calrorix.liqws.adapter.CategoryRightAdapter;
import com.calrorix.liqws.http.CategoryAProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.LoadingD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryView extends LinearLayout implements LQConstants, View.OnClickListener {
    /**
     * Cast from the constructor's context, which must be a MainActivity or the cast fails.
     */
    private MainActivity mActivity;
    private RecyclerView recycler_view_left, recycler_view_right;
    private GridLayoutManager layoutManagerRight;//右边分类展示管理者
    /**
     * Handed to both adapters at construction; initAdapter later points it at the response list
     * and passes that list on.
     */
    private List<CategoryModel> listCLagetory = new ArrayList<>();
    private CategoryTabAdapter adapterLeft;
    private CategoryRightAdapter adapterRight;
    /**
     * Set while the right list drags or settles, so image requests resume only after a scroll that
     * paused them.
     */
    private boolean isScrolling = false;//是否滑动
    private boolean isRefresh = false;//是否刷新
    /**
     * True from the callback's onStart until success or failure; getData starts no request while
     * it is set.
     */
    private boolean isBusy = false;//加载网络数据中
    private CategoryAProtocol pro;
    private IResponseCB<DSModel<CategoryModel>> callback;
    private String categoryId = "";

    public CategoryView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_category, this);
        initView(view);
        initData();
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_category, this);
        initView(view);
        initData();
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_category, this);
        initView(view);
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    private void initView(View view) {
        recycler_view_left = (RecyclerView) view.findViewById(R.id.recycler_view_left);

        // One span makes the grid a single vertical column.
        GridLayoutManager layoutManagerLeft = new GridLayoutManager(mActivity, 1, GridLayoutManager.VERTICAL, false);
        recycler_view_left.setLayoutManager(layoutManagerLeft);
        adapterLeft = new CategoryTabAdapter(mActivity, listCLagetory);
        recycler_view_left.setAdapter(adapterLeft);

        recycler_view_right = (RecyclerView) view.findViewById(R.id.recycler_view_right);
        layoutManagerRight = new GridLayoutManager(mActivity, 1, GridLayoutManager.VERTICAL, false);
        adapterRight = new CategoryRightAdapter(mActivity, listCLagetory);
        recycler_view_right.setAdapter(adapterRight);
        recycler_view_right.setLayoutManager(layoutManagerRight);

        adapterLeft.setOnItemClick((itemView, position, model) -> {
            // Both lists hold the same entries, so a tab position is also the right-hand position;
            // offset 0 puts it at the top.
            layoutManagerRight.scrollToPositionWithOffset(position, 0);
        });

        recycler_view_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the list moves and resumed once it comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = true;
                    Glide.with(mActivity).pauseRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrolling) {
                        Glide.with(mActivity).resumeRequests();
                    }
                    isScrolling = false;
                    //实现滚动联动
                    GridLayoutManager gm = (GridLayoutManager) recyclerView.getLayoutManager();
                    // Matches the left highlight to the right list's first visible row.
                    adapterLeft.setItemBg(gm.findFirstVisibleItemPosition());
                }
            }
        });
    }

    private void initData() {
        pro = new CategoryAProtocol(mActivity, null);
        callback = new IResponseCB<DSModel<CategoryModel>>() {
            @Override
            public void onSuccess(DSModel<CategoryModel> ds) {
                isBusy = false;
                LoadingD.hideDialog();
                initAdapter(ds);
            }

            @Override
            public void onFailure(ErrorModel error) {
                isBusy = false;
                LoadingD.hideDialog();
            }

            @Override
            public void onStart() {
                isBusy = true;
                LoadingD.showDialog(mActivity);
            }
        };
    }

    public void getData() {
        // Returns early once categories are loaded or while a request runs, hiding any loading
        // dialog first.
        if (isBusy || listCLagetory.size() > 0) {
            LoadingD.hideDialog();
            return;
        }
        isRefresh = false;
        Map<String, String> loginparam = new HashMap<>();
        // The store ID is sent as text under MainSupplierID.
        loginparam.put("MainSupplierID", MyApplication.getStore().getID() + "");
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierFirstAndTwolevelsClassGetFromSupplierID"), loginparam, callback);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    private void initAdapter(DSModel<CategoryModel> ds) {
        // Empties the old list, which the adapters may still hold, before the field takes the
        // response list.
        listCLagetory.clear();
        listCLagetory = ds.list;
        if (listCLagetory.size() > 0)
            listCLagetory.get(0).setChecked(true);
        adapterLeft.setData(listCLagetory);
        adapterRight.setData(listCLagetory);
        adapterLeft.notifyDataSetChanged();
        adapterRight.notifyDataSetChanged();
        recycler_view_left.setVisibility(View.VISIBLE);
        recycler_view_right.setVisibility(View.VISIBLE);

        // Every entry whose ID equals categoryId highlights its tab and scrolls the right list to
        // it, so with several matches the last wins; a null categoryId skips the search.
        if (listCLagetory.size() > 0 && categoryId != null) {
            for (int i = 0; i < listCLagetory.size(); i++) {
                if (categoryId.equals(listCLagetory.get(i).getID())) {
                    adapterLeft.setItemBg(i);
                    layoutManagerRight.scrollToPositionWithOffset(i, 0);
                }
            }
        }

    }

}
