package stubserver;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Home recommendations, categories, search, hot-sale lists, product detail, reviews and store promotions. */
final class Catalogue {
    private static final Comparator<State.Product> BY_SALES = Comparator.comparingInt((State.Product p) -> p.sales).reversed();

    private Catalogue() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("product/productrecommendbymainsupplierid", Catalogue::recommend);
        routes.put("product/productdayhotsalegetfrommainsupplierid", Catalogue::dayHot);
        routes.put("product/productinfolistgetfromids", Catalogue::byIds);
        routes.put("product/producthotsearch", Catalogue::hotSearch);
        routes.put("promotion/promotionsupplierpageinfoget", Catalogue::storePromotions);
        routes.put("supplier/supplierclassshowlistget", Catalogue::classList);
        routes.put("product/productsearchbyclassid", Catalogue::searchByClass);
        routes.put("product/productsearch", Catalogue::search);
        routes.put("product/bsrclassget", Catalogue::bsrClasses);
        routes.put("product/productclassbsrget", Catalogue::bsrProducts);
        routes.put("product/productindexget", Catalogue::detail);
        routes.put("product/productcontentlistget", Catalogue::reviews);
        routes.put("product/productsearchbygifttoken", Catalogue::searchByCoupon);
        routes.put("product/productsearchbypromotion", Catalogue::searchByPromotion);
        routes.put("product/productgrpshareget", Catalogue::sharedProduct);
    }

    /** {HotSaleProduct: best sellers, ClassProduct: [{ClassID, ClassName, ProductList}] per id in ClassIDs ("a|b")}. */
    private static Object recommend(Call c) {
        String store = c.param("MainSupplierID");
        List<State.Product> inStock = inStock(c.state);
        List<Map<String, Object>> classProducts = new ArrayList<>();
        for (String id : split(c.param("ClassIDs"))) {
            State.Cls cls = c.state.classes.get(id);
            if (cls == null) continue;
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("ClassID", cls.id);
            group.put("ClassName", cls.name);
            group.put("ProductList", json(c.state, filter(inStock, p -> c.state.inClass(p, id)), store));
            classProducts.add(group);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("HotSaleProduct", json(c.state, inStock.subList(0, Math.min(10, inStock.size())), store));
        result.put("ClassProduct", classProducts);
        return result;
    }

    private static Object dayHot(Call c) {
        List<State.Product> inStock = inStock(c.state);
        return Map.of("DayHotSaleProduct", json(c.state, inStock.subList(0, Math.min(3, inStock.size())), c.param("MainSupplierID")));
    }

    /** Live data for page blocks: {ProductList, PromotionList (with their products), NowTime}. */
    private static Object byIds(Call c) {
        String store = c.param("MainSupplierID");
        List<State.Product> found = new ArrayList<>();
        for (String id : split(c.param("ProductIDs"))) {
            State.Product p = c.state.products.get(id);
            if (p != null) found.add(p);
        }
        List<Map<String, Object>> promotions = new ArrayList<>();
        for (String id : split(c.param("PromotionIDs"))) {
            State.Promotion pm = c.state.promotions.get(id);
            if (pm != null) promotions.add(promotion(c.state, pm, store));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ProductList", json(c.state, found, store));
        result.put("PromotionList", promotions);
        result.put("NowTime", LocalDateTime.now().format(State.TIME));
        return result;
    }

    /** HotSerch: the seeded hot words; EveryoneSearch: the most searched keywords, then the seeded ones. */
    private static Object hotSearch(Call c) {
        Set<String> everyone = c.state.searchCounts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .map(Map.Entry::getKey).collect(Collectors.toCollection(LinkedHashSet::new));
        everyone.addAll(c.state.hotKeywords);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("HotSerch", c.state.hotKeywords);
        result.put("EveryoneSearch", everyone.stream().limit(8).toList());
        return result;
    }

    private static Object storePromotions(Call c) {
        String store = c.param("MainSupplierID");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("GiftTokenGiveOutList", giveOuts(c));
        result.put("PromotionList", c.state.promotions.values().stream().map(pm -> promotion(c.state, pm, store)).toList());
        return result;
    }

    /**
     * With MainSupplierID (or no ClassID) the store's whole class tree, the class picked by the caller; with ClassID
     * alone the classes under that class (a leaf class: itself), with their own as LowLevers.
     */
    private static Object classList(Call c) {
        String id = c.param("ClassID");
        if (id.isEmpty() || !c.param("MainSupplierID").isEmpty()) return classes(c.state, c.state.classTree, 3);
        State.Cls cls = c.state.classes.get(id);
        return cls == null ? List.of() : classes(c.state, cls.children.isEmpty() ? List.of(cls) : cls.children, 2);
    }

    private static Object searchByClass(Call c) {
        String classId = c.param("ClassID");
        List<State.Product> found = filter(listed(c.state), p -> c.state.inClass(p, classId));
        Map<String, Object> result = searchResult(c, found, found, c.intParam("PageIndex", 1), c.intParam("PageSize", 20));
        result.put("PromotionName", "");
        return result;
    }

    /**
     * KeyWord (name, brand, class), BrandID and ClassID ("a|b"), PromotionID, MinPrice/MaxPrice,
     * OrderKey MEMBERPRICE|SALETOTAL with OrderBy ASC|DESC, PageIndex/PageSize (1-based).
     */
    private static Object search(Call c) {
        String keyword = c.param("KeyWord").toLowerCase(Locale.ROOT);
        String promotionId = c.param("PromotionID");
        List<State.Product> base = filter(listed(c.state), p -> (keyword.isEmpty() || text(c.state, p).contains(keyword))
                && (promotionId.isEmpty() || p.promotion != null && p.promotion.id.equals(promotionId)));
        if (!keyword.isEmpty()) c.state.searchCounts.merge(keyword, 1, Integer::sum);
        List<String> brands = split(c.param("BrandID")), classIds = split(c.param("ClassID"));
        double min = c.number("MinPrice", -1), max = c.number("MaxPrice", -1);
        List<State.Product> found = filter(base, p -> (brands.isEmpty() || brands.contains(p.brand))
                && (classIds.isEmpty() || classIds.stream().anyMatch(id -> c.state.inClass(p, id)))
                && (min < 0 || price(p) >= min) && (max < 0 || price(p) <= max));
        return searchResult(c, base, sorted(c, found), c.intParam("PageIndex", 1), c.intParam("PageSize", 20));
    }

    /** OrderKey MEMBERPRICE|SALETOTAL with OrderBy ASC|DESC; else the list as it is. */
    private static List<State.Product> sorted(Call c, List<State.Product> found) {
        Comparator<State.Product> order = switch (c.param("OrderKey").toUpperCase(Locale.ROOT)) {
            case "MEMBERPRICE" -> Comparator.comparingDouble(Catalogue::price);
            case "SALETOTAL" -> Comparator.comparingInt(p -> p.sales);
            default -> null;
        };
        if (order != null) {
            found.sort("DESC".equalsIgnoreCase(c.param("OrderBy")) ? order.reversed() : order);
        }
        return found;
    }

    /**
     * Products a coupon (GifttokenID: one the member holds, or a campaign's coupon) can be used on: those
     * of the classes its UseRange names, else all; SecondClassID narrows to one class.
     */
    private static Object searchByCoupon(Call c) {
        String id = c.param("GifttokenID");
        State.Coupon coupon = c.state.heldCoupons.stream().filter(h -> h.id.equals(id)).map(h -> h.coupon).findFirst()
                .orElseGet(() -> c.state.giveOuts.stream().flatMap(g -> g.coupons.stream()).filter(t -> t.id.equals(id)).findFirst().orElse(null));
        if (coupon == null) throw new BackendServer.Failure("优惠券不存在");
        // the classes a coupon is limited to, else those its range text names
        List<State.Cls> named = !coupon.classes.isEmpty() ? filter(c.state.classes.values(), cls -> coupon.classes.contains(cls.id))
                : filter(c.state.classes.values(), cls -> coupon.range.contains(cls.name));
        return inSecondClass(c, filter(listed(c.state), p -> named.isEmpty() || named.stream().anyMatch(cls -> c.state.inClass(p, cls.id))));
    }

    /** Products of promotion PromotionID (its PromotionType must match); SecondClassID narrows to one class. */
    private static Object searchByPromotion(Call c) {
        State.Promotion pm = c.state.promotions.get(c.param("PromotionID"));
        if (pm == null || !pm.type.equalsIgnoreCase(c.param("PromotionType"))) throw new BackendServer.Failure("活动不存在");
        return inSecondClass(c, filter(listed(c.state), p -> p.promotion == pm));
    }

    private static Map<String, Object> inSecondClass(Call c, List<State.Product> base) {
        String classId = c.param("SecondClassID");
        List<State.Product> found = filter(base, p -> classId.isEmpty() || c.state.inClass(p, classId));
        return searchResult(c, base, sorted(c, found), c.intParam("PageIndex", 1), c.intParam("PageSize", 20));
    }

    /** A shared product's key: {ProductID, MainSupplierID: the store nearest AddrX/AddrY (longitude/latitude)}. */
    private static Object sharedProduct(Call c) {
        State.Product p = c.state.products.get(c.state.productShares.get(c.param("Key")));
        if (p == null) throw new BackendServer.Failure("分享已失效");
        double lng = c.number("AddrX", 0), lat = c.number("AddrY", 0);
        State.Store store = c.state.stores.values().stream()
                .min(Comparator.comparingDouble(s -> Math.hypot(s.lng - lng, s.lat - lat))).orElseThrow();
        return Map.of("ProductID", p.id, "MainSupplierID", store.id);
    }

    /** Hot-sale tabs: top classes with their second-level classes, only those selling something. */
    private static Object bsrClasses(Call c) {
        List<State.Product> inStock = inStock(c.state);
        List<State.Cls> top = filter(c.state.classTree, cls -> inStock.stream().anyMatch(p -> c.state.inClass(p, cls.id)));
        List<Map<String, Object>> result = classes(c.state, top, 1);
        for (int i = 0; i < top.size(); i++) {
            result.get(i).put("LowLevers", classes(c.state, filter(top.get(i).children,
                    cls -> inStock.stream().anyMatch(p -> c.state.inClass(p, cls.id))), 1));
        }
        return result;
    }

    /** Best sellers of a second-level class, ranked (BSR). */
    private static Object bsrProducts(Call c) {
        String classId = c.param("SecondClassID");
        State.Cls cls = c.state.classes.get(classId);
        List<State.Product> ranked = filter(inStock(c.state), p -> c.state.inClass(p, classId));
        List<Map<String, Object>> list = json(c.state, ranked.subList(0, Math.min(10, ranked.size())), c.param("MainSupplierID"));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("BSR", String.valueOf(i + 1));
            list.get(i).put("BSRClass", cls == null ? "" : cls.name);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ProductList", list);
        result.put("Totalcount", list.size());
        return result;
    }

    private static Object detail(Call c) {
        State state = c.state;
        State.Product p = state.products.get(c.param("ID"));
        if (p == null) throw new BackendServer.Failure("商品不存在");
        String store = c.param("MainSupplierID");
        Map<String, Object> m = product(state, p, store);
        m.put("HeadImage", List.of(image(state.img(p.img), 1), image(state.img(p.id + "_2.png"), 2)));
        m.put("ContentImage", List.of(image(state.img(p.id + "_detail.png"), 1)));
        m.put("PromotionList", p.promotion == null ? List.of()
                : List.of(Map.of("PromoType", p.promotion.type, "PromoName", p.promotion.info)));
        m.put("GiftTokenGiveOutList", giveOuts(c));
        m.put("Propertyinfo", List.of());
        m.put("PropretyProduct", List.of());
        State.Member member = c.member();
        m.put("IsCollection", member != null && Favourites.follows(state, member.id).contains(p.id) ? "Y" : "N");
        m.put("PSInfo", state.storeOrDefault(store).delivery);
        List<State.Review> reviews = reviewsOf(state, p.id);
        if (!reviews.isEmpty()) {
            Map<String, Object> evaluate = new LinkedHashMap<>();
            evaluate.put("TotalCount", reviews.size());
            evaluate.put("HaoPingRate", goodRate(reviews));
            evaluate.put("Detail", review(state, reviews.get(0)));
            m.put("Evaluate", evaluate);
        }
        State.Cls second = state.ancestor(state.classes.get(p.cls), 2);
        m.put("RecommendProduct", json(state, filter(inStock(state), o -> o != p && state.inClass(o, second.id)).stream().limit(6).toList(), store));
        return m;
    }

    /**
     * Reviews of product ID: PageIndex, pageNo (the page size), HasImage "Y", ProductContentTypeTagID,
     * IsWorthful "Y"/"N" (worthful = images or a text of 10 characters or more).
     */
    private static Object reviews(Call c) {
        State state = c.state;
        List<State.Review> all = reviewsOf(state, c.param("ID"));
        boolean withImages = "Y".equalsIgnoreCase(c.param("HasImage"));
        int tag = c.intParam("ProductContentTypeTagID", 0);
        List<State.Review> shown = filter(all, r -> (!withImages || !r.images.isEmpty()) && (tag == 0 || r.tags.contains(tag)));
        String worthful = c.param("IsWorthful");
        List<State.Review> selected = filter(shown, r -> worthful.isEmpty() || worthful(r) == "Y".equalsIgnoreCase(worthful));
        int index = Math.max(1, c.intParam("PageIndex", 1)), size = Math.max(1, c.intParam("pageNo", 10));
        List<Map<String, Object>> tags = new ArrayList<>();
        state.reviewTags.forEach((id, name) -> {
            long count = all.stream().filter(r -> r.tags.contains(Integer.parseInt(id))).count();
            if (count > 0) tags.add(Map.of("ID", Long.parseLong(id), "ProductContentTagName", name, "Count", count));
        });
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ContentList", page(selected, index, size).stream().map(r -> review(state, r)).toList());
        result.put("ContentTypeList", tags);
        result.put("HaoPingRate", goodRate(all));
        result.put("ImageCount", all.stream().filter(r -> !r.images.isEmpty()).count());
        result.put("IsEnd", index * size >= selected.size() ? "Y" : "N");
        result.put("NoWorthfulCount", shown.stream().filter(r -> !worthful(r)).count());
        return result;
    }

    // ---- JSON shapes the app's model classes read ----

    /** A product as model/ProductModel reads it, priced and stocked for the given store. */
    static Map<String, Object> product(State state, State.Product p, String storeId) {
        State.Store store = state.storeOrDefault(storeId);
        State.Promotion pm = p.promotion;
        State.Cls cls = state.classes.get(p.cls);
        List<State.Review> reviews = reviewsOf(state, p.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", p.id);
        m.put("ProductID", p.id);
        m.put("DisplayName", p.name);
        m.put("ProductName", p.name);
        m.put("TitleInfo", p.title);
        m.put("HeadImageURL", state.img(p.img));
        m.put("ProductImageURL", state.img(p.img));
        m.put("MemberPrice", p.price);
        m.put("PromotionPrice", p.promotionPrice);
        m.put("PromotionID", pm == null ? "" : pm.id);
        m.put("PromoName", pm == null ? "" : pm.name);
        m.put("PromoType", pm == null ? "" : pm.type);
        if (pm != null) {
            m.put("PromotionEndTime", pm.end.format(State.TIME));
            m.put("Expirationtime", secondsLeft(pm));
            if (p.promotionPrice > 0) m.put("PromotionExpirationtime", secondsLeft(pm));
        }
        m.put("Stock", p.stock);
        m.put("IsSell", p.sell);
        m.put("IsHaveStock", p.stock > 0 ? "Y" : "N");
        m.put("IsSPU", "N");
        m.put("MinQty", 1);
        m.put("MaxQty", p.stock);
        m.put("UnitName", p.unit);
        m.put("SaleCount", p.sales);
        m.put("MainSupplierID", store.id);
        m.put("SupplierDisplayName", store.name);
        m.put("SupplierType", store.type);
        m.put("FirstClassID", state.ancestor(cls, 1).id);
        m.put("SecondClassID", state.ancestor(cls, 2).id);
        m.put("ClassID", cls.id);
        m.put("ClassName", cls.name);
        m.put("BrandName", state.brands.getOrDefault(p.brand, ""));
        m.put("Place", p.place);
        // its place among its second-level class's best sellers (the hot-sale ranking's top 10), where it has one
        State.Cls second = state.ancestor(cls, 2);
        int rank = filter(inStock(state), o -> state.inClass(o, second.id)).indexOf(p);
        m.put("BSR", rank >= 0 && rank < 10 ? String.valueOf(rank + 1) : "");
        m.put("BSRClass", rank >= 0 && rank < 10 ? second.name : "");
        m.put("EvaluateAllNum", reviews.size());
        m.put("EvaluateGoodNum", reviews.stream().filter(r -> r.stars >= 4).count());
        return m;
    }

    static List<Map<String, Object>> json(State state, List<State.Product> list, String storeId) {
        return new ArrayList<>(list.stream().map(p -> product(state, p, storeId)).toList());
    }

    static Map<String, Object> promotion(State state, State.Promotion pm, String storeId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", pm.id);
        m.put("PromotionID", pm.id);
        m.put("PromotionShortName", pm.name);
        m.put("PromotionType", pm.type);
        m.put("PromotionInfo", pm.info);
        m.put("MainSupplierID", state.storeOrDefault(storeId).id);
        m.put("EndTime", pm.end.format(State.TIME));
        m.put("ProductList", json(state, filter(listed(state), p -> p.promotion == pm), storeId));
        return m;
    }

    /** Coupon campaigns (DiscountCouponModel with DetailList of CouponModel); IsGiveOut = claimed by this member. */
    static List<Map<String, Object>> giveOuts(Call c) {
        State.Member member = c.member();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.GiveOut g : c.state.giveOuts) {
            boolean claimed = member != null && member.claimedGiveOuts.contains(g.id);
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (State.Coupon t : g.coupons) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ID", t.id);
                m.put("GiftTokenName", t.name);
                m.put("Amount", t.amount);
                m.put("UseAmount", t.over);
                m.put("GiftTokenAmount", t.amount);
                m.put("UseRange", t.range);
                m.put("DisplayRemark", "满" + amount(t.over) + "元减" + amount(t.amount) + "元");
                m.put("BeginTime", now.format(State.TIME));
                m.put("EndTime", now.plusDays(t.days).format(State.TIME));
                m.put("UseBeginTime", now.format(State.TIME));
                m.put("UseEndTime", now.plusDays(t.days).format(State.TIME));
                m.put("IsGiveOut", claimed ? "Y" : "N");
                coupons.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", g.id);
            m.put("GiftTokenGiveOutName", g.name);
            m.put("IsMastNewMember", g.newMember);
            m.put("IsGiveOut", claimed);
            m.put("DetailList", coupons);
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> review(State state, State.Review r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", r.id);
        m.put("ProductID", r.product);
        m.put("StarNum", r.stars);
        m.put("Stars", String.valueOf(r.stars));
        m.put("TxtContent", r.text);
        m.put("MemberMobile", r.mobile.substring(0, 3) + "****" + r.mobile.substring(7));
        m.put("CreateTime", LocalDateTime.now().minusDays(r.days).withNano(0).format(State.TIME));
        m.put("ImageList", r.images.stream().map(state::img).toList());
        m.put("ContentTagName", r.tags.stream().map(t -> state.reviewTags.getOrDefault(String.valueOf(t), "")).toList());
        return m;
    }

    /** {ProductList (one page), Totalcount, Brand, Class (facets of the unfiltered hits), RemainingTime}. */
    private static Map<String, Object> searchResult(Call c, List<State.Product> base, List<State.Product> found, int index, int size) {
        State state = c.state;
        List<Map<String, Object>> brands = new ArrayList<>();
        base.stream().map(p -> p.brand).distinct().forEach(id -> brands.add(Map.of("ID", id, "BrandName", state.brands.getOrDefault(id, id))));
        Map<State.Cls, Set<State.Cls>> groups = new LinkedHashMap<>();
        for (State.Product p : base) {
            State.Cls leaf = state.classes.get(p.cls);
            groups.computeIfAbsent(state.ancestor(leaf, 2), k -> new LinkedHashSet<>()).add(leaf);
        }
        List<Map<String, Object>> classes = new ArrayList<>();
        groups.forEach((second, leaves) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", second.id);
            m.put("ClassName", second.name);
            m.put("DetailList", leaves.stream().map(l -> Map.of("ID", l.id, "ClassName", l.name)).toList());
            classes.add(m);
        });
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ProductList", json(state, page(found, Math.max(1, index), Math.max(1, size)), c.param("MainSupplierID")));
        result.put("Totalcount", found.size());
        result.put("Brand", brands);
        result.put("Class", classes);
        result.put("RemainingTime", 0);
        return result;
    }

    /** ClassifyModel tree {ID, ClassName, ClassImageURL, OrderID, LowLevers} down to the given depth. */
    private static List<Map<String, Object>> classes(State state, List<State.Cls> list, int depth) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            State.Cls cls = list.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", cls.id);
            m.put("ClassName", cls.name);
            m.put("ClassImageURL", state.img(cls.img != null ? cls.img : "class_" + cls.id + ".png"));
            m.put("OrderID", i + 1);
            m.put("LowLevers", depth > 1 ? classes(state, cls.children, depth - 1) : List.of());
            result.add(m);
        }
        return result;
    }

    // ---- helpers ----

    static List<State.Product> listed(State state) {
        return filter(state.products.values(), p -> "Y".equals(p.sell));
    }

    /** Listed products with stock, best sellers first. */
    static List<State.Product> inStock(State state) {
        List<State.Product> list = filter(listed(state), p -> p.stock > 0);
        list.sort(BY_SALES);
        return list;
    }

    /** The price a buyer pays: the promotion price when it is lower. */
    static double price(State.Product p) {
        return p.promotionPrice > 0 && p.promotionPrice < p.price ? p.promotionPrice : p.price;
    }

    static long secondsLeft(State.Promotion pm) {
        return Math.max(0, Duration.between(LocalDateTime.now(), pm.end).getSeconds());
    }

    static <T> List<T> filter(java.util.Collection<T> list, Predicate<T> keep) {
        return list.stream().filter(keep).collect(Collectors.toCollection(ArrayList::new));
    }

    static <T> List<T> page(List<T> list, int index, int size) {
        int from = Math.min(list.size(), (index - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static List<String> split(String ids) {
        return Arrays.stream(ids.split("[|,]")).map(String::trim).filter(s -> !s.isEmpty()).toList();
    }

    private static String text(State state, State.Product p) {
        State.Cls cls = state.classes.get(p.cls);
        return (p.name + " " + p.title + " " + state.brands.getOrDefault(p.brand, "") + " " + cls.name + " "
                + state.ancestor(cls, 2).name).toLowerCase(Locale.ROOT);
    }

    private static List<State.Review> reviewsOf(State state, String productId) {
        List<State.Review> list = filter(state.reviews, r -> r.product.equals(productId));
        list.sort(Comparator.comparingInt(r -> r.days));
        return list;
    }

    private static boolean worthful(State.Review r) {
        return !r.images.isEmpty() || r.text.length() >= 10;
    }

    private static String goodRate(List<State.Review> reviews) {
        return Math.round(100.0 * reviews.stream().filter(r -> r.stars >= 4).count() / Math.max(1, reviews.size())) + "%";
    }

    private static Map<String, Object> image(String url, int index) {
        return Map.of("ImageURL", url, "ImageIndex", index);
    }

    /** 10.0 as "10", 12.5 as "12.5". */
    static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
