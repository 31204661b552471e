/*
 * Lets the user type a keyword, searches places with TencentSearch and returns the tapped result
 * to the caller. The search is bounded to the optional "city" extra when one is given. Every text
 * change sends a new search for up to 20 results, and one shared listener turns successful replies
 * into adapter rows. An empty or whitespace-only field clears the list, and replies that arrive
 * after the field has been emptied are dropped. Tapping a row returns a BeanSearchAddress under
 * "data" with RESULT_OK.
 */
package com.calrorix.liqws.template.addr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.JsonUtils;
import com.dranerel.lib.base.util.LogUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.adapter.SearchAddressAdapter;
import com.calrorix.liqws.template.bean.addr.BeanSearchAddress;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.List;

/** 搜索收货地址 */
public class AddressSearchActivity extends ApActivity implements SearchAddressAdapter.SearchAddressListener {
    @BindView(R.id.searchCleanIV)
    ImageView searchCleanIV;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.searchKeywordET)
    EditText searchKeywordET;
    /**
     * Created once in initSearch and reused for every keystroke's request.
     */
    private TencentSearch tencentSearch;
    private HttpResponseListener searchListener;
    private SearchAddressAdapter searchAdapter;
    /**
     * Read from the intent. It is used both as the search region and as the city stamped onto
     * every converted result; it may be null.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);
        initSearch();
        initRecycler();
        initListeners();
    }

    /**
     * 初始化腾讯搜索相关api
     */
    private void initSearch() {
        tencentSearch = new TencentSearch(getApplicationContext());
        createSearchListener();
    }

    private void initRecycler() {
        city = getIntent().getStringExtra("city");
        searchAdapter = new SearchAddressAdapter(mContext, new ArrayList<BeanSearchAddress>());
        searchAdapter.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setHasFixedSize(true);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(searchAdapter);
    }

    private void initListeners() {
        /**
         * 搜索输入监听
         */
        searchKeywordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE, so the clear icon keeps its space while the field is
                // empty.
                searchCleanIV.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads and trims the field rather than using s, so text made only of spaces
                // clears the list instead of searching.
                String keyword = searchKeywordET.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    searchAdapter.clear();
                } else {
                    // Each edit sends its own request, with no delay between keystrokes.
                    searchAddress(keyword);
                }
            }
        });
        /**
         * 搜索输入框聚焦监听
         */
        searchKeywordET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.searchCleanIV, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.searchCleanIV:
                // Setting empty text triggers afterTextChanged, which clears the list.
                searchKeywordET.setText("");
                break;
        }
    }

    private void createSearchListener() {
        searchListener = new HttpResponseListener() {

            @Override
            public void onSuccess(int status, BaseObject baseObject) {
                // The reply is serialized to JSON only when debug logging is on.
                if (LogUtil.isDebug) {
                    LogUtil.print("status: " + status + ", result: " + JsonUtils.toJson(baseObject));
                }
                // A reply arriving after the field was cleared is dropped, so the list stays empty.
                if (TextUtils.isEmpty(searchKeywordET.getText().toString().trim())) {
                    return;
                }
                // Failed or empty replies leave the current rows as they are; onFailure does
                // nothing either.
                if (baseObject != null && baseObject.isStatusOk()) {
                    // The cast assumes search replies with a SearchResultObject when its status is
                    // OK.
                    SearchResultObject result = (SearchResultObject) baseObject;
                    if (result.data != null && !result.data.isEmpty()) {
                        List<BeanSearchAddress> poiAddressList = convertResults(result.data, city);
                        searchAdapter.setData(poiAddressList);
                    }
                }
            }

            @Override
            public void onFailure(int status, String message, Throwable throwable) {
            }
        };
    }

    /**
     * 搜索地址
     *
     * @param keyword 地址关键字
     */
    private void searchAddress(String keyword) {
        // With a city, the search is limited to that region and autoExtend is enabled; without
        // one, only the keyword is sent.
        if (!TextUtils.isEmpty(city)) {
            SearchParam.Region region = new SearchParam.Region().poi(city);
            region.autoExtend(true);
            SearchParam param = new SearchParam().keyword(keyword).boundary(region);
            param.page_size(20);
            tencentSearch.search(param, searchListener);
        } else {
            SearchParam param = new SearchParam().keyword(keyword);
            param.page_size(20);
            tencentSearch.search(param, searchListener);
        }
    }

    /**
     * 转换地址数据
     *
     * @param results 结果
     * @return 列表
     */
    private List<BeanSearchAddress> convertResults(
            List<SearchResultObject.SearchResultData> results, String city) {
        List<BeanSearchAddress> poiAddressList = new ArrayList<>();
        if (results != null && !results.isEmpty()) {
            for (SearchResultObject.SearchResultData item : results) {
                // Results with no address are skipped, and a result with no location gets 0 for
                // both latitude and longitude. For example, three results where one has an empty
                // address produce two rows.
                if (item != null && !TextUtils.isEmpty(item.address)) {
                    poiAddressList.add(new BeanSearchAddress(item.address, item.title, (item.location
                            != null) ? item.location.lat : 0, (item.location != null) ? item.location.lng : 0,
                            city));
                }
            }
        }
        return poiAddressList;
    }

    /**
     * Called by the adapter when a row is tapped; the chosen item goes back under "data" and the
     * screen closes.
     */
    @Override public void onAddressSelected(BeanSearchAddress item) {
        Intent intent = new Intent();
        intent.putExtra("data", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
