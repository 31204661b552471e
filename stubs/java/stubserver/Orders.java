package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Checkout: the order confirmation for the selected cart lines (prices, promotions, the member's
 * addresses, delivery times, usable coupons, gift cards and points), the amount calculations, and
 * saving the orders (one per store, under one OrderPayID) into State.orders.
 */
final class Orders {
    /** Points per yuan when points pay part of an order. */
    static final int POINTS_PER_YUAN = 100;

    private Orders() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("order/orderget", c -> confirm(c, addresses(c, routes)));
        routes.put("order/membergifttokencanusecalc", Orders::usableCoupons);
        routes.put("order/orderuseamountcalc", Orders::amounts);
        routes.put("order/ordersave", c -> save(c, addresses(c, routes)));
    }

    /** The member's addresses, as the address book's own list call gives them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> addresses(Call c, Map<String, BackendServer.Handler> routes) {
        c.requireMember();
        Object list = routes.get("member/memberreceiveaddrget").handle(new Call(c.state, c.path, c.token, new TreeMap<>()));
        return (List<Map<String, Object>>) list;
    }

    /** The member's cart lines named in CartIDS ("a|b"). */
    private static List<State.CartLine> lines(Call c, State.Member member, String ids) {
        List<String> wanted = List.of(ids.split("\\|"));
        List<State.CartLine> list = Catalogue.filter(Carts.lines(c.state, member), l -> wanted.contains(l.id));
        if (list.isEmpty()) throw new BackendServer.Failure("购物车中没有要结算的商品");
        return list;
    }

    /** The lines by store, in cart order. */
    private static Map<String, List<State.CartLine>> byStore(List<State.CartLine> lines) {
        Map<String, List<State.CartLine>> map = new LinkedHashMap<>();
        for (State.CartLine l : lines) map.computeIfAbsent(l.storeId, k -> new ArrayList<>()).add(l);
        return map;
    }

    static double goods(State state, List<State.CartLine> lines) {
        double total = 0;
        for (State.CartLine l : lines) total += Catalogue.price(state.products.get(l.productId)) * l.qty;
        return GiftCards.round(total);
    }

    /** Full-reduction promotions (over/minus) met by the lines. */
    static double discount(State state, List<State.CartLine> lines) {
        Map<State.Promotion, Double> totals = new LinkedHashMap<>();
        for (State.CartLine l : lines) {
            State.Product p = state.products.get(l.productId);
            if (p.promotion != null && p.promotion.over > 0) totals.merge(p.promotion, Catalogue.price(p) * l.qty, Double::sum);
        }
        double discount = 0;
        for (Map.Entry<State.Promotion, Double> e : totals.entrySet()) if (e.getValue() >= e.getKey().over) discount += e.getKey().minus;
        return discount;
    }

    /** The member's coupons that are unused and not expired. */
    static List<Coupons.Held> heldCoupons(State state, State.Member member) {
        LocalDateTime now = LocalDateTime.now();
        return Catalogue.filter(state.heldCoupons, h -> h.memberId.equals(member.id) && !h.used && h.end.isAfter(now));
    }

    /** The held coupons named in a JSON array or a "a|b" list. */
    static List<Coupons.Held> chosenCoupons(State state, State.Member member, String ids) {
        List<String> wanted = new ArrayList<>();
        if (ids.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(ids).getAsJsonArray()) wanted.add(e.getAsString());
        } else if (!ids.isEmpty()) {
            wanted.addAll(List.of(ids.split("\\|")));
        }
        return Catalogue.filter(heldCoupons(state, member), h -> wanted.contains(h.id));
    }

    private static Map<String, Object> coupon(Coupons.Held h) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", h.id);
        m.put("GiftTokenName", h.coupon.name);
        m.put("MemberID", h.memberId);
        m.put("Amount", h.coupon.amount);
        m.put("UseAmount", h.coupon.over);
        m.put("Balance", h.coupon.amount);
        m.put("UseRange", h.coupon.range);
        m.put("BeginTime", h.claimed.format(State.TIME));
        m.put("EndTime", h.end.format(State.TIME));
        m.put("UseFlag", "N");
        m.put("IsUseOne", "N");
        return m;
    }

    /** Coupons that can go with the chosen ones: each needs its own threshold within the goods total. */
    private static List<Map<String, Object>> usable(State state, State.Member member, double total, List<Coupons.Held> chosen) {
        double room = total - chosen.stream().mapToDouble(h -> h.coupon.over).sum();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupons.Held h : heldCoupons(state, member)) {
            if (chosen.contains(h) || h.coupon.over <= room && h.coupon.over <= total) list.add(coupon(h));
        }
        return list;
    }

    private static List<Map<String, Object>> cardAmounts(State state, State.Member member) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String type : List.of("1", "2")) {
            double balance = GiftCards.balance(state, member, type);
            if (balance > 0) list.add(Map.of("GiftCardType", type, "Amount", balance));
        }
        return list;
    }

    /** The gift card types a GiftCardType value names: "[1]", "[2]", "[1,2]" or "". */
    static List<String> cardTypes(String value) {
        List<String> types = new ArrayList<>();
        for (String t : value.replaceAll("[\\[\\]\" ]", "").split(",")) if (!t.isEmpty()) types.add(t);
        return types;
    }

    static double points(State state, State.Member member) {
        JsonObject figures = state.memberFigures.get(member.id);
        return figures != null && figures.has("MemberPoint") ? figures.get("MemberPoint").getAsDouble() : 0;
    }

    /**
     * What the member's assets cover of [due], in order: gift cards of the given types, then points.
     * Result: per card type the amount, the points' money, and what is left.
     */
    private static Map<String, Object> cover(State state, State.Member member, double due, List<String> types, boolean usePoints) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (String type : types) {
            double part = GiftCards.round(Math.min(GiftCards.balance(state, member, type), due));
            if (part <= 0) continue;
            cards.add(Map.of("GiftCardType", type, "Amount", part));
            due = GiftCards.round(due - part);
        }
        double pointMoney = usePoints ? GiftCards.round(Math.min(Math.floor(points(state, member)) / POINTS_PER_YUAN, due)) : 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("GiftCardTypeAmount", cards);
        m.put("GiftCard", GiftCards.round(cards.stream().mapToDouble(x -> (Double) x.get("Amount")).sum()));
        m.put("Point", pointMoney);
        m.put("UnReceived", GiftCards.round(due - pointMoney));
        return m;
    }

    /** OrderGet: CartIDS, MemberReceiveAddrID, IsUsedGiftCard, IsUsedPoint, GiftTokenID, GiftCardType. */
    private static Object confirm(Call c, List<Map<String, Object>> addresses) {
        State state = c.state;
        State.Member member = c.requireMember();
        List<State.CartLine> lines = lines(c, member, c.param("CartIDS"));
        List<Map<String, Object>> suppliers = new ArrayList<>();
        byStore(lines).forEach((storeId, storeLines) -> {
            State.Store store = state.storeOrDefault(storeId);
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("SupplierName", store.name);
            s.put("SupplierDisplayName", store.name);
            s.put("MainSupplierID", store.id);
            s.put("SupplierAddr", store.addr);
            s.put("SupplierType", store.type);
            s.put("DeliveryInfo", store.delivery);
            s.put("ProductPrice", goods(state, storeLines));
            s.put("SendFee", 0);
            s.put("CartList", lineJson(state, storeLines));
            suppliers.add(s);
        });
        double goods = goods(state, lines), discount = discount(state, lines);
        List<Coupons.Held> chosen = chosenCoupons(state, member, c.param("GiftTokenID"));
        double due = Math.max(0, GiftCards.round(goods - discount - chosen.stream().mapToDouble(h -> h.coupon.amount).sum()));
        Map<String, Object> covered = cover(state, member, due, "Y".equals(c.param("IsUsedGiftCard")) ? cardTypes(c.param("GiftCardType")) : List.of(),
                "Y".equals(c.param("IsUsedPoint")));

        String chosenId = c.param("MemberReceiveAddrID");
        List<Map<String, Object>> addrs = new ArrayList<>();
        boolean[] picked = new boolean[2];
        for (Map<String, Object> a : addresses) {
            Map<String, Object> m = new LinkedHashMap<>(a);
            int kind = "Z".equals(a.get("ReceiveType")) ? 1 : 0;
            boolean select = chosenId.isEmpty() ? !picked[kind] : chosenId.equals(a.get("ID"));
            picked[kind] |= select;
            m.put("IsAvailable", "Y");
            m.put("IsCustomerSelect", select ? "Y" : "N");
            addrs.add(m);
        }

        List<Map<String, Object>> times = new ArrayList<>();
        LocalDate today = LocalDate.now();
        String[] names = {"今天", "明天", "后天"};
        for (int i = 0; i < names.length; i++) {
            times.add(Map.of("Day", today.plusDays(i).toString(), "DayStr", names[i], "TimeStr", List.of("09:00-12:00", "14:00-18:00")));
        }

        Map<String, Object> r = new LinkedHashMap<>();
        r.put("SupplierCart", suppliers);
        r.put("GiftTokenList", usable(state, member, goods - discount, List.of()));
        r.put("MemberReceiveAddr", addrs);
        r.put("MemberInvoice", List.of());
        r.put("PlanDeliverTime", times);
        r.put("OtherSystemAmount", List.of());
        r.put("GiftCardTypeAmount", cardAmounts(state, member));
        r.put("MemberPoint", points(state, member));
        r.put("MemberCardAmount", GiftCards.balance(state, member, ""));
        r.put("IsMustLinkPay", "Y");
        r.put("IsMustIDCard", "N");
        r.put("IsSupportPickedUp", "Y");
        r.put("UnReceived", covered.get("UnReceived"));
        r.put("SendFee", 0);
        r.put("ProductAmount", goods);
        r.put("DiscountMoney", discount);
        r.put("OrderPayID", "");
        return r;
    }

    private static List<Map<String, Object>> lineJson(State state, List<State.CartLine> lines) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.CartLine l : lines) {
            State.Product p = state.products.get(l.productId);
            Map<String, Object> m = Catalogue.product(state, p, l.storeId);
            m.put("ID", l.id);
            m.put("Qty", l.qty);
            m.put("Price", Catalogue.price(p));
            m.put("TotalPrice", GiftCards.round(Catalogue.price(p) * l.qty));
            m.put("IsUseGiftToken", "Y");
            list.add(m);
        }
        return list;
    }

    /** MemberGiftTokenCanUseCalc: GiftTokenIds (chosen, JSON array), MemberCartList [{ProductID, MemberPrice, Qty, IsUseGiftToken}]. */
    private static Object usableCoupons(Call c) {
        State state = c.state;
        State.Member member = c.requireMember();
        double total = 0;
        String cart = c.param("MemberCartList");
        if (cart.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(cart).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("IsUseGiftToken") && "N".equals(o.get("IsUseGiftToken").getAsString())) continue;
                total += o.get("MemberPrice").getAsDouble() * o.get("Qty").getAsDouble();
            }
        }
        List<Coupons.Held> chosen = chosenCoupons(state, member, c.param("GiftTokenIds"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("GiftTokenList", usable(state, member, GiftCards.round(total), chosen));
        r.put("GiftCardTypeAmount", cardAmounts(state, member));
        r.put("UnReceived", Math.max(0, GiftCards.round(total - chosen.stream().mapToDouble(h -> h.coupon.amount).sum())));
        return r;
    }

    /** OrderUseAmountCalc: CartIDs, GiftTokenID ("a|b"), GiftCard / Point ("0" when not used), GiftCardType. */
    private static Object amounts(Call c) {
        State state = c.state;
        State.Member member = c.requireMember();
        List<State.CartLine> lines = lines(c, member, c.param("CartIDs"));
        List<Coupons.Held> chosen = chosenCoupons(state, member, c.param("GiftTokenID"));
        double due = Math.max(0, GiftCards.round(goods(state, lines) - discount(state, lines) - chosen.stream().mapToDouble(h -> h.coupon.amount).sum()));
        Map<String, Object> r = cover(state, member, due, c.number("GiftCard", 0) > 0 ? cardTypes(c.param("GiftCardType")) : List.of(), c.number("Point", 0) > 0);
        r.put("MOtherSystemPay", "[]");
        return r;
    }

    /**
     * OrderSave: one order per store under a new OrderPayID; coupons, gift cards and points are
     * taken, stock goes down, and the ordered lines leave the cart. Result {OrderPayID, OrderIDs}.
     */
    private static Object save(Call c, List<Map<String, Object>> addresses) {
        State state = c.state;
        State.Member member = c.requireMember();
        Map<String, Object> address = addresses.stream().filter(a -> a.get("ID").equals(c.param("MemberReceiveAddrID"))).findFirst()
                .orElseThrow(() -> new BackendServer.Failure("请选择收货地址"));
        List<State.CartLine> lines = lines(c, member, c.param("CartIDS"));
        for (State.CartLine l : lines) {
            State.Product p = state.products.get(l.productId);
            if (!"Y".equals(p.sell) || l.qty > p.stock) throw new BackendServer.Failure(p.name + " 库存不足");
        }
        List<Coupons.Held> coupons = chosenCoupons(state, member, c.param("GiftTokenIDs"));
        double couponLeft = coupons.stream().mapToDouble(h -> h.coupon.amount).sum();
        double pointsLeft = "Y".equals(c.param("UseMemberPoint")) ? Math.floor(points(state, member)) : 0;
        List<String> cardTypes = "Y".equals(c.param("UseGiftCard")) ? cardTypes(c.param("GiftcardType")) : List.of();
        String payId = state.nextId("OP");
        String now = LocalDateTime.now().withNano(0).format(State.TIME);
        List<String> orderIds = new ArrayList<>();
        for (Map.Entry<String, List<State.CartLine>> e : byStore(lines).entrySet()) {
            State.Store store = state.storeOrDefault(e.getKey());
            String orderId = state.nextId("OR");
            double goods = goods(state, e.getValue()), discount = discount(state, e.getValue());
            double due = Math.max(0, GiftCards.round(goods - discount));
            double couponUsed = GiftCards.round(Math.min(couponLeft, due));
            couponLeft -= couponUsed;
            due = GiftCards.round(due - couponUsed);
            double cardUsed = 0;
            for (String type : cardTypes) cardUsed += GiftCards.pay(state, member, type, due - cardUsed, orderId);
            due = GiftCards.round(due - cardUsed);
            double pointMoney = GiftCards.round(Math.min(pointsLeft / POINTS_PER_YUAN, due));
            pointsLeft -= pointMoney * POINTS_PER_YUAN;
            due = GiftCards.round(due - pointMoney);

            JsonObject m = new JsonObject();
            m.addProperty("ID", orderId);
            m.addProperty("OrderID", orderId);
            m.addProperty("OrderPayID", payId);
            m.addProperty("MemberID", member.id);
            m.addProperty("OrderState", due > 0 ? "N" : "A");
            m.addProperty("IfPay", due > 0 ? "N" : "Y");
            m.addProperty("IsLinkPay", "Y");
            m.addProperty("DelFlag", "N");
            m.addProperty("ReceiverType", "Z".equals(address.get("ReceiveType")) ? "Z" : "R");
            m.addProperty("ReceiveMan", String.valueOf(address.get("ReceiveMan")));
            m.addProperty("ReceiveMobile", String.valueOf(address.get("ReceiveMobile")));
            m.addProperty("ReceiveAddr", address.get("MapAddr") + "" + address.get("ReceiveAddr"));
            m.addProperty("ReceiveAreaID", String.valueOf(address.get("ReceiveAreaID")));
            m.addProperty("SupplierName", store.name);
            m.addProperty("SupplierDisplayName", store.name);
            m.addProperty("MainSupplierID", store.id);
            m.addProperty("SupplierAddr", store.addr);
            m.addProperty("SupplierType", store.type);
            m.addProperty("ProductPrice", goods);
            m.addProperty("SupplierProductAmount", goods);
            m.addProperty("SendFee", 0);
            m.addProperty("DiscountMoney", discount);
            m.addProperty("GiftTokenAmount", couponUsed);
            m.addProperty("GiftCardAmount", GiftCards.round(cardUsed));
            m.addProperty("PointMoney", pointMoney);
            m.addProperty("PayMoney", due);
            m.addProperty("UnReceived", due);
            m.addProperty("MemberRemark", c.param("OrderRemark"));
            m.addProperty("PlanReceiveTime", c.param("PlanReceiveTime"));
            m.addProperty("InvoiceID", c.param("InvoiceID"));
            m.addProperty("InvoiceType", Invoices.orderType(state, member, c.param("InvoiceID")));
            m.addProperty("CreateTime", now);
            if (due <= 0) m.addProperty("PayTime", now);
            else m.addProperty("RemainingTime", String.valueOf(Payments.PAY_MINUTES * 60));
            m.addProperty("OrderMasterQty", e.getValue().stream().mapToInt(l -> l.qty).sum());
            m.addProperty("DetailCount", e.getValue().size());
            JsonArray products = new JsonArray();
            for (Map<String, Object> p : lineJson(state, e.getValue())) {
                p.put("OrderDetailID", state.nextId("OD"));
                products.add(BackendServer.GSON.toJsonTree(p));
            }
            m.add("ProductList", products);
            State.Order order = new State.Order();
            order.memberId = member.id;
            order.model = m;
            state.orders.add(order);
            orderIds.add(orderId);
        }
        for (Coupons.Held h : coupons) h.used = true;
        JsonObject figures = state.memberFigures.computeIfAbsent(member.id, k -> new JsonObject());
        double points = points(state, member);
        if ("Y".equals(c.param("UseMemberPoint"))) figures.addProperty("MemberPoint", points - (Math.floor(points) - pointsLeft));
        for (State.CartLine l : lines) {
            State.Product p = state.products.get(l.productId);
            p.stock -= l.qty;
            p.sales += l.qty;
        }
        state.cart.removeAll(lines);
        BackendServer.log(member.id + " saved " + orderIds + " under " + payId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("OrderPayID", payId);
        r.put("OrderIDs", orderIds);
        return r;
    }
}
