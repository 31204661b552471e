package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The backend stand-in's data, in memory: the seed file's contents plus members, sessions, codes and carts. */
final class State {
    static final class Store {
        String id, name, addr, province, city, cityId, img, type, delivery;
        double lng, lat;
    }

    static final class Cls {
        String id, name, img;
        List<Cls> children = List.of();
        transient Cls parent;
        transient int level;
    }

    static final class Product {
        String id, name, title, cls, brand, unit, img, place, sell = "Y";
        double price;
        int stock, sales;
        transient Promotion promotion;
        transient double promotionPrice;
    }

    static final class Promotion {
        String id, name, type, info;
        int days;
        double over, minus;
        Map<String, Double> prices = Map.of();
        List<String> products = List.of();
        transient LocalDateTime end;
    }

    static final class Coupon {
        String id, name, range;
        double over, amount;
        int days;
        List<String> classes = List.of();
        /** The kind, the app's GiftTokenNote: C promotion coupon, B exclusive (new-member) coupon, S freight coupon. */
        String note = "C";
    }

    static final class GiveOut {
        String id, name, newMember = "N";
        List<Coupon> coupons = List.of();
    }

    static final class Review {
        String product, mobile, text;
        int stars, days;
        List<Integer> tags = List.of();
        List<String> images = List.of();
        transient String id;
    }

    static final class Member {
        String id, name, realName, mobile, password, lastStore;
        transient String passwordMd5, key;
        transient boolean isNew;
        transient Set<String> claimedGiveOuts = new HashSet<>();
        transient String pushId;
    }

    static final class Session {
        final String token;
        String memberId, captcha, randomKey;

        Session(String token) {
            this.token = token;
        }
    }

    static final class CartLine {
        final String id, memberId, productId, storeId;
        int qty;
        boolean selected = true;

        CartLine(String id, String memberId, String productId, String storeId) {
            this.id = id;
            this.memberId = memberId;
            this.productId = productId;
            this.storeId = storeId;
        }
    }

    /** An order as the app reads it: the OrderModel-shaped JSON (PascalCase fields) and its member. */
    static final class Order {
        String memberId;
        JsonObject model;
    }

    record SmsCode(String code, long expiresAt) {
    }

