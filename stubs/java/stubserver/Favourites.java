package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Followed products (favourites): the list, follow and unfollow one or several; frequent buys from the member's orders. */
final class Favourites {
    private Favourites() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/memberfollowproductpagelistget", Favourites::list);
        routes.put("member/productregularpurchaselist", Favourites::regular);
        routes.put("member/memberfollowproductadd", Favourites::add);
        routes.put("member/memberfollowproductdelete", c -> remove(c, List.of(c.param("ProductID"))));
        routes.put("member/memberfollowproductbatchdelete", Favourites::batchDelete);
    }

    /** The member's followed product IDs, newest first. */
    static List<String> follows(State state, String memberId) {
        return state.follows.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    private static Object list(Call c) {
        State.Member member = c.requireMember();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : follows(c.state, member.id)) {
            State.Product p = c.state.products.get(id);
            if (p != null) list.add(Catalogue.product(c.state, p, member.lastStore));
        }
        int size = Math.max(1, c.intParam("PageSize", 20)), page = Math.max(1, c.intParam("PageIndex", 1));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ProductList", list.stream().skip((long) (page - 1) * size).limit(size).toList());
        result.put("TotalCount", list.size());
        return result;
    }

    private static Object add(Call c) {
        State.Member member = c.requireMember();
        String id = c.param("ProductID");
        if (!c.state.products.containsKey(id)) throw new BackendServer.Failure("商品不存在");
        List<String> follows = follows(c.state, member.id);
        if (!follows.contains(id)) follows.add(0, id);
        return "";
    }

    private static Object batchDelete(Call c) {
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement e : BackendServer.GSON.fromJson(c.param("ProductIDs"), JsonArray.class)) ids.add(e.getAsString());
        } catch (RuntimeException e) {
            throw new BackendServer.Failure("请选择要删除的商品");
        }
        if (ids.isEmpty()) throw new BackendServer.Failure("请选择要删除的商品");
        return remove(c, ids);
    }

    private static Object remove(Call c, List<String> ids) {
        State.Member member = c.requireMember();
        follows(c.state, member.id).removeAll(ids);
        return "";
    }

    /** Products of the member's orders, most often bought first; each bought in two orders or more. */
    private static Object regular(Call c) {
        State.Member member = c.requireMember();
        String memberId = member.id;
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (State.Order o : c.state.orders) {
            if (!o.memberId.equals(memberId)) continue;
            for (JsonElement e : OrderViews.lines(OrderViews.fill(c.state, o.model))) {
                JsonObject line = e.getAsJsonObject();
                if (line.has("ProductID")) counts.merge(line.get("ProductID").getAsString(), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        counts.entrySet().stream().filter(e -> e.getValue() >= 2 && c.state.products.containsKey(e.getKey()))
                .sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> list.add(Catalogue.product(c.state, c.state.products.get(e.getKey()), member.lastStore)));
        return Map.of("ModelList", list);
    }
}
