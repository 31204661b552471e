package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Member feedback: the problem types (seed key feedbackTypes), sending one, and the member's own list with its state. */
final class Feedback {
    private Feedback() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/feedbacktypeget", Feedback::types);
        routes.put("member/feedbackinsert", Feedback::insert);
        routes.put("member/feedbacklistgetfrommemberid", Feedback::list);
    }

    private static Object types(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        c.state.feedbackTypes.forEach((id, name) -> list.add(Map.of("ID", id, "TypeName", name)));
        return Map.of("ModelList", list, "TotalCount", list.size());
    }

    /** A new feedback waits for an answer (FeedbackState N, no Remark); ImageURLs is the uploaded images' comma list. */
    private static Object insert(Call c) {
        State.Member member = c.requireMember();
        String type = c.param("FeedbackTypeID"), content = c.param("FeedbackContent");
        if (!c.state.feedbackTypes.containsKey(type)) throw new BackendServer.Failure("请选择反馈类型");
        if (content.isEmpty()) throw new BackendServer.Failure("请填写问题描述");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("ID", c.state.nextId("FB"));
        f.put("CreateManID", member.id);
        f.put("TypeName", c.state.feedbackTypes.get(type));
        f.put("FeedbackContent", content);
        f.put("ImageURLs", c.param("ImageURLs"));
        f.put("CreateTime", LocalDateTime.now().format(State.TIME));
        f.put("FeedbackState", "N");
        f.put("Remark", "");
        c.state.feedbacks.add(0, f);
        return f.get("ID");
    }

    private static Object list(Call c) {
        State.Member member = c.requireMember();
        List<Map<String, Object>> mine = c.state.feedbacks.stream().filter(f -> member.id.equals(f.get("CreateManID"))).toList();
        int size = Math.max(1, c.intParam("PageSize", 10)), page = Math.max(1, c.intParam("PageIndex", 1));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ModelList", mine.stream().skip((long) (page - 1) * size).limit(size).toList());
        result.put("TotalCount", mine.size());
        return result;
    }
}
