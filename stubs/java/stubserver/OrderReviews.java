package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reviews of received orders: the orders to review and reviewed, what a review asks (the lines with the product
 * review tags, the order's rating types with their tags), saving one and reading it back. The order keeps its
 * review (IsEvaluated, TxtContent, OrderContentDetail; each line its StarNum, TxtContent, ContentTagID, ImageList);
 * each line's review joins State.reviews, where the product's reviews are read.
 */
final class OrderReviews {
    /** The order's rating types and their tags: ID, name, then tag ID and name pairs. */
    private static final String[][] ORDER_TYPES = {
            {"1", "商品包装", "11", "包装完好", "12", "包装精美"},
            {"2", "送货速度", "21", "准时送达", "22", "送货很快"},
            {"3", "配送服务", "31", "态度热情", "32", "送货上门"},
    };

    private OrderReviews() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("order/ordermasterevaluatelistget", OrderReviews::list);
        routes.put("order/orderdetailwaitevaluateget", c -> form(c, false));
        routes.put("order/orderdetailevaluateinfoget", c -> form(c, true));
        routes.put("order/orderdetailevaluate", OrderReviews::evaluate);
    }

    /** IsEvaluated Y/N, PageIndex, PageSize: received orders, newest first. Result {ModelList, NoEvaluatedCount}. */
    private static Object list(Call c) {
        State.Member member = c.requireMember();
        boolean evaluated = "Y".equals(c.param("IsEvaluated"));
        List<JsonObject> all = new ArrayList<>();
        int waiting = 0;
        for (int i = c.state.orders.size() - 1; i >= 0; i--) {
            State.Order o = c.state.orders.get(i);
            if (!o.memberId.equals(member.id) || !"R".equals(OrderViews.str(o.model, "OrderState"))) continue;
            boolean done = "Y".equals(OrderViews.str(o.model, "IsEvaluated"));
            if (!done) waiting++;
            if (done == evaluated) all.add(OrderViews.fill(c.state, o.model));
        }
        int size = Math.max(1, c.intParam("PageSize", 10));
        int from = Math.max(0, (c.intParam("PageIndex", 1) - 1) * size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ModelList", from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size)));
        result.put("NoEvaluatedCount", waiting);
        return result;
    }

    /**
     * OrderID: the lines (DetailList, each with its product's review tags in listProperty) and the order's rating
     * types (OrderCountenType to fill in; ContentDetail, TxtContent and the lines' own ratings once reviewed).
     */
    private static Object form(Call c, boolean reviewed) {
        JsonObject m = OrderViews.fill(c.state, OrderViews.find(c, c.param("OrderID")).model);
        if (reviewed != "Y".equals(OrderViews.str(m, "IsEvaluated"))) {
            throw new BackendServer.Failure(reviewed ? "订单尚未评价" : "订单已评价");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : OrderViews.lines(m)) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.addProperty("ID", OrderViews.str(line, "OrderDetailID"));
            List<String> chosen = new ArrayList<>();
            if (line.has("ContentTagID")) line.getAsJsonArray("ContentTagID").forEach(t -> chosen.add(t.getAsString()));
            JsonArray tags = new JsonArray();
            c.state.reviewTags.forEach((id, name) -> {
                JsonObject tag = new JsonObject();
                tag.addProperty("ID", Long.parseLong(id));
                tag.addProperty("ProductContentTagName", name);
                tag.addProperty("state", chosen.contains(id) ? 1 : 0);
                tags.add(tag);
            });
            line.add("listProperty", tags);
            if (line.has("ImageList")) line.add("listPromotion", line.get("ImageList"));
            lines.add(line);
        }
        Map<String, JsonObject> given = new LinkedHashMap<>();
        if (m.has("OrderContentDetail")) {
            m.getAsJsonArray("OrderContentDetail").forEach(e -> given.put(OrderViews.str(e.getAsJsonObject(), "ContentTypeID"), e.getAsJsonObject()));
        }
        List<JsonObject> types = new ArrayList<>();
        for (String[] type : ORDER_TYPES) {
            JsonObject t = new JsonObject();
            t.addProperty("ID", Long.parseLong(type[0]));
            t.addProperty("OrderContentTypeName", type[1]);
            JsonObject mine = given.get(type[0]);
            if (mine != null) t.addProperty("StarNum", mine.get("StarNum").getAsFloat());
            List<String> chosen = mine == null ? List.of() : List.of(OrderViews.str(mine, "TagIDs").split("\\|"));
            JsonArray tags = new JsonArray();
            for (int i = 2; i < type.length; i += 2) {
                JsonObject tag = new JsonObject();
                tag.addProperty("ID", Long.parseLong(type[i]));
                tag.addProperty("OrderContentTypeTagName", type[i + 1]);
                tag.addProperty("state", chosen.contains(type[i]) ? 1 : 0);
                tags.add(tag);
            }
            t.add("Detail", tags);
            types.add(t);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("DetailList", lines);
        result.put(reviewed ? "ContentDetail" : "OrderCountenType", types);
        result.put("ReturnRemark", "");
        if (reviewed) {
            result.put("TxtContent", OrderViews.str(m, "TxtContent"));
            result.put("MainSupplierID", OrderViews.str(m, "MainSupplierID"));
        }
        return result;
    }

    /**
     * OrderID, TxtContent, OrderContentDetail [{TagIDs "a|b", ContentTypeID, StarNum}], ProductContent
     * [{OrderDetrailID, StarNum, TxtContent, ContentTagID [], ImageList [URLs]}]. Every line is rated 1 to 5.
     */
    private static Object evaluate(Call c) {
        State.Member member = c.requireMember();
        JsonObject m = OrderViews.fill(c.state, OrderViews.find(c, c.param("OrderID")).model);
        if (!"R".equals(OrderViews.str(m, "OrderState"))) throw new BackendServer.Failure("订单收货后才能评价");
        if ("Y".equals(OrderViews.str(m, "IsEvaluated"))) throw new BackendServer.Failure("订单已评价");
        JsonArray order = c.param("OrderContentDetail").isEmpty() ? new JsonArray() : BackendServer.GSON.fromJson(c.param("OrderContentDetail"), JsonArray.class);
        JsonArray products = c.param("ProductContent").isEmpty() ? new JsonArray() : BackendServer.GSON.fromJson(c.param("ProductContent"), JsonArray.class);
        Map<String, JsonObject> byLine = new LinkedHashMap<>();
        for (JsonElement e : products) byLine.put(OrderViews.str(e.getAsJsonObject(), "OrderDetrailID"), e.getAsJsonObject());
        for (JsonElement e : OrderViews.lines(m)) {
            JsonObject given = byLine.get(OrderViews.str(e.getAsJsonObject(), "OrderDetailID"));
            int stars = given == null ? 0 : given.get("StarNum").getAsInt();
            if (stars < 1 || stars > 5) throw new BackendServer.Failure("请为每件商品评分");
        }
        for (JsonElement e : order) {
            float stars = e.getAsJsonObject().get("StarNum").getAsFloat();
            if (stars < 1 || stars > 5) throw new BackendServer.Failure("请为订单评分");
        }
        for (JsonElement e : OrderViews.lines(m)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject given = byLine.get(OrderViews.str(line, "OrderDetailID"));
            JsonArray tagIds = given.has("ContentTagID") ? given.getAsJsonArray("ContentTagID") : new JsonArray();
            JsonArray images = given.has("ImageList") ? given.getAsJsonArray("ImageList") : new JsonArray();
            line.addProperty("StarNum", given.get("StarNum").getAsInt());
            line.addProperty("TxtContent", OrderViews.str(given, "TxtContent"));
            line.add("ContentTagID", tagIds);
            line.add("ImageList", images);
            State.Review review = new State.Review();
            review.product = OrderViews.str(line, "ProductID");
            review.mobile = member.mobile;
            review.text = OrderViews.str(given, "TxtContent");
            review.stars = given.get("StarNum").getAsInt();
            review.days = 0;
            List<Integer> tags = new ArrayList<>();
            tagIds.forEach(t -> tags.add(t.getAsInt()));
            review.tags = tags;
            List<String> urls = new ArrayList<>();
            images.forEach(i -> urls.add(i.getAsString()));
            review.images = urls;
            review.id = "RV" + (1001 + c.state.reviews.size());
            c.state.reviews.add(0, review);
        }
        m.addProperty("IsEvaluated", "Y");
        m.addProperty("TxtContent", c.param("TxtContent"));
        m.add("OrderContentDetail", order);
        m.addProperty("EvaluateTime", State.TIME.format(LocalDateTime.now()));
        return "";
    }
}
