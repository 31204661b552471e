/*
 * Handles returns against orders kept as JSON models in State.orders, allowed only once an order
 * is paid and in state O or R. A line can still return Qty minus BackQty minus PreBackQty, never
 * below 0. Applying adds the requested quantity to PreBackQty and appends one record per chosen
 * line to the order's OrderBackProductList, with BackMoney as quantity times MemberPrice rounded
 * to cents (3 × 4.99 gives 14.97). A whole-order application takes each line's full remaining
 * quantity and skips lines with none. Cancelling accepts only a record still in state N and not
 * deleted, sets DelFlag to Y and subtracts its Qty from PreBackQty again. Listing gathers the
 * member's records from all orders, sorts them by ID in descending order and pages them, with
 * pageNo counted from 1.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * After-sales (returns): what an order's lines can still return, applying for one line or the whole order, the
 * member's applications and cancelling one. An application is kept in its order's model, under
 * OrderBackProductList, one per line (OrderModel-shaped: ProductName, Price, Qty, BackMoney, BackProductState ...);
 * the line's PreBackQty holds what is applied for and not yet settled.
 */
final class AfterSales {
    private static final List<String> PICKUP_TIMES = List.of("09:00-12:00", "14:00-18:00");

    private AfterSales() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("order/ordercanbacklistgetfromorderid", AfterSales::canBack);
        routes.put("order/orderbackproductadd", c -> apply(c, false));
        routes.put("order/orderbackproductaddbyorder", c -> apply(c, true));
        routes.put("order/orderbackproductgetfrommemberid", AfterSales::list);
        routes.put("order/orderbackproductgetfromid", c -> find(c, c.param("ID")));
        routes.put("order/orderbackproductdel", AfterSales::cancel);
    }

    /**
     * OrderId, OrderDetailId (one line, else all): the lines with CanBackQty, the return ways (S to the store,
     * R picked up at a delivery address), the results (T refund, H exchange) and the pick-up times of the next days.
     */
    private static Object canBack(Call c) {
        JsonObject m = returnable(c, c.param("OrderId"));
        List<JsonObject> detail = new ArrayList<>();
        for (JsonElement e : OrderViews.lines(m)) {
            JsonObject line = e.getAsJsonObject();
            if (!c.param("OrderDetailId").isEmpty() && !c.param("OrderDetailId").equals(OrderViews.str(line, "OrderDetailID"))) continue;
            line.addProperty("CanBackQty", canBackQty(line));
            detail.add(line);
        }
        if (detail.isEmpty()) throw new BackendServer.Failure("订单商品不存在");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ID", OrderViews.str(m, "ID"));
        result.put("BackProductType", "R".equals(OrderViews.str(m, "ReceiverType")) ? List.of("R", "S") : List.of("S"));
        result.put("BackResultType", List.of("T", "H"));
        result.put("Detail", detail);
        List<Map<String, Object>> times = new ArrayList<>();
        for (int day = 1; day <= 3; day++) {
            times.add(Map.of("Day", LocalDate.now().plusDays(day) + " 00:00:00", "Time", PICKUP_TIMES));
        }
        result.put("GoToBackTime", times);
        for (String key : List.of("OrderMasterLinkTel", "OrderMasterSupplierAddr", "OrderMasterSupplierDisplayName", "ReceiveAddr", "ReceiveMan", "ReceiveMobile")) {
            result.put(key, OrderViews.str(m, key));
        }
        return result;
    }

    /**
     * OrderID, BackCauseType, MemberRemark, OrderBackImageList (JSON array of URLs), BackProductType, BackResultType,
     * GoToBackDay and GoToBackTime for a pick-up, and for one line OrderDetailID and Qty.
     */
    private static Object apply(Call c, boolean wholeOrder) {
        JsonObject m = returnable(c, c.param("OrderID"));
        if (c.param("BackCauseType").isEmpty()) throw new BackendServer.Failure("请选择退货原因");
        if (!List.of("R", "S").contains(c.param("BackProductType"))) throw new BackendServer.Failure("请选择退货方式");
        if (!List.of("T", "H").contains(c.param("BackResultType"))) throw new BackendServer.Failure("请选择售后类型");
        if ("R".equals(c.param("BackProductType")) && (c.param("GoToBackDay").isEmpty() || !PICKUP_TIMES.contains(c.param("GoToBackTime")))) {
            throw new BackendServer.Failure("请选择取件时间");
        }
        JsonArray images = new JsonArray();
        if (!c.param("OrderBackImageList").isEmpty()) {
            JsonArray urls = BackendServer.GSON.fromJson(c.param("OrderBackImageList"), JsonArray.class);
            for (int i = 0; i < urls.size(); i++) {
                JsonObject image = new JsonObject();
                image.addProperty("ImageURL", urls.get(i).getAsString());
                image.addProperty("ImageIndex", i);
                images.add(image);
            }
        }
        List<JsonObject> picked = new ArrayList<>();
        List<Double> qtys = new ArrayList<>();
        for (JsonElement e : OrderViews.lines(m)) {
            JsonObject line = e.getAsJsonObject();
            double can = canBackQty(line);
            if (wholeOrder) {
                if (can <= 0) continue;
                picked.add(line);
                qtys.add(can);
            } else if (OrderViews.str(line, "OrderDetailID").equals(c.param("OrderDetailID"))) {
                double qty = c.number("Qty", 0);
                if (qty <= 0) throw new BackendServer.Failure("请输入退货数量");
                if (qty > can) throw new BackendServer.Failure("退货数量不能超过可退数量" + (int) can);
                picked.add(line);
                qtys.add(qty);
            }
        }
        if (picked.isEmpty()) throw new BackendServer.Failure("没有可退的商品");
        if (!m.has("OrderBackProductList")) m.add("OrderBackProductList", new JsonArray());
        for (int i = 0; i < picked.size(); i++) {
            JsonObject line = picked.get(i);
            double qty = qtys.get(i), price = line.get("MemberPrice").getAsDouble();
            line.addProperty("PreBackQty", (line.has("PreBackQty") ? line.get("PreBackQty").getAsDouble() : 0) + qty);
            JsonObject back = new JsonObject();
            back.addProperty("ID", c.state.nextId("TH"));
            back.addProperty("OrderID", OrderViews.str(m, "ID"));
            back.addProperty("OrderDetailID", OrderViews.str(line, "OrderDetailID"));
            back.addProperty("ProductID", OrderViews.str(line, "ProductID"));
            back.addProperty("ProductName", OrderViews.str(line, "ProductName"));
            back.addProperty("ProductImageURL", OrderViews.str(line, "ProductImageURL"));
            back.addProperty("OrderBackProductImageURL", OrderViews.str(line, "ProductImageURL"));
            back.addProperty("Price", String.valueOf(price));
            back.addProperty("Qty", qty);
            back.addProperty("BackMoney", String.valueOf(Math.round(qty * price * 100) / 100.0));
            back.addProperty("BackProductState", "N");
            back.addProperty("DelFlag", "N");
            back.addProperty("BackCauseType", c.intParam("BackCauseType", 0));
            back.addProperty("MemberRemark", c.param("MemberRemark"));
            back.addProperty("BackProductType", c.param("BackProductType"));
            back.addProperty("BackResultType", c.param("BackResultType"));
            back.addProperty("GoToBackDay", c.param("GoToBackDay"));
            back.addProperty("GoToBackTime", c.param("GoToBackTime"));
            back.add("BackImageList", images.deepCopy());
            back.addProperty("CreateTime", State.TIME.format(LocalDateTime.now()));
            back.addProperty("OrderBackProductSupplierDisplayName", OrderViews.str(m, "OrderMasterSupplierDisplayName"));
            back.addProperty("OrderBackProductSupplierAddr", OrderViews.str(m, "OrderMasterSupplierAddr"));
            back.addProperty("OrderBackProductLinkTel", OrderViews.str(m, "OrderMasterLinkTel"));
            back.addProperty("ReceiveMan", OrderViews.str(m, "ReceiveMan"));
            back.addProperty("ReceiveMobile", OrderViews.str(m, "ReceiveMobile"));
            back.addProperty("ReceiveAddr", OrderViews.str(m, "ReceiveAddr"));
            m.getAsJsonArray("OrderBackProductList").add(back);
        }
        return "";
    }

    /** pageNo, pageSize, OrderID (one order's, else all). Result {OrderBankProductList}, newest first. */
    private static Object list(Call c) {
        State.Member member = c.requireMember();
        List<JsonObject> all = new ArrayList<>();
        for (State.Order o : c.state.orders) {
            if (!o.memberId.equals(member.id) || !o.model.has("OrderBackProductList")) continue;
            if (!c.param("OrderID").isEmpty() && !c.param("OrderID").equals(OrderViews.str(o.model, "ID"))) continue;
            o.model.getAsJsonArray("OrderBackProductList").forEach(e -> all.add(e.getAsJsonObject()));
        }
        all.sort((a, b) -> OrderViews.str(b, "ID").compareTo(OrderViews.str(a, "ID")));
        int size = Math.max(1, c.intParam("pageSize", 20));
        int from = Math.max(0, (c.intParam("pageNo", 1) - 1) * size);
        return Map.of("OrderBankProductList", from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size)));
    }

    /** ID: an application not yet reviewed (state N) is withdrawn; its quantity can be applied for again. */
    private static Object cancel(Call c) {
        JsonObject back = find(c, c.param("ID"));
        if ("Y".equals(OrderViews.str(back, "DelFlag")) || !"N".equals(OrderViews.str(back, "BackProductState"))) {
            throw new BackendServer.Failure("该售后申请已处理，不能取消");
        }
        back.addProperty("DelFlag", "Y");
        JsonObject m = OrderViews.find(c, OrderViews.str(back, "OrderID")).model;
        for (JsonElement e : OrderViews.lines(m)) {
            JsonObject line = e.getAsJsonObject();
            if (OrderViews.str(line, "OrderDetailID").equals(OrderViews.str(back, "OrderDetailID"))) {
                line.addProperty("PreBackQty", Math.max(0, line.get("PreBackQty").getAsDouble() - back.get("Qty").getAsDouble()));
            }
        }
        return "";
    }

    /** The member's application of that ID. */
    private static JsonObject find(Call c, String id) {
        State.Member member = c.requireMember();
        for (State.Order o : c.state.orders) {
            if (!o.memberId.equals(member.id) || !o.model.has("OrderBackProductList")) continue;
            for (JsonElement e : o.model.getAsJsonArray("OrderBackProductList")) {
                if (id.equals(OrderViews.str(e.getAsJsonObject(), "ID"))) return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Failure("售后申请不存在");
    }

    /** The order, once paid and delivered or received (state O or R). */
    private static JsonObject returnable(Call c, String orderId) {
        JsonObject m = OrderViews.fill(c.state, OrderViews.find(c, orderId).model);
        if (!OrderViews.paid(m) || !List.of("O", "R").contains(OrderViews.str(m, "OrderState"))) {
            throw new BackendServer.Failure("订单当前状态不能申请售后");
        }
        return m;
    }

    private static double canBackQty(JsonObject line) {
        double back = line.has("BackQty") ? line.get("BackQty").getAsDouble() : 0;
        double pre = line.has("PreBackQty") ? line.get("PreBackQty").getAsDouble() : 0;
        return Math.max(0, line.get("Qty").getAsDouble() - back - pre);
    }
}
