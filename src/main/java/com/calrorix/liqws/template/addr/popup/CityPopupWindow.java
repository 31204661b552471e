/*
 * Shows a full-size, non-focusable popup below an anchor view that holds a CityAdapter list;
 * choosing a city closes the popup and then reports that city. The adapter is built once in the
 * constructor and refilled on each showCityList call. Because showCityList copies the given list,
 * later changes to the caller's list do not reach the rows on screen.
 */
package com.calrorix.liqws.template.addr.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.adapter.CityAdapter;
import com.calrorix.liqws.template.bean.addr.BeanCityItem;

import java.util.ArrayList;
import java.util.List;

/** 选门店页顶部搜索栏下弹出的城市列表；点一个城市即收起并回调 */
public class CityPopupWindow {

    public interface OnCitySelectedListener {
        void onCitySelected(BeanCityItem beanCityItem);
    }

    private final View anchor;
    private final PopupWindow popup;
    private final CityAdapter adapter;
    private OnCitySelectedListener listener;

    public CityPopupWindow(Context context, View anchor) {
        this.anchor = anchor;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_template_city, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CityAdapter(context, new ArrayList<BeanCityItem>());
        adapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BeanCityItem beanCityItem) {
                // The popup is dismissed before the callback, so isPopupShowing already returns
                // false when the listener runs.
                dismissPopup();
                if (listener != null) {
                    listener.onCitySelected(beanCityItem);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Both dimensions are MATCH_PARENT and focusable is false: the popup fills the space below
        // the anchor while focus stays with the window underneath.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public boolean isPopupShowing() {
        return popup.isShowing();
    }

    public void dismissPopup() {
        popup.dismiss();
    }

    public void showCityList(List<BeanCityItem> cities) {
        // Copies the list so the adapter holds its own instance, then shows the popup below the
        // anchor each time it is called.
        adapter.updateList(new ArrayList<>(cities));
        popup.showAsDropDown(anchor);
    }
}
