// Stand-in for the Tencent LBS search service (TencentSearch): reverse geocoding, keyword search and
// suggestions answered from the stand-in place table (LocalPlaces) instead of the network service.
// Answers come at once, through the listener.
package com.tencent.lbssearch;

import android.content.Context;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The Tencent SDK's TencentSearch sends each request to Tencent's web service and answers later.
 * Every method of this stub instead answers from the LocalPlaces table and calls the listener
 * before it returns.
 */
public class TencentSearch {
    public TencentSearch(Context context) {
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<? super Geo2AddressResultObject> listener) {
        Geo2AddressResultObject answer;
        try {
            double lat = param.location.latitude;
            double lng = param.location.longitude;
            LocalPlaces.Place nearest = LocalPlaces.nearest(lat, lng);
            answer = new Geo2AddressResultObject();
            answer.result.address = nearest.address;
            answer.result.ad_info.city = nearest.city;
            answer.result.ad_info.adcode = nearest.adcode;
            answer.result.ad_info.province = nearest.province;
            answer.result.ad_info.district = nearest.district;
            answer.result.ad_info.location = new Location((float) nearest.lat, (float) nearest.lng);
            if (param.wantPois) {
                List<LocalPlaces.Place> near = new ArrayList<>();
                for (LocalPlaces.Place p : LocalPlaces.all()) {
                    if (p.distanceTo(lat, lng) <= param.poiOptions.radius) {
                        near.add(p);
                    }
                }
                near.sort(Comparator.comparingDouble(p -> p.distanceTo(lat, lng)));
                for (LocalPlaces.Place p : near) {
                    Geo2AddressResultObject.ReverseAddressResult.Poi poi = new Geo2AddressResultObject.ReverseAddressResult.Poi();
                    poi.id = p.id;
                    poi.title = p.title;
                    poi.address = p.address;
                    poi.latLng = new LatLng(p.lat, p.lng);
                    poi.location = new Location((float) p.lat, (float) p.lng);
                    answer.result.pois.add(poi);
                }
            }
        } catch (RuntimeException e) {
            listener.onFailure(-1, e.getMessage(), e);
            return;
        }
        listener.onSuccess(0, answer);
    }

    /** Places whose title or address holds the keyword; those in the region's city come first. */
    public void suggestion(SuggestionParam param, HttpResponseListener<? super SuggestionResultObject> listener) {
        SuggestionResultObject answer = new SuggestionResultObject();
        try {
            String keyword = param.keyword == null ? "" : param.keyword.trim().toLowerCase(Locale.ROOT);
            String region = param.region == null ? "" : param.region.trim();
            List<LocalPlaces.Place> found = new ArrayList<>();
            for (LocalPlaces.Place p : LocalPlaces.all()) {
                // A plain case-insensitive substring test on title and address stands in for the
                // Tencent service's own search, and an empty keyword matches nothing.
                if (!keyword.isEmpty() && (p.title.toLowerCase(Locale.ROOT).contains(keyword)
                        || p.address.toLowerCase(Locale.ROOT).contains(keyword))) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingInt(p -> inRegion(p, region) ? 0 : 1));
            int from = (Math.max(param.pageIndex, 1) - 1) * param.pageSize;
            for (int i = from; i < found.size() && i < from + param.pageSize; i++) {
                LocalPlaces.Place p = found.get(i);
                SuggestionResultObject.SuggestionData item = new SuggestionResultObject.SuggestionData();
                item.id = p.id;
                item.title = p.title;
                item.address = p.address;
                item.adcode = p.adcode;
                item.latLng = new LatLng(p.lat, p.lng);
                answer.data.add(item);
            }
        } catch (RuntimeException e) {
            listener.onFailure(-1, e.getMessage(), e);
            return;
        }
        listener.onSuccess(0, answer);
    }

    /**
     * The older API's place search: places whose title or address holds the keyword, in the boundary's city
     * (elsewhere too when the city has none and the region extends), at most the page size.
     */
    public void search(SearchParam param, HttpResponseListener<? super SearchResultObject> listener) {
        SearchResultObject answer = new SearchResultObject();
        try {
            String keyword = param.keyword == null ? "" : param.keyword.trim().toLowerCase(Locale.ROOT);
            String city = param.boundary == null || param.boundary.city == null ? "" : param.boundary.city.trim();
            List<LocalPlaces.Place> found = new ArrayList<>();
            List<LocalPlaces.Place> elsewhere = new ArrayList<>();
            for (LocalPlaces.Place p : LocalPlaces.all()) {
                if (!keyword.isEmpty() && (p.title.toLowerCase(Locale.ROOT).contains(keyword)
                        || p.address.toLowerCase(Locale.ROOT).contains(keyword))) {
                    (city.isEmpty() || inRegion(p, city) ? found : elsewhere).add(p);
                }
            }
            if (found.isEmpty() && param.boundary != null && param.boundary.autoExtend) {
                found = elsewhere;
            }
            for (int i = 0; i < found.size() && i < param.pageSize; i++) {
                LocalPlaces.Place p = found.get(i);
                SearchResultObject.SearchResultData item = new SearchResultObject.SearchResultData();
                item.id = p.id;
                item.title = p.title;
                item.address = p.address;
                item.location = new Location((float) p.lat, (float) p.lng);
                answer.data.add(item);
            }
        } catch (RuntimeException e) {
            listener.onFailure(-1, e.getMessage(), e);
            return;
        }
        listener.onSuccess(0, answer);
    }

    /** "青岛" and "青岛市" name the same city. */
    private static boolean inRegion(LocalPlaces.Place p, String region) {
        return !region.isEmpty() && (p.city.startsWith(region) || region.startsWith(p.city));
    }
}
