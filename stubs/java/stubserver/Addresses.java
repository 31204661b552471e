/*
 * Serves the member's address endpoints from an in-memory list for each server State, kept in a
 * WeakHashMap so each State has its own list, while IDs come from one static counter shared by all
 * of them. Each handler first requires a logged-in member and sees only that member's entries.
 * lastUseSet marks one address as selected among that member's addresses of the same type.
 * lastUseCheck sorts the delivery addresses by distance from the given coordinates, with
 * unparsable coordinates sorted last, and returns the selected address alone when it lies within 3
 * km.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The member's receiving addresses: list by type (S delivery, Z pick-up), add, update, delete; the last-used delivery
 * address (IsCustomerSelect Y) and the check at start whether it is near the device.
 */
final class Addresses {
    /** Addresses per server state, kept beside it so that each server starts with none. */
    private static final Map<State, List<Map<String, Object>>> BOOKS = new WeakHashMap<>();
    private static int nextId = 1;
    /** Within this distance of the device the last-used address still holds. */
    private static final double NEAR_KM = 3.0;

    private Addresses() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/memberreceiveaddrget", Addresses::list);
        routes.put("member/memberreceiveaddradd", c -> save(c, null));
        routes.put("member/memberreceiveaddrupdate", c -> save(c, find(c, c.param("id"))));
        routes.put("member/memberreceiveaddrdel", Addresses::delete);
        routes.put("member/memberrecieveaddrlastusecheck", Addresses::lastUseCheck);
        routes.put("member/memberrecieveaddrlastuseset", Addresses::lastUseSet);
    }

    private static List<Map<String, Object>> book(State state) {
        synchronized (BOOKS) {
            return BOOKS.computeIfAbsent(state, s -> new ArrayList<>());
        }
    }

    private static Object list(Call c) {
        State.Member member = c.requireMember();
        String type = c.param("ReceiveType");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : book(c.state)) {
            if (a.get("MemberID").equals(member.id) && (type.isEmpty() || type.equals(a.get("ReceiveType")))) list.add(a);
        }
        return list;
    }

    private static Map<String, Object> find(Call c, String id) {
        State.Member member = c.requireMember();
        for (Map<String, Object> a : book(c.state)) {
            if (a.get("ID").equals(id) && a.get("MemberID").equals(member.id)) return a;
        }
        throw new BackendServer.Failure("地址不存在");
    }

    private static Object save(Call c, Map<String, Object> address) {
        State.Member member = c.requireMember();
        if (c.param("ReceiveMan").isEmpty() || c.param("ReceiveMobile").isEmpty()) throw new BackendServer.Failure("请填写联系人和电话");
        if (address == null) {
            address = new LinkedHashMap<>();
            address.put("ID", "AD" + (nextId++));
            address.put("MemberID", member.id);
            address.put("UseFlag", "Y");
            address.put("IsCustomerSelect", "N");
            book(c.state).add(address);
        }
        for (String name : new String[]{"ReceiveType", "ReceiveMan", "ReceiveAddr", "ReceiveMobile", "MapAddr", "MapAddrTitle", "AddrX", "AddrY", "ReceiveAreaID"}) {
            address.put(name, c.param(name));
        }
        return address.get("ID");
    }

    private static Object delete(Call c) {
        book(c.state).remove(find(c, c.param("ID")));
        return "";
    }

    /** AddrType 1: the last-used address is near the device; 2: it isn't (or none is), pick one of these; 0: none to pick. */
    private static Object lastUseCheck(Call c) {
        State.Member member = c.requireMember();
        double lng = c.number("Longitude", 0), lat = c.number("Latitude", 0);
        List<Map<String, Object>> delivery = new ArrayList<>();
        for (Map<String, Object> a : book(c.state)) {
            if (a.get("MemberID").equals(member.id) && "S".equals(a.get("ReceiveType"))) delivery.add(a);
        }
        delivery.sort(Comparator.comparingDouble(a -> distanceKm(a, lng, lat)));
        Map<String, Object> last = delivery.stream().filter(a -> "Y".equals(a.get("IsCustomerSelect"))).findFirst().orElse(null);
        Map<String, Object> result = new LinkedHashMap<>();
        if (last != null && distanceKm(last, lng, lat) <= NEAR_KM) {
            result.put("AddrType", 1);
            result.put("AddrList", List.of(last));
        } else {
            result.put("AddrType", delivery.isEmpty() ? 0 : 2);
            result.put("AddrList", delivery);
        }
        return result;
    }

    private static Object lastUseSet(Call c) {
        Map<String, Object> chosen = find(c, c.param("id"));
        for (Map<String, Object> a : book(c.state)) {
            if (a.get("MemberID").equals(chosen.get("MemberID")) && a.get("ReceiveType").equals(chosen.get("ReceiveType"))) {
                a.put("IsCustomerSelect", a == chosen ? "Y" : "N");
            }
        }
        return "";
    }

    private static double distanceKm(Map<String, Object> address, double lng, double lat) {
        try {
            return Stores.distanceKm(lng, lat, Double.parseDouble((String) address.get("AddrX")), Double.parseDouble((String) address.get("AddrY")));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
