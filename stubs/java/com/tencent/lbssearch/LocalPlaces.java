// Part of the stand-in for the Tencent LBS search service (and the location stand-in): the place
// table /tencentsearch/places.json, read from the class path, with distance and nearest-place lookups.
package com.tencent.lbssearch;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class LocalPlaces {
    private static List<Place> places;

    private LocalPlaces() {
    }

    public static final class Place {
        public final String id;
        public final String title;
        public final String address;
        public final String city;
        public final String district;
        public final String province;
        public final String adcode;
        public final double lat;
        public final double lng;

        Place(JSONObject o) {
            id = o.optString("id");
            title = o.optString("title");
            address = o.optString("address");
            city = o.optString("city");
            district = o.optString("district");
            String address = o.optString("address");
            province = address.contains("省") ? address.substring(0, address.indexOf("省") + 1) : city;
            adcode = o.optString("adcode");
            lat = o.optDouble("lat");
            lng = o.optDouble("lng");
        }

        public double distanceTo(double latitude, double longitude) {
            double dLat = Math.toRadians(latitude - lat);
            double dLng = Math.toRadians(longitude - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(latitude)) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(a));
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            try (InputStream in = LocalPlaces.class.getResourceAsStream("/tencentsearch/places.json")) {
                if (in == null) {
                    throw new IllegalStateException("tencentsearch/places.json is not on the class path");
                }
                JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                List<Place> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
                places = Collections.unmodifiableList(list);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the place table", e);
            }
        }
        return places;
    }

    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || p.distanceTo(latitude, longitude) < best.distanceTo(latitude, longitude)) {
                best = p;
            }
        }
        return best;
    }
}
