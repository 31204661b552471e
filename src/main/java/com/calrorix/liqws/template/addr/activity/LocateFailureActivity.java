/*
 * Shows a letter-indexed list of cities and returns the one tapped to the caller. onCreate
 * subscribes to the default EventBus, builds the list and side bar, then asks AddressApi for
 * cities. The BeanCity reply is flattened, sorted with PinyinComparator and pushed into the
 * adapter and side bar. The subscription lasts until onDestroy, so a reply is handled even while
 * the screen is in the background.
 */
package com.calrorix.liqws.template.addr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.dranerel.lib.net.api.address.AddressApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.adapter.CityAdapter;
import com.calrorix.liqws.template.addr.widget.PinyinComparator;
import com.calrorix.liqws.template.addr.widget.SideBar;
import com.calrorix.liqws.template.bean.addr.BeanCity;
import com.calrorix.liqws.template.bean.addr.BeanCityItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocateFailureActivity extends ApActivity implements CityAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private CityAdapter adapter;
    private SideBar sideBar;
    LinearLayoutManager layoutManager;
    private TextView dialogText, titleView;
    /**
     * Passed to the adapter in initViews and filled in onEvent; letterList feeds the side bar.
     */
    private List<BeanCityItem> cityList;
    private List<String> letterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_locate_failure);
        // Subscribing before the request means a reply cannot be posted before this screen
        // listens.
        EventBus.getDefault().register(this);
        initViews();
        loadCities();
    }

    private void loadCities() {
        AddressApi.getInstance().getCityList();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        cityList = new ArrayList<BeanCityItem>();
        letterList = new ArrayList<String>();
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        titleView = (TextView) findViewById(R.id.tv_common_name);
        titleView.setText(getString(R.string.module_select_stores_address));

        //设置字母索引触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CityAdapter(this, cityList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The data is serialized and re-parsed as a map from letter to cities. Keys and cities are
     * appended to the existing lists, and the sort makes the comparator, not the map, decide the
     * order. Failure shows an error toast, while null data or a null map leaves the screen
     * unchanged.
     */
    public void onEvent(BeanCity beanCity) {
        if (beanCity != null) {
            if (beanCity.isSuccessCode()) {
                if (beanCity.data != null) {
                    Map<String, List<BeanCityItem>> cityMap = JSONObject
                        .parseObject(beanCity.data.toJSONString(), new TypeReference<Map<String, List<BeanCityItem>>>() {
                        }, new Feature[0]);
                    if (cityMap != null) {
                        Set<String> letters = cityMap.keySet();
                        for (String letter : letters) {
                            letterList.add(letter);
                            for (int i = 0; i < cityMap.get(letter).size(); i++) {
                                cityList.add(cityMap.get(letter).get(i));
                            }
                        }
                        Collections.sort(cityList, new PinyinComparator());
                        adapter.updateList(cityList);
                        sideBar.setData(letterList);
                    }
                }
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMsg(beanCity));
            }
        }
    }

    /**
     * Returns the tapped city under the "data" extra with RESULT_OK and closes this screen.
     */
    @Override public void onItemClick(BeanCityItem beanCityItem) {
        Intent intent = new Intent();
        intent.putExtra("data", beanCityItem);
        setResult(RESULT_OK, intent);
        finish();
    }
}
