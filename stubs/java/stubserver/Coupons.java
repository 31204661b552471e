package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Coupons: claiming a campaign's coupons (by its ID or its code, with an image captcha after wrong codes), the member's
 * coupons by state with their detail and use records, the page of goods a coupon applies to, the claimable list and the
 * store's promotions page.
 */
final class Coupons {
    /** Wrong codes a member may type before the image captcha is asked for. */
    static final int WRONG_CODES_BEFORE_CAPTCHA = 3;

    /** One coupon a member holds. */
    static final class Held {
        String id, memberId, giveOutId;
        State.Coupon coupon;
        LocalDateTime claimed, end;
        boolean used;
        /** Where it was spent or given back: BillID, BillType, BillTypeTag (O order, else after-sales), Amount, CreateTime. */
        final List<Map<String, Object>> uses = new ArrayList<>();
    }

    /** A coupon held from before the stand-in starts (seed key heldCoupons); times are days before now. */
    static final class SeedHeld {
        String memberId, store;
        State.Coupon coupon;
        int claimedDaysAgo;
        boolean used;
        List<SeedUse> uses = List.of();
    }

    static final class SeedUse {
        String bill, type, tag;
        double amount;
        int daysAgo;
    }

    private Coupons() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/gifttokengiveout", Coupons::giveOut);
        routes.put("member/gifttokengiveoutwithcode", Coupons::giveOutWithCode);
        routes.put("member/membergifttokengiveoutlistget", Coupons::giveOutList);
        routes.put("member/membergifttokenlistgetfrommemberid", Coupons::memberList);
        routes.put("member/membergifttokeninfogetfromid", Coupons::info);
        routes.put("member/membergifttokenuseinfoget", Coupons::uses);
        routes.put("product/gifttokenusepageget", Coupons::usePage);
        routes.put("promotion/promotionpagedatagetfrommainsupplierid", Coupons::promotionPage);
    }

    static void seed(State state, List<SeedHeld> list) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (SeedHeld s : list) {
            Held h = new Held();
            h.id = state.nextId("MG");
            h.memberId = s.memberId;
            h.giveOutId = "";
            h.coupon = s.coupon;
            h.claimed = now.minusDays(s.claimedDaysAgo);
            h.end = h.claimed.plusDays(s.coupon.days);
            h.used = s.used;
            for (SeedUse u : s.uses) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("BillID", u.bill);
                m.put("BillType", u.type);
                m.put("BillTypeTag", u.tag);
                m.put("Amount", u.amount);
                m.put("SupplierName", state.storeOrDefault(s.store).name);
                m.put("CreateTime", now.minusDays(u.daysAgo).format(State.TIME));
                h.uses.add(m);
            }
            state.heldCoupons.add(h);
        }
    }

    private static Object giveOut(Call c) {
        State.Member member = c.requireMember();
        String id = c.param("GiftTokenGiveOutID");
        State.GiveOut g = c.state.giveOuts.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (g == null) throw new BackendServer.Failure("优惠券活动不存在");
        claim(c, member, g);
        return "";
    }

    /**
     * A campaign's code is its ID (case-insensitive), listed or code-only; a wrong code answers with a message the app
     * shows. After WRONG_CODES_BEFORE_CAPTCHA wrong codes every try needs the session's image captcha
     * (IsVerifyCode "1") until a code is redeemed.
     */
    private static Object giveOutWithCode(Call c) {
        State.Member member = c.requireMember();
        State.Session session = c.requireSession();
        String code = c.param("GiftTokenGiveOutCode");
        State.GiveOut g = Stream.concat(c.state.giveOuts.stream(), c.state.codeGiveOuts.stream())
                .filter(x -> x.id.equalsIgnoreCase(code)).findFirst().orElse(null);
        boolean captcha = c.state.wrongCouponCodes.getOrDefault(member.id, 0) >= WRONG_CODES_BEFORE_CAPTCHA;
        try {
            if (captcha) {
                boolean ok = session.captcha != null && session.captcha.equalsIgnoreCase(c.param("ImgVerifyCode"));
                session.captcha = null;
                if (!ok) throw new BackendServer.Failure("图形验证码错误");
            }
            if (g == null) {
                captcha = c.state.wrongCouponCodes.merge(member.id, 1, Integer::sum) >= WRONG_CODES_BEFORE_CAPTCHA;
                throw new BackendServer.Failure("兑换码无效");
            }
            claim(c, member, g);
        } catch (BackendServer.Failure f) {
            // the code path's refusals carry the message in Result, where the app reads it
            throw new BackendServer.Failure(f.code, f.getMessage(), Map.of("IsVerifyCode", captcha ? "1" : "0", "Message", f.getMessage()));
        }
        c.state.wrongCouponCodes.remove(member.id);
        return "";
    }

    /** Each campaign may be claimed once per member; a new-member campaign only by a new member. */
    private static void claim(Call c, State.Member member, State.GiveOut g) {
        if (member.claimedGiveOuts.contains(g.id)) throw new BackendServer.Failure("已达领取上限");
        if ("Y".equals(g.newMember) && !member.isNew) throw new BackendServer.Failure("仅限新会员领取");
        member.claimedGiveOuts.add(g.id);
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (State.Coupon t : g.coupons) {
            Held h = new Held();
            h.id = c.state.nextId("MG");
            h.memberId = member.id;
            h.giveOutId = g.id;
            h.coupon = t;
            h.claimed = now;
            h.end = now.plusDays(t.days);
            c.state.heldCoupons.add(h);
        }
        BackendServer.log(member.id + " claimed " + g.id);
    }

    private static Object giveOutList(Call c) {
        c.requireMember();
        return Map.of("MemberGIftGiveOutList", Catalogue.giveOuts(c));
    }

    /** IsUse Y = used; timeout Y = expired and unused; else usable. GiftTokenNote narrows by kind (empty: all). */
    private static Object memberList(Call c) {
        State.Member member = c.requireMember();
        boolean used = "Y".equals(c.param("IsUse")), expired = "Y".equals(c.param("timeout"));
        String note = c.param("GiftTokenNote");
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Held h : c.state.heldCoupons) {
            if (!h.memberId.equals(member.id) || h.used != used || (!used && h.end.isBefore(now) != expired)) continue;
            if (!note.isEmpty() && !note.equals(h.coupon.note)) continue;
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
            m.put("UseFlag", h.used ? "Y" : "N");
            m.put("GiftTokenNote", h.coupon.note);
            list.add(m);
        }
        int size = Math.max(1, c.intParam("pageSize", 20)), page = Math.max(1, c.intParam("PageNo", 1));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("MemberGiftTokenList", list.stream().skip((long) (page - 1) * size).limit(size).toList());
        result.put("Totalcount", list.size());
        return result;
    }

    /** The member's own coupon of form value ID, else a refusal. */
    private static Held held(Call c, String id) {
        State.Member member = c.requireMember();
        return c.state.heldCoupons.stream().filter(h -> h.id.equals(id) && h.memberId.equals(member.id)).findFirst()
                .orElseThrow(() -> new BackendServer.Failure("优惠券不存在"));
    }

    /** The detail a coupon row unfolds: when it was claimed, where and how it can be used, its rule. */
    private static Object info(Call c) {
        Held h = held(c, c.param("ID"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", h.id);
        m.put("CreateTime", h.claimed.format(State.TIME));
        m.put("SupplierName", "全部门店");
        m.put("UseTokenType", "线上商城");
        m.put("DisplayRemark", "满" + Catalogue.amount(h.coupon.over) + "元减" + Catalogue.amount(h.coupon.amount) + "元，" + h.coupon.range);
        return Map.of("MemberGiftToken", m);
    }

    private static Object uses(Call c) {
        return Map.of("UseList", held(c, c.param("ID")).uses);
    }

    /** The second-level classes a coupon is limited to, or none when it applies to everything. */
    private static List<State.Cls> secondClasses(State state, State.Coupon coupon) {
        List<State.Cls> result = new ArrayList<>();
        for (String id : coupon.classes) {
            State.Cls cls = state.classes.get(id);
            if (cls == null) continue;
            for (State.Cls second : cls.level == 1 ? cls.children : List.of(state.ancestor(cls, 2))) {
                if (!result.contains(second)) result.add(second);
            }
        }
        return result;
    }

    /** Where "use now" leads: PageType C with the coupon's classes, else the home page (PageType H) of the store. */
    private static Object usePage(Call c) {
        Held h = held(c, c.param("GifttokenID"));
        List<State.Cls> classes = secondClasses(c.state, h.coupon);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("MainSupplierID", c.state.storeOrDefault(c.param("MainSupplierID")).id);
        m.put("PageType", classes.isEmpty() ? "H" : "C");
        m.put("ProductID", "");
        m.put("SecondClass", classes.stream().map(cls -> Map.of("ID", cls.id, "ClassName", cls.name)).toList());
        return m;
    }

    /** The store's running promotions, a page of them, each with its goods and the seconds it has left. */
    private static Object promotionPage(Call c) {
        String store = c.param("MainSupplierID");
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Promotion pm : Catalogue.page(new ArrayList<>(c.state.promotions.values()),
                Math.max(1, c.intParam("PageIndex", 1)), Math.max(1, c.intParam("PageSize", 10)))) {
            Map<String, Object> m = Catalogue.promotion(c.state, pm, store);
            m.put("RemainingTime", String.valueOf(Catalogue.secondsLeft(pm)));
            list.add(m);
        }
        return list;
    }
}
