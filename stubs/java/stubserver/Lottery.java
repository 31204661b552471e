package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Lottery floors of campaign pages: the prizes, a member's draw (the prize drawn from the stock left) and the records. */
final class Lottery {
    /** A lottery of the seed (key lotteries): each member draws up to `times` times. */
    static final class Game {
        String id, name;
        int times;
        List<Prize> prizes = List.of();
        List<Record> records = List.of();
        transient List<Record> draws;
    }

    static final class Prize {
        String id, name, img;
        int stock;
    }

    /** A draw: the seed's have a masked mobile and an age in days; new ones a member and a time. */
    static final class Record {
        String mobile, prize, memberId;
        int days;
        transient LocalDateTime time;
    }

    private static final Random RANDOM = new Random();

    private Lottery() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("lottery/lotteryinfoget", Lottery::info);
        routes.put("lottery/lotterydraw", Lottery::draw);
        routes.put("lottery/lotterymemberrecordsget", Lottery::memberRecords);
    }

    private static Game game(Call c) {
        Game game = c.state.lotteries.stream().filter(g -> g.id.equals(c.param("LotteryID"))).findFirst()
                .orElseThrow(() -> new BackendServer.Failure("抽奖活动不存在"));
        if (game.draws == null) {
            game.draws = new ArrayList<>();
            for (Record r : game.records) {
                r.time = LocalDateTime.now().minusDays(r.days).withNano(0);
                game.draws.add(r);
            }
        }
        return game;
    }

    /** {Prizes, Records (everyone's, newest first), PrizeImageList, IsMemberLogin, CanLottery}. */
    private static Object info(Call c) {
        Game game = game(c);
        State.Member member = c.member();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Prizes", game.prizes.stream().map(p -> prize(c.state, p)).toList());
        result.put("Records", records(c.state, game, null));
        result.put("PrizeImageList", game.prizes.stream().map(p -> c.state.img(p.img)).toList());
        result.put("IsMemberLogin", member == null ? "N" : "Y");
        result.put("CanLottery", member != null && left(game, member) > 0 ? "Y" : "N");
        return result;
    }

    /** Draws one prize among those with stock, each as likely as its stock is large; {PrizeID, Records}. */
    private static Object draw(Call c) {
        Game game = game(c);
        State.Member member = c.requireMember();
        if (left(game, member) <= 0) throw new BackendServer.Failure("您的抽奖次数已用完");
        int total = game.prizes.stream().mapToInt(p -> Math.max(0, p.stock)).sum();
        if (total == 0) throw new BackendServer.Failure("奖品已抽完");
        int ticket = RANDOM.nextInt(total);
        Prize won = null;
        for (Prize p : game.prizes) {
            ticket -= Math.max(0, p.stock);
            if (ticket < 0) {
                won = p;
                break;
            }
        }
        won.stock--;
        Record r = new Record();
        r.mobile = member.mobile;
        r.memberId = member.id;
        r.prize = won.id;
        r.time = LocalDateTime.now().withNano(0);
        game.draws.add(r);
        BackendServer.log(member.id + " drew " + won.id + " in " + game.id);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("PrizeID", won.id);
        result.put("Records", records(c.state, game, null));
        return result;
    }

    /** {Records: this member's draws, newest first}. */
    private static Object memberRecords(Call c) {
        Game game = game(c);
        State.Member member = c.requireMember();
        return Map.of("Records", records(c.state, game, member));
    }

    private static long left(Game game, State.Member member) {
        return game.times - game.draws.stream().filter(r -> member.id.equals(r.memberId)).count();
    }

    private static Map<String, Object> prize(State state, Prize p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", p.id);
        m.put("PrizeName", p.name);
        m.put("ImageUrl", state.img(p.img));
        return m;
    }

    private static List<Map<String, Object>> records(State state, Game game, State.Member member) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = game.draws.size() - 1; i >= 0; i--) {
            Record r = game.draws.get(i);
            if (member != null && !member.id.equals(r.memberId)) continue;
            Prize p = game.prizes.stream().filter(x -> x.id.equals(r.prize)).findFirst().orElse(null);
            String prizeName = p == null ? "" : p.name;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", p == null ? "" : p.id);
            m.put("MemberName", r.mobile.length() == 11 ? r.mobile.substring(0, 3) + "****" + r.mobile.substring(7) : r.mobile);
            m.put("Record", "抽中 " + prizeName);
            m.put("PrizeName", prizeName);
            m.put("ImageUrl", p == null ? "" : state.img(p.img));
            m.put("CreateTime", r.time.format(State.TIME));
            list.add(m);
        }
        return list;
    }
}