    private static final class Seed {
        List<Store> stores;
        List<Cls> classes;
        Map<String, String> brands, reviewTags;
        List<Product> products;
        List<Promotion> promotions;
        List<GiveOut> giveOuts;
        List<Review> reviews;
        List<Member> members;
        List<String> hotKeywords;
        JsonObject update, pages;
        Map<String, JsonObject> memberFigures;
        List<Order> orders;
        Map<String, List<String>> follows;
        List<RedeemCards.Card> redeemCards;
        Map<String, String> feedbackTypes;
        List<Map<String, Object>> invoiceTitles;
        List<Lives.Room> lives;
        List<GiftCards.Card> giftCards;
        List<Lottery.Game> lotteries;
        Map<String, String> productShares;
        List<GiveOut> codeGiveOuts;
        List<Coupons.SeedHeld> heldCoupons;
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Map<String, Store> stores = new LinkedHashMap<>();
    final List<Cls> classTree;
    final Map<String, Cls> classes = new LinkedHashMap<>();
    final Map<String, String> brands, reviewTags;
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Promotion> promotions = new LinkedHashMap<>();
    final List<GiveOut> giveOuts;
    final List<Review> reviews;
    final Map<String, Member> members = new LinkedHashMap<>();
    final List<String> hotKeywords;
    final Map<String, Integer> searchCounts = new HashMap<>();
    final JsonObject update, pages;
    /** Per member: MemberLevel, MemberPoint, Balance, GiftCardAmount (seed key memberFigures). */
    final Map<String, JsonObject> memberFigures;

    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** SourceKey (the device's MD5 id) of each login, to the member; auto-login finds the member here. */
    final Map<String, String> appIds = new HashMap<>();
    final Map<String, Integer> failedLogins = new HashMap<>();
    final List<CartLine> cart = new ArrayList<>();
    final List<Coupons.Held> heldCoupons = new ArrayList<>();
    /** Orders, newest last (seed key orders, then those the app saves). */
    final List<Order> orders = new ArrayList<>();
    /** Followed products per member (seed key follows), redeem cards, feedback types, invoice titles; feedback, e-invoices. */
    final Map<String, List<String>> follows;
    final List<RedeemCards.Card> redeemCards;
    final Map<String, String> feedbackTypes;
    final List<Map<String, Object>> feedbacks = new ArrayList<>(), invoiceTitles = new ArrayList<>(), invoices = new ArrayList<>();
    /** Live rooms (seed key lives). */
    final List<Lives.Room> lives;
    /** The members' gift cards (seed key giftCards). */
    final List<GiftCards.Card> giftCards = new ArrayList<>();
    /** Campaigns claimed by their code alone (seed key codeGiveOuts); wrong coupon codes per member. */
    final List<GiveOut> codeGiveOuts = new ArrayList<>();
    final Map<String, Integer> wrongCouponCodes = new HashMap<>();
    final KeyPair rsa;
    /** Lotteries of campaign pages (seed key lotteries), with their draws. */
    final List<Lottery.Game> lotteries;
    /** Product share keys to the shared product (seed key productShares). */
    final Map<String, String> productShares;
    String baseUrl = "";

    private final SecureRandom random = new SecureRandom();
    private int sequence;

    private State(Seed seed) {
        seed.stores.forEach(s -> stores.put(s.id, s));
        classTree = seed.classes;
        indexClasses(classTree, null, 1);
        brands = seed.brands;
        reviewTags = seed.reviewTags;
        seed.products.forEach(p -> products.put(p.id, p));
        LocalDateTime now = LocalDateTime.now();
        for (Promotion pm : seed.promotions) {
            pm.end = now.plusDays(pm.days).withNano(0);
            promotions.put(pm.id, pm);
            List<String> ids = new ArrayList<>(pm.prices.keySet());
            ids.addAll(pm.products);
            for (String id : ids) {
                Product p = products.get(id);
                // A product named by two promotions keeps the first one in seed order, and an id
                // that is not in products is skipped. A product listed under products but not
                // under prices gets promotionPrice 0.0.
                if (p == null || p.promotion != null) continue;
                p.promotion = pm;
                p.promotionPrice = pm.prices.getOrDefault(id, 0.0);
            }
        }
        giveOuts = seed.giveOuts;
        reviews = seed.reviews;
        for (int i = 0; i < reviews.size(); i++) reviews.get(i).id = "RV" + (1001 + i);
        for (Member m : seed.members) {
            m.passwordMd5 = md5(m.password);
            m.key = randomHex(8);
            members.put(m.id, m);
        }
        hotKeywords = seed.hotKeywords;
        update = seed.update;
        pages = seed.pages;
        memberFigures = seed.memberFigures == null ? new HashMap<>() : seed.memberFigures;
        if (seed.orders != null) orders.addAll(seed.orders);
        follows = seed.follows == null ? new HashMap<>() : seed.follows;
        redeemCards = seed.redeemCards == null ? List.of() : seed.redeemCards;
        feedbackTypes = seed.feedbackTypes == null ? Map.of() : seed.feedbackTypes;
        if (seed.invoiceTitles != null) invoiceTitles.addAll(seed.invoiceTitles);
        lives = seed.lives == null ? List.of() : seed.lives;
        if (seed.giftCards != null) giftCards.addAll(seed.giftCards);
        if (seed.codeGiveOuts != null) codeGiveOuts.addAll(seed.codeGiveOuts);
        if (seed.heldCoupons != null) Coupons.seed(this, seed.heldCoupons);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            rsa = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        lotteries = seed.lotteries == null ? List.of() : seed.lotteries;
        productShares = seed.productShares == null ? Map.of() : seed.productShares;
    }

    static State load() {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("/stubserver/seed.json is not on the class path");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new State(BackendServer.GSON.fromJson(reader, Seed.class));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void indexClasses(List<Cls> list, Cls parent, int level) {
        for (Cls c : list) {
            c.parent = parent;
            c.level = level;
            classes.put(c.id, c);
            indexClasses(c.children, c, level + 1);
        }
    }

    /** The ancestor of a class at the given level (1 = top), or the class itself. */
    Cls ancestor(Cls c, int level) {
        while (c != null && c.level > level) c = c.parent;
        return c;
    }

    /** True when the product sits in the class or below it. */
    boolean inClass(Product p, String classId) {
        for (Cls c = classes.get(p.cls); c != null; c = c.parent) {
            if (c.id.equals(classId)) return true;
        }
        return false;
    }

    /** The session of a token; an unknown non-blank token gets a fresh guest session. */
    Session session(String token) {
        if (token == null || token.isBlank()) return null;
        return sessions.computeIfAbsent(token, Session::new);
    }

    Store store(String id) {
        return stores.get(id);
    }

    /** The given store, else the first seeded store. */
    Store storeOrDefault(String id) {
        Store store = stores.get(id);
        return store != null ? store : stores.values().iterator().next();
    }

    Member memberByMobile(String mobile) {
        return members.values().stream().filter(m -> m.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** Login names are the member name or the mobile number, case-insensitively. */
    Member memberByLogin(String name) {
        return members.values().stream()
                .filter(m -> m.mobile.equalsIgnoreCase(name) || m.name.equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    Member newMember(String mobile, String passwordMd5) {
        Member m = new Member();
        m.id = nextId("M");
        m.name = mobile;
        m.realName = "";
        m.mobile = mobile;
        m.passwordMd5 = passwordMd5;
        m.key = randomHex(8);
        m.isNew = true;
        members.put(m.id, m);
        BackendServer.log("new member " + m.id + " " + mobile);
        return m;
    }

    String nextId(String prefix) {
        // Every prefix shares one counter: the first call gives M100001, and the next call ends in
        // 100002 whatever its prefix.
        return prefix + (++sequence + 100000);
    }

    String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return HexFormat.of().formatHex(data);
    }

    /** Absolute URL of a placeholder image that the stand-in serves. */
    String img(String name) {
        return name == null || name.isEmpty() ? "" : name.startsWith("http") ? name : baseUrl + "img/" + name;
    }

    static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
