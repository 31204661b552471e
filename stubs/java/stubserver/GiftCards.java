package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The members' store gift cards (seed key giftCards): balances, the card's pay code, its uses, and paying from them. */
final class GiftCards {
    /** One card; type 1 is a gift card, 2 an electronic (gold) card; use: where it pays (S in store, O online). */
    static final class Card {
        String id, memberId, name, type = "1", use = "S,O";
        double amount, balance;
        int days = 365;
        transient LocalDateTime begin;
        transient List<Use> uses = new ArrayList<>();
        transient String code;
        transient LocalDateTime codeEnd;
    }

    record Use(String billId, double amount, double balance, String infoType, LocalDateTime time) {
    }

    /** How long a card's pay code stays valid. */
    private static final int CODE_SECONDS = 60;

    private GiftCards() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/membergiftcardlistgetfrommemberid", GiftCards::list);
        routes.put("member/membergiftcardqrcodeget", GiftCards::code);
        routes.put("member/membergiftcardusedetaillistgetfromid", GiftCards::uses);
    }

    static List<Card> cards(State state, State.Member member, String type) {
        List<Card> list = new ArrayList<>();
        for (Card card : state.giftCards) {
            if (card.begin == null) card.begin = LocalDateTime.now().withNano(0);
            if (card.memberId.equals(member.id) && (type.isEmpty() || type.equals(card.type))) list.add(card);
        }
        return list;
    }

    static double balance(State state, State.Member member, String type) {
        return round(cards(state, member, type).stream().mapToDouble(c -> c.balance).sum());
    }

    /**
     * Takes up to [amount] from the member's cards of the type ("" any), fullest card first, and
     * records each use against the bill. Returns what was taken.
     */
    static double pay(State state, State.Member member, String type, double amount, String billId) {
        double taken = 0;
        List<Card> list = cards(state, member, type);
        list.sort((a, b) -> Double.compare(b.balance, a.balance));
        for (Card card : list) {
            double part = round(Math.min(card.balance, amount - taken));
            if (part <= 0) continue;
            card.balance = round(card.balance - part);
            card.uses.add(new Use(billId, part, card.balance, "A", LocalDateTime.now().withNano(0)));
            taken = round(taken + part);
        }
        JsonObject figures = state.memberFigures.computeIfAbsent(member.id, k -> new JsonObject());
        figures.addProperty("GiftCardAmount", balance(state, member, ""));
        return taken;
    }

    /** pageNo, pageSize, CreateCardType (1 gift cards, 2 electronic cards). */
    private static Object list(Call c) {
        State.Member member = c.requireMember();
        List<Card> list = cards(c.state, member, c.param("CreateCardType"));
        int size = Math.max(1, c.intParam("pageSize", 20)), page = Math.max(1, c.intParam("pageNo", 1));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Card card : list.stream().skip((long) (page - 1) * size).limit(size).toList()) items.add(json(card));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("MemberGiftCardList", items);
        result.put("MemberGiftCardBalance", balance(c.state, member, c.param("CreateCardType")));
        return result;
    }

    /** A fresh pay code for the member's card (digits, shown as QR and bar code), valid for a minute. */
    private static Object code(Call c) {
        State.Member member = c.requireMember();
        Card card = find(c, member, c.param("GiftCardID"));
        if (card.balance <= 0) throw new BackendServer.Failure("礼品卡余额不足");
        LocalDateTime now = LocalDateTime.now();
        if (card.code == null || card.codeEnd.isBefore(now)) {
            card.code = "66" + c.state.randomDigits(16);
            card.codeEnd = now.plusSeconds(CODE_SECONDS);
        }
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("ID", card.id);
        code.put("QRCode", card.code);
        return Map.of("MemberGiftCardQRCode", code, "ExpirySecond", CODE_SECONDS);
    }

    /** ID: the card; {MemberGiftCardUseDetailList: its uses, newest first}. */
    private static Object uses(Call c) {
        Card card = find(c, c.requireMember(), c.param("ID"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Use u : card.uses) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", card.id);
            m.put("GiftCardName", card.name);
            m.put("BillID", u.billId());
            m.put("UseAmount", u.amount());
            m.put("Balance", u.balance());
            m.put("InfoType", u.infoType());
            m.put("CreateTime", u.time().format(State.TIME));
            list.add(0, m);
        }
        return Map.of("MemberGiftCardUseDetailList", list);
    }

    private static Card find(Call c, State.Member member, String id) {
        return cards(c.state, member, "").stream().filter(x -> x.id.equals(id)).findFirst()
                .orElseThrow(() -> new BackendServer.Failure("礼品卡不存在"));
    }

    private static Map<String, Object> json(Card card) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", card.id);
        m.put("GiftCardName", card.name);
        m.put("Amount", card.amount);
        m.put("Balance", card.balance);
        m.put("BeginTime", card.begin.format(State.TIME));
        m.put("EndTime", card.begin.plusDays(card.days).format(State.TIME));
        m.put("CreateTime", card.begin.format(State.TIME));
        m.put("UseTokenType", card.use);
        return m;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
