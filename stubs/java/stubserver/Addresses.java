package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The member's receiving addresses: list by type (S delivery, Z pick-up), add, update, delete. */
final class Addresses {
    /** Addresses per server state, kept beside it so that each server starts with none. */
    private static final Map<State, List<Map<String, Object>>> BOOKS = new WeakHashMap<>();
    private static int nextId = 1;

    private Addresses() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/memberreceiveaddrget", Addresses::list);
        routes.put("member/memberreceiveaddradd", c -> save(c, null));
        routes.put("member/memberreceiveaddrupdate", c -> save(c, find(c, c.param("id"))));
        routes.put("member/memberreceiveaddrdel", Addresses::delete);
    }

    private static List<Map<String, Object>> book(State state) {
        synchronized (BOOKS) {
            return BOOKS.computeIfAbsent(state, s -> new ArrayList<>());
        }
    }

    private static Object list(Call c) {
        State.Member member = c.requireMember();
        String type = c.param("ReceiveType");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : book(c.state)) {
            if (a.get("MemberID").equals(member.id) && (type.isEmpty() || type.equals(a.get("ReceiveType")))) list.add(a);
        }
        return list;
    }

    private static Map<String, Object> find(Call c, String id) {
        State.Member member = c.requireMember();
        for (Map<String, Object> a : book(c.state)) {
            if (a.get("ID").equals(id) && a.get("MemberID").equals(member.id)) return a;
        }
        throw new BackendServer.Failure("地址不存在");
    }

    private static Object save(Call c, Map<String, Object> address) {
        State.Member member = c.requireMember();
        if (c.param("ReceiveMan").isEmpty() || c.param("ReceiveMobile").isEmpty()) throw new BackendServer.Failure("请填写联系人和电话");
        if (address == null) {
            address = new LinkedHashMap<>();
            address.put("ID", "AD" + (nextId++));
            address.put("MemberID", member.id);
            address.put("UseFlag", "Y");
            book(c.state).add(address);
        }
        for (String name : new String[]{"ReceiveType", "ReceiveMan", "ReceiveAddr", "ReceiveMobile", "MapAddr", "MapAddrTitle", "AddrX", "AddrY", "ReceiveAreaID"}) {
            address.put(name, c.param(name));
        }
        return address.get("ID");
    }

    private static Object delete(Call c) {
        book(c.state).remove(find(c, c.param("ID")));
        return "";
    }
}
