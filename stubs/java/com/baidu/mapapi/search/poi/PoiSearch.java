// Stand-in for the Baidu map/location SDK, which no registry serves here. There is no POI service: each
// search is answered, on the main thread as the SDK does, with a result that found nothing.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final OnGetPoiSearchResultListener l = listener;
        if (l == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onGetPoiResult(new PoiResult()));
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final OnGetPoiSearchResultListener l = listener;
        if (l == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onGetPoiDetailResult(new PoiDetailSearchResult()));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
