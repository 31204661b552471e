package stubserver;

import java.util.Map;

/** One API call to the backend stand-in: its path, form parameters and the session token. */
final class Call {
    final State state;
    final String path;
    final String token;
    private final Map<String, String> params;
    /** The raw request body and its Content-Type (a multipart upload is read from these). */
    byte[] body = new byte[0];
    String contentType = "";

    Call(State state, String path, String token, Map<String, String> params) {
        this.state = state;
        this.path = path;
        this.token = token;
        this.params = params;
    }

    /** The trimmed form value, "" when absent (names match case-insensitively). */
    String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    double number(String name, double fallback) {
        try {
            return Double.parseDouble(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The session of the TokenID header, or null without a token. */
    State.Session session() {
        return state.session(token);
    }

    State.Session requireSession() {
        State.Session session = session();
        if (session == null) throw new BackendServer.Failure("缺少 TokenID");
        return session;
    }

    /** The member bound to the token, or null for a guest. */
    State.Member member() {
        State.Session session = session();
        return session == null || session.memberId == null ? null : state.members.get(session.memberId);
    }

    /** A member-only call answers -999 when the token has no member. */
    State.Member requireMember() {
        State.Member member = member();
        if (member == null) throw new BackendServer.Failure(-999, "请先登录", "");
        return member;
    }
}
