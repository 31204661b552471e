package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Coupons: claiming a campaign's coupons (by its ID or its code), the member's coupons by state, the claimable list. */
final class Coupons {
    /** One coupon a member holds. */
    static final class Held {
        String id, memberId, giveOutId;
        State.Coupon coupon;
        LocalDateTime claimed, end;
        boolean used;
    }

    private Coupons() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/gifttokengiveout", Coupons::giveOut);
        routes.put("member/gifttokengiveoutwithcode", Coupons::giveOutWithCode);
        routes.put("member/membergifttokengiveoutlistget", Coupons::giveOutList);
        routes.put("member/membergifttokenlistgetfrommemberid", Coupons::memberList);
    }

    private static Object giveOut(Call c) {
        State.Member member = c.requireMember();
        String id = c.param("GiftTokenGiveOutID");
        State.GiveOut g = c.state.giveOuts.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (g == null) throw new BackendServer.Failure("优惠券活动不存在");
        claim(c, member, g);
        return "";
    }

    /** A campaign's code is its ID (case-insensitive); a wrong code answers with a message the app shows. */
    private static Object giveOutWithCode(Call c) {
        State.Member member = c.requireMember();
        String code = c.param("GiftTokenGiveOutCode");
        State.GiveOut g = c.state.giveOuts.stream().filter(x -> x.id.equalsIgnoreCase(code)).findFirst().orElse(null);
        try {
            if (g == null) throw new BackendServer.Failure("兑换码无效");
            claim(c, member, g);
        } catch (BackendServer.Failure f) {
            // the code path's refusals carry the message in Result, where the app reads it
            throw new BackendServer.Failure(f.code, f.getMessage(), Map.of("IsVerifyCode", "0", "Message", f.getMessage()));
        }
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

    /** IsUse Y = used; timeout Y = expired and unused; else usable. GiftTokenNote narrows by kind (none here). */
    private static Object memberList(Call c) {
        State.Member member = c.requireMember();
        boolean used = "Y".equals(c.param("IsUse")), expired = "Y".equals(c.param("timeout"));
        String note = c.param("GiftTokenNote");
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Held h : c.state.heldCoupons) {
            if (!h.memberId.equals(member.id) || h.used != used || (!used && h.end.isBefore(now) != expired)) continue;
            if (!note.isEmpty()) continue;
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
            list.add(m);
        }
        int size = Math.max(1, c.intParam("pageSize", 20)), page = Math.max(1, c.intParam("PageNo", 1));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("MemberGiftTokenList", list.stream().skip((long) (page - 1) * size).limit(size).toList());
        result.put("Totalcount", list.size());
        return result;
    }
}
