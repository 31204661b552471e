package stubserver;

import java.util.Map;

/** Push messages: the member's device push id (vendor register id, token or alias), kept to address pushes to. */
final class Messages {
    private Messages() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/memberpushidsave", Messages::savePushId);
    }

    private static Object savePushId(Call c) {
        State.Member member = c.requireMember();
        String pushId = c.param("PushID");
        if (pushId.isEmpty()) throw new BackendServer.Failure("PushID 不能为空");
        member.pushId = pushId;
        BackendServer.log("push id of " + member.id + ": " + pushId);
        return "";
    }
}
