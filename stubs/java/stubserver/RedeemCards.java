package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Redeem (pick-up) cards (seed key redeemCards): the member's cards, activating one against a delivery address
 * (one of the member's addresses, or a new one given in full), and a card's uses.
 */
final class RedeemCards {
    static final class Card {
        String id, memberId, name, img, remark;
        int count, days;
        boolean active;
        List<Use> uses = List.of();
        transient Map<String, Object> address;
        transient LocalDateTime end;
    }

    /** One use of a card: the bill (an order O, a cancellation C, a return R), how many days ago, how many pieces. */
    static final class Use {
        String bill, tag;
        int days, count;
    }

    private static final Map<String, String> BILL_TYPES = Map.of("O", "订单", "C", "取消订单", "R", "退货");

    private RedeemCards() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/membergiftcountlistget", RedeemCards::list);
        // the member's addresses come from the address book's own list call
        routes.put("member/membergiftcountactivating", c -> activate(c, routes.get("member/memberreceiveaddrget")));
        routes.put("member/membergiftcountuseinfoget", RedeemCards::uses);
    }

    private static Card card(Call c, String id) {
        State.Member member = c.requireMember();
        for (Card card : c.state.redeemCards) {
            if (card.id.equals(id) && card.memberId.equals(member.id)) return card;
        }
        throw new BackendServer.Failure("兑换卡不存在");
    }

    private static int used(Card card) {
        return card.uses.stream().mapToInt(u -> "O".equals(u.tag) ? u.count : -u.count).sum();
    }

    /** UseFlag: C not yet activated, N activated with pieces left, Y used up. */
    private static Object list(Call c) {
        State.Member member = c.requireMember();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : c.state.redeemCards) {
            if (!card.memberId.equals(member.id)) continue;
            if (card.end == null) card.end = LocalDateTime.now().plusDays(card.days).withNano(0);
            int used = used(card);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", card.id);
            m.put("GiftCountName", card.name);
            m.put("GiftCountImage", c.state.img(card.img));
            m.put("DisplayRemark", card.remark);
            m.put("AllCount", card.count);
            m.put("UseCount", used);
            m.put("UseFlag", !card.active ? "C" : used >= card.count ? "Y" : "N");
            m.put("EndTime", card.end.format(State.TIME));
            m.put("CanAddrUpdate", false);
            list.add(m);
        }
        return Map.of("ModelList", list, "TotalCount", list.size());
    }

    /** ID is the card; OldAddrID names one of the member's addresses, else the address comes in the fields. */
    private static Object activate(Call c, BackendServer.Handler addresses) {
        Card card = card(c, c.param("ID"));
        if (card.active) throw new BackendServer.Failure("兑换卡已激活");
        Map<String, Object> address = null;
        if (!c.param("OldAddrID").isEmpty()) {
            for (Object a : (List<?>) addresses.handle(c)) {
                Map<?, ?> m = (Map<?, ?>) a;
                if (c.param("OldAddrID").equals(m.get("ID"))) address = new LinkedHashMap<>(castMap(m));
            }
            if (address == null) throw new BackendServer.Failure("地址不存在");
        } else {
            if (c.param("ReceiveMan").isEmpty() || c.param("ReceiveMobile").isEmpty() || c.param("ReceiveAddr").isEmpty()) {
                throw new BackendServer.Failure("请填写收货地址");
            }
            address = new LinkedHashMap<>();
            for (String name : new String[]{"ReceiveMan", "ReceiveMobile", "ReceiveAddr", "MapAddrTitle", "MapAddr", "AddrX", "AddrY"}) {
                address.put(name, c.param(name));
            }
        }
        card.address = address;
        card.active = true;
        BackendServer.log(card.memberId + " activated redeem card " + card.id);
        return "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Map<?, ?> m) {
        return (Map<String, Object>) m;
    }

    /** The uses, newest first; GiftCount is what the card held after each. */
    private static Object uses(Call c) {
        Card card = card(c, c.param("ID"));
        List<Map<String, Object>> list = new ArrayList<>();
        int left = card.count;
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (Use u : card.uses.stream().sorted((a, b) -> b.days - a.days).toList()) {
            left -= "O".equals(u.tag) ? u.count : -u.count;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("BillID", u.bill);
            m.put("BillTypeTag", u.tag);
            m.put("BillType", BILL_TYPES.getOrDefault(u.tag, u.tag));
            m.put("CreateTime", now.minusDays(u.days).format(State.TIME));
            m.put("UseCount", u.count);
            m.put("GiftCount", left);
            list.add(0, m);
        }
        return Map.of("UseList", list);
    }
}
