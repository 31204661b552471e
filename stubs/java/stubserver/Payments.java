package stubserver;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paying for saved orders (by their OrderPayID): the pay list, paying from the member's store gift
 * cards, and the outside pay channels. This is a billing stand-in: WeChat Pay, UnionPay and the web
 * pay page only hand out their payment data and never mark an order paid.
 */
final class Payments {
    /** Pay types: ID, name, whether the payer's real name and ID card are needed. */
    private static final String[][] PAY_TYPES = {
            {"1909090006", "微信支付", "false"},
            {"1912300001", "银联支付", "false"},
            {"2505130001", "云闪付", "false"},
            {"2001010001", "网页支付", "false"},
            {"2001010002", "跨境支付", "true"},
    };
    /** Minutes an unpaid order waits for payment. */
    static final int PAY_MINUTES = 30;

    private Payments() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("order/paylistget", Payments::payList);
        routes.put("order/orderlqgiftcardpay", Payments::giftCardPay);
        routes.put("order/gopay", Payments::goPay);
        routes.put("member/idcardandmembernamecheck", Payments::realName);
        routes.put("order/paysharekeyget", Payments::shareKey);
        routes.put("weixin/apppayinfoget", Payments::weChat);
        routes.put("union/apppay", c -> "UPTN" + unpaid(c, c.param("PayOrderID")).get(0).model.get("OrderPayID").getAsString());
        routes.put("order/yinlianapppayinfoget", c -> Map.of("tn", "UPTN" + unpaid(c, c.param("OrderPayID")).get(0).model.get("OrderPayID").getAsString()));
    }

    /** The member's orders under a pay id (or with that order id). */
    static List<State.Order> orders(Call c, String payId, String orderId) {
        State.Member member = c.requireMember();
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : c.state.orders) {
            if (!o.memberId.equals(member.id)) continue;
            if (!payId.isEmpty() ? payId.equals(text(o, "OrderPayID")) : orderId.equals(text(o, "OrderID"))) list.add(o);
        }
        if (list.isEmpty()) throw new BackendServer.Failure("订单不存在");
        return list;
    }

    /** The unpaid ones; none left is refused. */
    private static List<State.Order> unpaid(Call c, String payId) {
        List<State.Order> list = Catalogue.filter(orders(c, payId, ""), o -> !"Y".equals(text(o, "IfPay")) && !"Y".equals(text(o, "DelFlag")));
        if (list.isEmpty()) throw new BackendServer.Failure("订单已支付");
        return list;
    }

    private static String text(State.Order o, String key) {
        return o.model.has(key) ? o.model.get(key).getAsString() : "";
    }

    private static double due(List<State.Order> list) {
        return GiftCards.round(list.stream().mapToDouble(o -> o.model.get("PayMoney").getAsDouble()).sum());
    }

    /** OrderPayMaster, RemainingTime, OrderPayDetailList and the member's gift card balance of the pay. */
    private static Map<String, Object> payState(Call c, List<State.Order> list) {
        State.Order first = list.get(0);
        LocalDateTime created = LocalDateTime.parse(text(first, "CreateTime"), State.TIME);
        Map<String, Object> master = new LinkedHashMap<>();
        master.put("ID", text(first, "OrderPayID"));
        master.put("PayPrice", due(list));
        master.put("CreateTime", text(first, "CreateTime"));
        List<String> details = new ArrayList<>();
        for (State.Order o : list) {
            details.add(BackendServer.GSON.toJson(Map.of("OrderID", text(o, "OrderID"), "OrderPrice", o.model.get("PayMoney").getAsString(), "IsOutStockAddPrice", "N")));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("OrderPayMaster", BackendServer.GSON.toJson(master));
        r.put("RemainingTime", Math.max(0, Duration.between(LocalDateTime.now(), created.plusMinutes(PAY_MINUTES)).getSeconds()));
        r.put("OrderPayDetailList", details);
        r.put("LQGiftCardAmount", GiftCards.balance(c.state, c.requireMember(), "1"));
        return r;
    }

    /** PayListGet: OrderPayID or OrderID; the unpaid orders of that pay and the pay types. */
    private static Object payList(Call c) {
        List<State.Order> all = orders(c, c.param("OrderPayID"), c.param("OrderID"));
        List<State.Order> list = unpaid(c, text(all.get(0), "OrderPayID"));
        Map<String, Object> r = payState(c, list);
        List<String> types = new ArrayList<>();
        for (String[] t : PAY_TYPES) {
            types.add(BackendServer.GSON.toJson(Map.of("ID", t[0], "PayName", t[1], "PayImageURL", c.state.img("pay" + t[0] + ".png"), "NeedPayerInfo", Boolean.parseBoolean(t[2]))));
        }
        r.put("PayTypeList", types);
        return r;
    }

    /**
     * OrderLQGiftCardPay: the member's gift cards (type 1) pay the orders of OrderPayID in turn.
     * All paid: success. Short: refused, with the pay's new state as Result (the rest to pay).
     */
    private static Object giftCardPay(Call c) {
        State.Member member = c.requireMember();
        List<State.Order> list = unpaid(c, c.param("OrderPayID"));
        if (GiftCards.balance(c.state, member, "1") <= 0) throw new BackendServer.Failure("礼品卡余额不足");
        for (State.Order o : list) {
            double due = o.model.get("PayMoney").getAsDouble();
            double paid = GiftCards.pay(c.state, member, "1", due, text(o, "OrderID"));
            JsonObject m = o.model;
            m.addProperty("GiftCardAmount", GiftCards.round(m.get("GiftCardAmount").getAsDouble() + paid));
            m.addProperty("PayMoney", GiftCards.round(due - paid));
            m.addProperty("UnReceived", GiftCards.round(due - paid));
            if (due - paid <= 0) paid(o);
        }
        List<State.Order> rest = Catalogue.filter(list, o -> !"Y".equals(text(o, "IfPay")));
        if (rest.isEmpty()) return "";
        throw new BackendServer.Failure(0, "礼品卡余额不足，请支付剩余金额", payState(c, rest));
    }

    static void paid(State.Order o) {
        o.model.addProperty("IfPay", "Y");
        o.model.addProperty("OrderState", "A");
        o.model.addProperty("PayTime", LocalDateTime.now().withNano(0).format(State.TIME));
    }

    /**
     * GoPay: OrderPayID, PayID (Name, IDCard where the type needs them). WeChat and UnionPay get
     * their pay data; the web pay type gets the pay page's address. Nothing is paid here.
     */
    private static Object goPay(Call c) {
        State.Member member = c.requireMember();
        List<State.Order> list = unpaid(c, c.param("OrderPayID"));
        String payId = text(list.get(0), "OrderPayID");
        String[] type = null;
        for (String[] t : PAY_TYPES) if (t[0].equals(c.param("PayID"))) type = t;
        if (type == null) throw new BackendServer.Failure("不支持的支付方式");
        if (Boolean.parseBoolean(type[2])) checkRealName(member, c.param("Name"), c.param("IDCard"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("PayOrderID", payId);
        r.put("PayAmount", due(list));
        switch (type[0]) {
            case "1909090006":
                return BackendServer.GSON.toJson(r);
            case "1912300001":
            case "2505130001":
                r.put("PayTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                return BackendServer.GSON.toJson(r);
            default:
                return c.state.baseUrl + "view/order/webpay.html?OrderPayID=" + payId + "&PayID=" + type[0];
        }
    }

    /** The payer's name must be the member's real name and the ID card number well formed (18 characters, check digit). */
    private static void checkRealName(State.Member member, String name, String idCard) {
        if (name.isEmpty() || !name.equals(member.realName)) throw new BackendServer.Failure("姓名与会员实名信息不一致");
        if (!idCard.matches("\\d{17}[\\dXx]")) throw new BackendServer.Failure("身份证号码格式不正确");
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) throw new BackendServer.Failure("身份证号码校验失败");
    }

    private static Object realName(Call c) {
        checkRealName(c.requireMember(), c.param("MemberName"), c.param("IDCard"));
        return "";
    }

    /** PayShareKeyGet: a key for sharing a paid pay's coupons. */
    private static Object shareKey(Call c) {
        State.Member member = c.requireMember();
        List<State.Order> list = orders(c, c.param("OrderPayID"), "");
        if (list.stream().anyMatch(o -> !"Y".equals(text(o, "IfPay")))) throw new BackendServer.Failure("订单未支付");
        return State.md5(member.key + c.param("OrderPayID") + c.param("GiftTokenGiveOutMasterID")).substring(0, 16);
    }

    /** Weixin AppPayInfoGet: the prepay order for the WeChat app; the payment itself never completes here. */
    private static Object weChat(Call c) {
        List<State.Order> list = unpaid(c, c.param("PayOrderID"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("appid", "wxstandin");
        r.put("partnerid", "1900000000");
        r.put("prepayid", "wx" + text(list.get(0), "OrderPayID") + c.state.randomHex(4));
        r.put("package", "Sign=WXPay");
        r.put("noncestr", c.state.randomHex(8));
        r.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.put("sign", State.md5(r.toString()).toUpperCase());
        return BackendServer.GSON.toJson(r);
    }
}
