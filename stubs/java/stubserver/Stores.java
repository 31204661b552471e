package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stores by distance, by id, their cities, and the member's last chosen store. */
final class Stores {
    /** The app's own fallback location, used when a call carries no usable coordinates. */
    private static final double DEFAULT_LNG = 120.37357, DEFAULT_LAT = 36.24033;

    private Stores() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("supplier/suppliergetfromcoordinate", Stores::byDistance);
        routes.put("supplier/suppliernearestgetfromcoordinate", c -> byDistance(c).get(0));
        routes.put("supplier/suppliergetfromid", Stores::byId);
        routes.put("supplier/suppliercitylistget", Stores::cities);
        routes.put("member/memberlastmainsupplierset", Stores::lastStoreSet);
    }

    /** Stores nearest first; Count limits the list (-1 or absent: all). */
    private static List<Map<String, Object>> byDistance(Call c) {
        double lng = coordinate(c, "Longitude", DEFAULT_LNG), lat = coordinate(c, "Latitude", DEFAULT_LAT);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Store s : c.state.stores.values()) list.add(json(c.state, s, lng, lat));
        list.sort(Comparator.comparingDouble(m -> (Double) m.get("DisTance")));
        int count = c.intParam("Count", -1);
        return count > 0 && count < list.size() ? list.subList(0, count) : list;
    }

    private static Object byId(Call c) {
        State.Store store = c.state.store(c.param("MainSupplierID"));
        if (store == null) throw new BackendServer.Failure("门店不存在");
        return json(c.state, store, coordinate(c, "Longitude", DEFAULT_LNG), coordinate(c, "Latitude", DEFAULT_LAT));
    }

    /** [{ProvinceName, CityList:[{AreaName, ID}]}], one entry per province that has stores. */
    private static Object cities(Call c) {
        Map<String, Map<String, Object>> provinces = new LinkedHashMap<>();
        for (State.Store s : c.state.stores.values()) {
            Map<String, Object> province = provinces.computeIfAbsent(s.province, p -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ProvinceName", p);
                m.put("CityList", new ArrayList<Map<String, Object>>());
                return m;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> cities = (List<Map<String, Object>>) province.get("CityList");
            if (cities.stream().noneMatch(city -> city.get("ID").equals(s.cityId))) {
                cities.add(Map.of("AreaName", s.city, "ID", s.cityId));
            }
        }
        return new ArrayList<>(provinces.values());
    }

    private static Object lastStoreSet(Call c) {
        State.Member member = c.requireMember();
        State.Store store = c.state.store(c.param("MainSupplierID"));
        if (store == null) throw new BackendServer.Failure("门店不存在");
        member.lastStore = store.id;
        return "";
    }

    static Map<String, Object> json(State state, State.Store s, double lng, double lat) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", s.id);
        m.put("MainSupplierID", s.id);
        m.put("SupplierDisplayName", s.name);
        m.put("SupplierAddr", s.addr);
        m.put("SupplierImageURL", state.img(s.img));
        m.put("Province", s.province);
        m.put("City", s.city);
        m.put("Longitude", s.lng);
        m.put("Latitude", s.lat);
        m.put("DisTance", Math.round(distanceKm(lng, lat, s.lng, s.lat) * 100) / 100.0);
        return m;
    }

    private static double coordinate(Call c, String name, double fallback) {
        double value = c.number(name, 0);
        // A value under 3 in size counts as missing and takes the fallback. This includes the 0
        // given when the parameter is absent.
        return Math.abs(value) < 3.0 ? fallback : value;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }
}
