package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Live rooms (seed key lives): listed by state, which follows each room's time (0 not started, 1 live, 2 ended),
 * and members' reservations of rooms that have not started.
 */
final class Lives {
    static final class Room {
        String id, name, img;
        /** Start, in hours from the first look at the room (negative: already started), and length in hours. */
        int beginHours, hours;
        transient LocalDateTime begin, end;
        transient Set<String> subscribers = new HashSet<>();
    }

    private Lives() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("weixin/zhiboroomlistget", Lives::list);
        routes.put("weixin/zhiboroomsubscribemessage", c -> subscribe(c, true));
        routes.put("weixin/zhiboroomunsubscribemessage", c -> subscribe(c, false));
        routes.put("member/membercountget", c -> String.valueOf(c.state.members.size()));
    }

    private static int state(Room room) {
        if (room.begin == null) {
            room.begin = LocalDateTime.now().plusHours(room.beginHours).withNano(0);
            room.end = room.begin.plusHours(room.hours);
        }
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(room.begin) ? 0 : now.isBefore(room.end) ? 1 : 2;
    }

    private static Object list(Call c) {
        int wanted = c.intParam("State", -1);
        State.Member member = c.member();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Room room : c.state.lives) {
            int state = state(room);
            if (wanted >= 0 && state != wanted) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", room.id);
            m.put("Name", room.name);
            m.put("ShareImage", c.state.img(room.img));
            m.put("BeginTime", room.begin.format(State.TIME));
            m.put("EndTime", room.end.format(State.TIME));
            m.put("State", state);
            m.put("Appointment", member != null && room.subscribers.contains(member.id));
            list.add(m);
        }
        return list;
    }

    private static Object subscribe(Call c, boolean on) {
        State.Member member = c.requireMember();
        Room room = c.state.lives.stream().filter(r -> r.id.equals(c.param("RoomID"))).findFirst()
                .orElseThrow(() -> new BackendServer.Failure("直播间不存在"));
        if (on && state(room) != 0) throw new BackendServer.Failure("直播已开始，无需预约");
        if (on) room.subscribers.add(member.id);
        else room.subscribers.remove(member.id);
        return "";
    }
}
