/*
 * Keeps cart lines in State.cart, each tied to a member, a product and a store, with the posted
 * ProductQty rounded to a whole number. update finds a line by CardID or, when no CardID is given,
 * by product, then adds to or sets its quantity, refusing a target below 0 or above stock; a new
 * line goes to the member's last chosen store, and a target of 0 removes the line. list groups the
 * member's lines by store in cart order and adds one message per distinct promotion. For a
 * spend-over promotion, that message compares the threshold with the selected lines of that
 * promotion in that store: a threshold of 50 with 37.5 selected and a discount of 10 gives
 * 还差12.5元可减10元.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The member's cart: adding and setting quantities, the item count and the cart grouped by store. */
final class Carts {
    private Carts() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("order/membercartupdate", Carts::update);
        routes.put("order/membercartqtyget", c -> String.valueOf(lines(c.state, c.requireMember()).stream().mapToInt(l -> l.qty).sum()));
        routes.put("order/membercartlistget", Carts::list);
        routes.put("order/membercartlistupdate", Carts::listUpdate);
        routes.put("order/membercartdel", Carts::delete);
    }

    /**
     * ProductID, ProductQty, AddProductType (1: add ProductQty to the line, 2: set the line to
     * ProductQty), CardID (the cart line, for 2). A line goes to the member's last chosen store;
     * quantity 0 removes it. Result {AllCartQty, ThisProductQty, PageID, PromotionMsgList}.
     */
    private static Object update(Call c) {
        State state = c.state;
        State.Member member = c.requireMember();
        State.Product product = state.products.get(c.param("ProductID"));
        State.CartLine line = null;
        for (State.CartLine l : lines(state, member)) {
            if (l.id.equals(c.param("CardID")) || product != null && l.productId.equals(product.id) && c.param("CardID").isEmpty()) {
                line = l;
                break;
            }
        }
        if (product == null && line != null) product = state.products.get(line.productId);
        if (product == null) throw new BackendServer.Failure("商品不存在");
        if (!"Y".equals(product.sell)) throw new BackendServer.Failure("商品已下架");
        int qty;
        try {
            qty = (int) Math.round(Double.parseDouble(c.param("ProductQty")));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure("购买数量不正确");
        }
        int target = "1".equals(c.param("AddProductType")) ? (line == null ? 0 : line.qty) + qty : qty;
        if (target < 0) throw new BackendServer.Failure("购买数量不正确");
        if (target > product.stock) throw new BackendServer.Failure(product.stock > 0 ? "库存不足，最多可购买" + product.stock + product.unit : "商品已售罄");
        if (line == null && target > 0) {
            line = new State.CartLine(state.nextId("CT"), member.id, product.id, state.storeOrDefault(member.lastStore).id);
            state.cart.add(line);
        }
        if (line != null) {
            line.qty = target;
            if (target == 0) state.cart.remove(line);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("AllCartQty", String.valueOf(lines(state, member).stream().mapToInt(l -> l.qty).sum()));
        result.put("ThisProductQty", String.valueOf(target));
        result.put("PageID", "");
        result.put("PromotionMsgList", product.promotion == null ? List.of()
                : List.of(promotionMessage(state, member, product.promotion, line == null ? state.storeOrDefault(member.lastStore).id : line.storeId)));
        return result;
    }

    /**
     * CardID with ProductQty sets that line's quantity (0 leaves it as it is); SelectCartIDs ("a|b") are
     * the selected lines, all others unselected. Result: the cart as MemberCartListGet gives it.
     */
    private static Object listUpdate(Call c) {
        State.Member member = c.requireMember();
        if (!c.param("CardID").isEmpty() && !"0".equals(c.param("ProductQty"))) update(c);
        List<String> selected = List.of(c.param("SelectCartIDs").split("\\|"));
        for (State.CartLine l : lines(c.state, member)) l.selected = selected.contains(l.id);
        return list(c);
    }

    /** CartIDS ("a|b"): the member's lines to remove. */
    private static Object delete(Call c) {
        State.Member member = c.requireMember();
        List<String> ids = List.of(c.param("CartIDS").split("\\|"));
        c.state.cart.removeIf(l -> l.memberId.equals(member.id) && ids.contains(l.id));
        return "";
    }

    /** [CartModel {ID, SupplierName, MainSupplierID, SupplierType, IsSell, DeliveryInfo, CartIDs, PromotionMsgList, Detail}] per store. */
    private static Object list(Call c) {
        State state = c.state;
        State.Member member = c.requireMember();
        Map<String, List<State.CartLine>> byStore = new LinkedHashMap<>();
        for (State.CartLine l : lines(state, member)) byStore.computeIfAbsent(l.storeId, k -> new ArrayList<>()).add(l);
        List<Map<String, Object>> result = new ArrayList<>();
        byStore.forEach((storeId, storeLines) -> {
            State.Store store = state.storeOrDefault(storeId);
            List<Map<String, Object>> detail = new ArrayList<>();
            List<String> selected = new ArrayList<>();
            List<Map<String, Object>> messages = new ArrayList<>();
            for (State.CartLine l : storeLines) {
                State.Product p = state.products.get(l.productId);
                Map<String, Object> m = Catalogue.product(state, p, storeId);
                m.put("ID", l.id);
                m.put("Qty", l.qty);
                m.put("CartQty", l.qty);
                m.put("IsSelected", String.valueOf(l.selected));
                detail.add(m);
                if (l.selected) selected.add(l.id);
                if (p.promotion != null && messages.stream().noneMatch(x -> p.promotion.id.equals(x.get("ID")))) {
                    messages.add(promotionMessage(state, member, p.promotion, storeId));
                }
            }
            Map<String, Object> cart = new LinkedHashMap<>();
            cart.put("ID", store.id);
            cart.put("SupplierName", store.name);
            cart.put("MainSupplierID", store.id);
            cart.put("SupplierType", store.type);
            cart.put("IsSell", "Y");
            cart.put("DeliveryInfo", store.delivery);
            cart.put("CartIDs", BackendServer.GSON.toJson(selected));
            cart.put("PromotionMsgList", messages);
            cart.put("Detail", detail);
            result.add(cart);
        });
        return result;
    }

    static List<State.CartLine> lines(State state, State.Member member) {
        return Catalogue.filter(state.cart, l -> l.memberId.equals(member.id));
    }

    /** What a promotion means for the member's selected lines in that store, e.g. "还差12.5元可减10元". */
    private static Map<String, Object> promotionMessage(State state, State.Member member, State.Promotion pm, String storeId) {
        String info = pm.info;
        if (pm.over > 0) {
            double total = 0;
            for (State.CartLine l : lines(state, member)) {
                State.Product p = state.products.get(l.productId);
                if (l.selected && l.storeId.equals(storeId) && p.promotion == pm) total += Catalogue.price(p) * l.qty;
            }
            double missing = Math.round((pm.over - total) * 100) / 100.0;
            info = missing > 0 ? "还差" + Catalogue.amount(missing) + "元可减" + Catalogue.amount(pm.minus) + "元"
                    : "已满" + Catalogue.amount(pm.over) + "元，已减" + Catalogue.amount(pm.minus) + "元";
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", pm.id);
        m.put("PromotionType", pm.type);
        m.put("PromotionShortName", pm.name);
        m.put("PromotionInfo", info);
        return m;
    }
}
