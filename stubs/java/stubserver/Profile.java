package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The member's own records: phone change (old phone verified, then the new one), closing the account, the member
 * card (its number, a fresh pay code per view, binding a CRM card and taking over its points), out-of-stock price
 * differences, deposited goods and the members one has invited. Seed keys crmCards, memberCards, outStockAddPrices,
 * deposits, invitations; each server start holds its own copy.
 */
final class Profile {
    /** CRM card code to its points, while no member holds it. */
    private final Map<String, Integer> crmCards = new HashMap<>();
    /** Member ID to its card number. */
    private final Map<String, String> memberCards = new HashMap<>();
    private final List<JsonObject> outStockAddPrices = new ArrayList<>(), deposits = new ArrayList<>(), invitations = new ArrayList<>();
    /** Session tokens whose member has confirmed the old phone with its SMS code. */
    private final Set<String> phoneVerified = new HashSet<>();

    private Profile(JsonObject seed) {
        seed.getAsJsonObject("crmCards").entrySet().forEach(e -> crmCards.put(e.getKey(), e.getValue().getAsInt()));
        seed.getAsJsonObject("memberCards").entrySet().forEach(e -> memberCards.put(e.getKey(), e.getValue().getAsString()));
        addAll(seed.getAsJsonArray("outStockAddPrices"), outStockAddPrices);
        addAll(seed.getAsJsonArray("deposits"), deposits);
        addAll(seed.getAsJsonArray("invitations"), invitations);
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        Profile p = new Profile(seed());
        routes.put("member/membercheckchangemobileverifycode", p::checkOldPhone);
        routes.put("member/memberchangemoblie", p::changePhone);
        routes.put("member/memberclose", p::close);
        routes.put("member/membercardinfo", p::cardInfo);
        routes.put("member/memberchangecrmcardcode", p::bindCard);
        routes.put("order/orderoutstockaddpriceunpayget", p::priceDifferences);
        routes.put("member/memberdepositproductget", p::depositedGoods);
        routes.put("member/membersharelistget", p::invited);
    }

    /** Step one of a phone change: the SMS code sent to the member's present phone. */
    private Object checkOldPhone(Call c) {
        State.Member member = c.requireMember();
        Members.checkSms(c, member.mobile);
        phoneVerified.add(c.token);
        return "";
    }

    /** Step two: the new phone, with the SMS code sent to it; the member then logs in with it. */
    private Object changePhone(Call c) {
        State.Member member = c.requireMember();
        if (!phoneVerified.contains(c.token)) throw new BackendServer.Failure("请先验证原手机号");
        String mobile = c.param("NewMobile");
        if (!mobile.matches("1\\d{10}")) throw new BackendServer.Failure("请输入正确的手机号");
        if (c.state.memberByMobile(mobile) != null) throw new BackendServer.Failure(104, "该手机号已注册", "");
        Members.checkSms(c, mobile);
        phoneVerified.remove(c.token);
        BackendServer.log(member.id + " changes phone " + member.mobile + " -> " + mobile);
        member.mobile = mobile;
        return "";
    }

    /** The member is removed: no login, auto-login or session holds it any longer. */
    private Object close(Call c) {
        State.Member member = c.requireMember();
        c.state.members.remove(member.id);
        c.state.sessions.values().forEach(s -> {
            if (member.id.equals(s.memberId)) s.memberId = null;
        });
        c.state.appIds.values().removeIf(member.id::equals);
        memberCards.remove(member.id);
        BackendServer.log("closed " + member.id);
        return "";
    }

    /** The card number and points, and a new pay code each time (the app draws its bar and QR codes). */
    private Object cardInfo(Call c) {
        State.Member member = c.requireMember();
        Map<String, Object> info = Members.memberInfo(member);
        info.put("CardNo", memberCards.getOrDefault(member.id, ""));
        info.put("QRCodeNo", "66" + c.state.randomDigits(16));
        info.put("MemberPoint", points(c, member));
        return info;
    }

