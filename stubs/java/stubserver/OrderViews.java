package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.IdentityHashMap;

/**
 * The member's orders after checkout: the list by state tab (with the hidden ones), the detail, cancel, hide,
 * confirm receipt, buy again (the lines back into the cart) and the delivery tracking. Orders are State.orders,
 * OrderModel-shaped JSON; what an order leaves out (line names and prices, totals, the store's name and address)
 * is filled from the products and stores when it is read.
 */
final class OrderViews {
    /** When each unpaid order's time to pay runs out (RemainingTime is the seconds left when first read). */
    private static final Map<JsonObject, Long> PAY_DEADLINES = new IdentityHashMap<>();

    private OrderViews() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("order/ordermasterlistgetfrommemberid", OrderViews::list);
        routes.put("order/orderdetaillistgetfromorderid", OrderViews::detail);
        routes.put("order/orderdel", OrderViews::cancel);
        routes.put("order/orderhide", OrderViews::hide);
        routes.put("order/orderreceive", OrderViews::receive);
        routes.put("order/membercartaddbyorder", OrderViews::buyAgain);
        routes.put("order/orderlogisticsgetfromorderid", OrderViews::logistics);
    }

    /**
     * pageNo, pageSize, OrderState ("" all, W to pay, O paid and not yet received, R received) or IsHide=T (the
     * hidden ones); newest first. Result: the page as a bare list.
     */
    private static Object list(Call c) {
        State.Member member = c.requireMember();
        boolean hidden = "T".equals(c.param("IsHide"));
        String state = c.param("OrderState");
        List<JsonObject> all = new ArrayList<>();
        for (int i = c.state.orders.size() - 1; i >= 0; i--) {
            State.Order o = c.state.orders.get(i);
            if (!o.memberId.equals(member.id) || hidden != "T".equals(str(o.model, "IsHide"))) continue;
            JsonObject m = fill(c.state, o.model);
            boolean ok = switch (state) {
                case "W" -> !paid(m) && !"Y".equals(str(m, "DelFlag"));
                case "O" -> paid(m) && List.of("A", "O").contains(str(m, "OrderState")) && !"Y".equals(str(m, "DelFlag"));
                case "R" -> "R".equals(str(m, "OrderState"));
                default -> true;
            };
            if (ok) all.add(m);
        }
        int size = Math.max(1, c.intParam("pageSize", 20));
        int from = Math.max(0, (c.intParam("pageNo", 1) - 1) * size);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** OrderId. Result {OrderMasterList:[order], ORDetailList:[lines], RemainingTime}. */
    private static Object detail(Call c) {
        JsonObject m = fill(c.state, find(c, c.param("OrderId")).model);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("OrderMasterList", List.of(m));
        result.put("ORDetailList", m.get("ProductList"));
        result.put("RemainingTime", str(m, "RemainingTime"));
        return result;
    }

    /** ID: an unpaid order is called off (DelFlag Y); a paid one still being packed is cancelled (state C). */
    private static Object cancel(Call c) {
        JsonObject m = fill(c.state, find(c, c.param("ID")).model);
        if ("Y".equals(str(m, "DelFlag"))) throw new BackendServer.Failure("订单已取消");
        if (!paid(m)) {
            m.addProperty("DelFlag", "Y");
        } else if ("A".equals(str(m, "OrderState"))) {
            m.addProperty("OrderState", "C");
        } else {
            throw new BackendServer.Failure("订单当前状态不能取消");
        }
        m.remove("RemainingTime");
        return "";
    }

    /** ID, IsHide: T moves a finished order among the hidden ones, N brings it back, Y deletes it for good. */
    private static Object hide(Call c) {
        State.Order o = find(c, c.param("ID"));
        JsonObject m = o.model;
        if (!"Y".equals(str(m, "DelFlag")) && !List.of("R", "B", "C").contains(str(m, "OrderState"))) {
            throw new BackendServer.Failure("订单未完成，不能删除");
        }
        switch (c.param("IsHide")) {
            case "T" -> m.addProperty("IsHide", "T");
            case "N" -> m.remove("IsHide");
            case "Y" -> c.state.orders.remove(o);
            default -> throw new BackendServer.Failure("参数错误");
        }
        return "";
    }

    /** ID: a delivered order (state O) is received (state R) and waits for its review. */
    private static Object receive(Call c) {
        JsonObject m = find(c, c.param("ID")).model;
        if (!"O".equals(str(m, "OrderState")) || !paid(m)) throw new BackendServer.Failure("订单当前状态不能确认收货");
        m.addProperty("OrderState", "R");
        m.addProperty("ReturnTime", State.TIME.format(java.time.LocalDateTime.now()));
        m.addProperty("IsEvaluated", "N");
        return "";
    }

    /** OrderID: each line still on sale goes back into the member's cart at the order's store, up to the stock. */
    private static Object buyAgain(Call c) {
        State.Member member = c.requireMember();
        JsonObject m = fill(c.state, find(c, c.param("OrderID")).model);
        String store = c.state.storeOrDefault(str(m, "MainSupplierID")).id;
        int added = 0;
        for (JsonElement e : lines(m)) {
            JsonObject line = e.getAsJsonObject();
            State.Product p = c.state.products.get(str(line, "ProductID"));
            if (p == null || !"Y".equals(p.sell) || p.stock < 1) continue;
            State.CartLine cart = null;
            for (State.CartLine l : c.state.cart) {
                if (l.memberId.equals(member.id) && l.productId.equals(p.id) && l.storeId.equals(store)) cart = l;
            }
            if (cart == null) {
                cart = new State.CartLine(c.state.nextId("CT"), member.id, p.id, store);
                c.state.cart.add(cart);
            }
            cart.qty = Math.min(p.stock, cart.qty + (int) Math.round(line.get("Qty").getAsDouble()));
            cart.selected = true;
            added++;
        }
        if (added == 0) throw new BackendServer.Failure("订单商品均已售罄或下架");
        return "";
    }

    /**
     * OrderId. Result: ExpressName, ExpressNo, LogisticsList (the steps, newest first), OrderDetailList (the lines)
     * and, while the courier is on the way (state O), OperLocation {Lng, Lat} and OperDistance (metres to the receiver).
     */
    private static Object logistics(Call c) {
        JsonObject m = fill(c.state, find(c, c.param("OrderId")).model);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ExpressName", str(m, "ExpressName"));
        result.put("ExpressNo", str(m, "ExpressNo"));
        result.put("CreateTime", str(m, "CreateTime"));
        List<JsonElement> steps = new ArrayList<>();
        if (m.has("LogisticsList")) m.getAsJsonArray("LogisticsList").forEach(steps::add);
        java.util.Collections.reverse(steps);
        result.put("LogisticsList", steps);
        result.put("OrderDetailList", lines(m));
        if ("O".equals(str(m, "OrderState")) && m.has("OperLocation") && m.has("ReceiveLat")) {
            JsonObject at = m.getAsJsonObject("OperLocation");
            result.put("OperLocation", at);
            double km = distanceKm(at.get("Lat").getAsDouble(), at.get("Lng").getAsDouble(),
                    m.get("ReceiveLat").getAsDouble(), m.get("ReceiveLng").getAsDouble());
            result.put("OperDistance", Math.round(km * 1000));
        }
        return result;
    }

    /** The caller's order of that ID. */
    static State.Order find(Call c, String id) {
        State.Member member = c.requireMember();
        for (State.Order o : c.state.orders) {
            if (o.memberId.equals(member.id) && id.equals(str(o.model, "ID"))) return o;
        }
        throw new BackendServer.Failure("订单不存在");
    }

    /** Fills what the order leaves out from the products and its store, and counts down its time to pay. */
    static JsonObject fill(State state, JsonObject m) {
        double total = 0, qty = 0;
        JsonArray lines = lines(m);
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            State.Product p = state.products.get(str(line, "ProductID"));
            if (p != null) {
                putIfAbsent(line, "ProductName", p.name);
                putIfAbsent(line, "OrderDetailImageURL", state.img(p.img));
                putIfAbsent(line, "ProductImageURL", state.img(p.img));
                putIfAbsent(line, "UnitName", p.unit);
                if (!line.has("MemberPrice")) line.addProperty("MemberPrice", p.price);
            }
            putIfAbsent(line, "ID", str(m, "ID") + "-" + (i + 1));
            putIfAbsent(line, "OrderDetailID", str(line, "ID"));
            putIfAbsent(line, "OrderID", str(m, "ID"));
            double q = line.get("Qty").getAsDouble();
            total += q * (line.has("MemberPrice") ? line.get("MemberPrice").getAsDouble() : 0);
            qty += q;
        }
        total = Math.round(total * 100) / 100.0;
        if (!m.has("ProductPrice")) m.addProperty("ProductPrice", total);
        if (!m.has("DetailCount")) m.addProperty("DetailCount", String.valueOf((int) qty));
        if (!m.has("OrderMasterQty")) m.addProperty("OrderMasterQty", String.valueOf((int) qty));
        if (!m.has("PayMoney")) {
            double send = m.has("SendFee") ? m.get("SendFee").getAsDouble() : 0;
            double discount = m.has("DiscountMoney") ? m.get("DiscountMoney").getAsDouble() : 0;
            m.addProperty("PayMoney", Math.round((m.get("ProductPrice").getAsDouble() + send - discount) * 100) / 100.0);
        }
        State.Store store = state.store(str(m, "MainSupplierID"));
        if (store != null) {
            putIfAbsent(m, "SupplierName", store.name);
            putIfAbsent(m, "OrderMasterSupplierDisplayName", store.name);
            putIfAbsent(m, "OrderMasterSupplierAddr", store.addr);
        }
        if (!paid(m) && m.has("RemainingTime") && !"Y".equals(str(m, "DelFlag"))) {
            long now = System.currentTimeMillis();
            long end = PAY_DEADLINES.computeIfAbsent(m, k -> now + 1000L * Long.parseLong(str(m, "RemainingTime")));
            m.addProperty("RemainingTime", String.valueOf(Math.max(0, (end - now) / 1000)));
        }
        return m;
    }

    static boolean paid(JsonObject m) {
        return "Y".equals(str(m, "IfPay")) || "N".equals(str(m, "IsLinkPay"));
    }

    static JsonArray lines(JsonObject m) {
        if (!m.has("ProductList")) m.add("ProductList", new JsonArray());
        return m.getAsJsonArray("ProductList");
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void putIfAbsent(JsonObject o, String name, String value) {
        if (!o.has(name)) o.addProperty(name, value);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
