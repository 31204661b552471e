/*
 * Shows a two-level product category browser: a vertical list of top categories, a list of
 * subcategories, and a banner for the selected top category. onCreateView registers with EventBus,
 * builds the views and requests the top categories. onEvent(ProductCatogryBean) fills the top list
 * and selects the entry whose id matches the channel id argument. It then requests that entry's
 * subcategories and shows or hides its banner. onEvent(ProductSecondCatogryBean) fills the
 * subcategory list, and clicking a top category repeats the selection steps for that position.
 */
package com.calrorix.liqws.template.category.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.dranerel.commonbusinesslib.widget.view.FillListView;
import com.dranerel.commonbusinesslib.widget.view.HorizontalScrollViewPager;
import com.dranerel.commonbusinesslib.widget.view.IndicatorView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.net.api.impl.ProductApi;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.product.ProductCatogry;
import com.calrorix.liqws.template.bean.product.ProductCatogryBean;
import com.calrorix.liqws.template.bean.product.ProductSecondCatogryBean;
import com.calrorix.liqws.template.category.adapter.SecondCategoryAdapter;
import com.calrorix.liqws.template.category.adapter.CategoryAdapter;
import com.calrorix.liqws.template.category.helper.BannerManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends ApFragment implements View.OnClickListener {

    private RecyclerView categoryRecyclerView;
    private FillListView secondListView;
    private CategoryAdapter categoryAdapter;
    private SecondCategoryAdapter secondAdapter;
    /**
     * Positions from the top-category list index into this list, so it has to hold the same items
     * as the adapter.
     */
    private List<ProductCatogry> categories;
    private int selectedPosition = 0;
    private HorizontalScrollViewPager bannerPager;
    private IndicatorView indicatorView;
    private BannerManager bannerManager;
    private FrameLayout bannerLayout;
    private String channelId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.module_sort_fragment_layout, container, false);
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        initViews(contentView);
        loadData();
        return contentView;
    }

    private void initViews(View view) {
        // Starts empty and is replaced by the response list in onEvent(ProductCatogryBean).
        categories = new ArrayList<ProductCatogry>();
        categoryRecyclerView = (RecyclerView) view.findViewById(R.id.bigLV);
        secondListView = (FillListView) view.findViewById(R.id.listview);
        categoryAdapter = new CategoryAdapter(context, new ArrayList<ProductCatogry>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                // Selecting a category triggers a subcategory request; the result replaces the
                // second list when onEvent(ProductSecondCatogryBean) arrives.
                selectedPosition = position;
                requestSecondCategories(categories.get(position).getCategId());
                categoryAdapter.setSelectPosition(position);
                categoryAdapter.notifyDataSetChanged();

                // banner 显示
                if (categories.get(selectedPosition).getBannerList() != null && categories.get(selectedPosition).getBannerList().size() > 0) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    bannerManager.bind(categories.get(selectedPosition));
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                return false;
            }
        });
        secondAdapter = new SecondCategoryAdapter(context, R.layout.module_sort_fragment_list_second_item_new);
        secondListView.setAdapter(secondAdapter);

        bannerLayout = (FrameLayout) view.findViewById(R.id.frameLL);
        bannerPager = (HorizontalScrollViewPager) view.findViewById(R.id.horizontalScrollViewPager);
        indicatorView = (IndicatorView) view.findViewById(R.id.indicatorView);
        bannerManager = new BannerManager(context, bannerPager, indicatorView);
    }

    private void loadData() {
        // The fragment expects arguments; the channel id stored here is read later by
        // findSelectedPosition.
        channelId = getArguments().getString("EXTRA_CHANNEL_ID");
        ProductApi.getInstance().queryTopCategories("1");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Handles the top-category response. An empty or missing list changes nothing, and a failure
     * code only shows a toast.
     */
    public void onEvent(ProductCatogryBean bean) {
        if (bean != null) {
            if (bean.isSuccessCode()) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    categories = bean.getData();
                    // The selected position is computed before the adapter is filled, so the
                    // highlight and the subcategory request point at the same entry.
                    selectedPosition = findSelectedPosition();
                    categoryAdapter.setSelectPosition(selectedPosition);

                    categoryAdapter.addData(categories);
                    requestSecondCategories(categories.get(selectedPosition).getCategId());
                    // Same banner rule as a click: shown and bound only when the selected category
                    // has banners.
                    if (bean.getData().get(selectedPosition).getBannerList() != null && bean.getData().get(selectedPosition).getBannerList().size() > 0) {
                        bannerLayout.setVisibility(View.VISIBLE);
                        bannerManager.bind(bean.getData().get(selectedPosition));
                    } else {
                        bannerLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMessage(bean));
            }
        }
    }

    public void onEvent(ProductSecondCatogryBean bean) {
        if (bean != null) {
            if (bean.isSuccessCode()) {
                if (bean.getData() != null) {
                    // A null list leaves the previous subcategories on screen.
                    secondAdapter.setData(bean.getData());
                }
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMessage(bean));
            }
        }
    }

    /**
     * 请求二级列表
     */
    private void requestSecondCategories(String parentId) {
        ProductApi.getInstance().querySubCategories("2", parentId);
    }

    /**
     * 找到分类id返回的位置
     */
    private int findSelectedPosition() {
        if (!TextUtils.isEmpty(channelId)) {
            for (int i = 0; i < categories.size(); i++) {
                if (channelId.equals(categories.get(i).getCategId())) {
                    return i;
                }
            }
            return 0;
        }
        return 0;
    }
}