    /** Binds a CRM card that no one holds; its points move to the member. */
    private Object bindCard(Call c) {
        State.Member member = c.requireMember();
        String code = c.param("CrmCardCode");
        Integer cardPoints = crmCards.get(code);
        if (cardPoints == null) {
            throw new BackendServer.Failure(memberCards.containsValue(code) ? "该会员卡已被绑定" : "会员卡号不存在");
        }
        crmCards.remove(code);
        String old = memberCards.put(member.id, code);
        if (old != null) crmCards.put(old, 0);
        JsonObject figures = c.state.memberFigures.computeIfAbsent(member.id, k -> new JsonObject());
        figures.addProperty("MemberPoint", points(c, member) + cardPoints);
        BackendServer.log(member.id + " binds card " + code + " (+" + cardPoints + " points)");
        return "";
    }

    private static double points(Call c, State.Member member) {
        JsonObject figures = c.state.memberFigures.get(member.id);
        return figures != null && figures.has("MemberPoint") ? figures.get("MemberPoint").getAsDouble() : 0;
    }

    /** The member's out-of-stock price differences, newest first (negative ones are refunds on a return). */
    private Object priceDifferences(Call c) {
        State.Member member = c.requireMember();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject r : outStockAddPrices) {
            if (!member.id.equals(r.get("memberId").getAsString())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", r.get("id").getAsString());
            m.put("MemberID", member.id);
            m.put("OrderID", r.get("orderId").getAsString());
            m.put("OrderBackID", r.has("orderBackId") ? r.get("orderBackId").getAsString() : "");
            m.put("CreateTime", daysAgo(r.get("days").getAsInt()));
            m.put("OutStockAddPrice", r.get("price").getAsDouble());
            m.put("PayFlag", r.has("paid") && r.get("paid").getAsBoolean());
            list.add(m);
        }
        list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("CreateTime")).reversed());
        return list;
    }

    /** The goods the member still has on deposit, with the count and the amount that can be returned. */
    private Object depositedGoods(Call c) {
        State.Member member = c.requireMember();
        List<Map<String, Object>> list = new ArrayList<>();
        double qty = 0, amount = 0;
        for (JsonObject d : deposits) {
            if (!member.id.equals(d.get("memberId").getAsString()) || d.get("qty").getAsDouble() <= 0) continue;
            State.Product p = c.state.products.get(d.get("productId").getAsString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("OrderID", d.get("orderId").getAsString());
            m.put("OrderDetailID", d.get("orderDetailId").getAsString());
            m.put("ProductID", d.get("productId").getAsString());
            m.put("ProductName", p == null ? "" : p.name);
            m.put("ImageURL", p == null ? "" : c.state.img(p.img));
            m.put("Price", d.get("price").getAsDouble());
            m.put("Qty", d.get("qty").getAsDouble());
            m.put("ReceiveAddr", d.get("receiveAddr").getAsString());
            qty += d.get("qty").getAsDouble();
            amount += d.get("qty").getAsDouble() * d.get("price").getAsDouble();
            list.add(m);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("DepositQty", qty);
        result.put("DepositAmount", Math.round(amount * 100) / 100.0);
        result.put("DepositList", list);
        return result;
    }

    /** The members who registered through this member's share, with their first order once they placed one. */
    private Object invited(Call c) {
        State.Member member = c.requireMember();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject i : invitations) {
            if (!member.id.equals(i.get("sharerId").getAsString())) continue;
            String mobile = i.get("mobile").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("MemberName", mobile.substring(0, 3) + "****" + mobile.substring(7));
            m.put("CreateTime", daysAgo(i.get("days").getAsInt()));
            m.put("FirstOrderTime", i.has("orderDays") ? daysAgo(i.get("orderDays").getAsInt()) : "");
            m.put("ShareType", "A");
            list.add(m);
        }
        return Map.of("ModelList", list);
    }

    private static String daysAgo(int days) {
        return LocalDateTime.now().minusDays(days).withNano(0).format(State.TIME);
    }

    private static void addAll(JsonArray array, List<JsonObject> into) {
        for (JsonElement e : array) into.add(e.getAsJsonObject());
    }

    private static JsonObject seed() {
        try (InputStream in = Profile.class.getResourceAsStream("/stubserver/seed.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return BackendServer.GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
