/*
 * Stand-in game server: what it sends when a time runs out. Its clock starts at the first login (SP) and looks
 * every half second, with the server locked as for a request, at what has come due: the league's end (the board's
 * rewards paid, LE), a knockout won to its target (its reward, LE), the lotto draw (LLW to the winners), the week's
 * close (WWV to its winners), the Mindi-master's end (OTM), a theme's time out (EXTHEME) and the day's change (the
 * quests' reset QDU, the video bonus' cards again VBN, a claimed magic box's next MB). Each period is a system property in seconds
 * (stub.server.<name>), read as its clock starts, by default a real length.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClockEvents {

    /** When the running league, lotto round, week and day end (ms); 0 until the clock starts. */
    static long leagueEnd, lottoEnd, weekEnd, dayEnd;
    static boolean masterOver;
    /** Each drawn lotto's winning number, by its index. */
    static final Map<Integer, Integer> drawn = new java.util.HashMap<>();
    /** Each drawn lotto's ticket holders and what each was paid, as LLTI lists them, by its index. */
    static final Map<Integer, JSONArray> lottoWinners = new java.util.HashMap<>();
    static final long KNOCKOUT_REWARD = 5000;
    static java.util.Timer clock;

    /** A period's length in ms: the setting stub.server.<name> in seconds, else the default. */
    static long period(String name, long seconds) {
        return Long.getLong("stub.server." + name, seconds) * 1000L;
    }

    /** Seconds left until the given end. */
    static long left(long end) {
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    /** At a login: the clock starts with the first one. */
    static void start(GameServer server) {
        if (clock != null) {
            return;
        }
        long now = System.currentTimeMillis();
        leagueEnd = now + period("league", 3 * 86400L);
        lottoEnd = now + period("lotto", 86400L);
        weekEnd = now + period("week", 7 * 86400L);
        dayEnd = now + period("day", 86400L);
        LobbyEvents.MASTER_END = now + period("master", 2 * 3600L);
        clock = new java.util.Timer(true);
        clock.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (server) {
                    try {
                        tick(server);
                    } catch (Exception e) {
                        e.printStackTrace(System.out);
                    }
                }
            }
        }, 500, 500);
    }

    static void tick(GameServer server) throws Exception {
        long now = System.currentTimeMillis();
        if (now >= leagueEnd) {
            leagueEnd = now + period("league", 3 * 86400L);
            endLeague(server);
        }
        for (Map.Entry<String, Integer> e : new ArrayList<>(EventsEvents.knockoutWins.entrySet())) {
            Player p = server.player(e.getKey());
            if (p != null && e.getValue() >= EventsEvents.knockoutInfo(p).getInt("target")) {
                EventsEvents.knockoutWins.remove(e.getKey());
                pay(server, p, new JSONObject().put("gold", KNOCKOUT_REWARD));
                server.send(p, "LE", new JSONObject().put("gold", KNOCKOUT_REWARD));
            }
        }
        if (now >= lottoEnd) {
            lottoEnd = Long.MAX_VALUE;
            drawLottos(server);
        }
        if (now >= weekEnd) {
            weekEnd = now + period("week", 7 * 86400L);
            weeklyWinners(server);
        }
        if (!masterOver && now >= LobbyEvents.MASTER_END) {
            masterOver = true;
            for (Player p : server.players()) {
                server.send(p, "OTM", new JSONObject().put("type", 3).put("msg", "The Mindi Master event is over."));
            }
        }
        for (Map.Entry<String, ShopEvents.State> e : ShopEvents.STATES.entrySet()) {
            ShopEvents.State s = e.getValue();
            for (String theme : new ArrayList<>(s.themeUntil.keySet())) {
                if (s.themeUntil.get(theme) <= now) {
                    s.themeUntil.remove(theme);
                    if (theme.equals(s.selectedTheme)) {
                        s.selectedTheme = "classic";
                    }
                    Player p = server.player(e.getKey());
                    if (p != null) {
                        server.send(p, "EXTHEME", ShopEvents.theme(server, s, ShopEvents.themeCode(theme)));
                    }
                }
            }
        }
        if (now >= dayEnd) {
            dayEnd = now + period("day", 86400L);
            newDay(server);
        }
    }

    /** The league's end: each rank of the board is paid its reward, those in the league are told (LE), a new league starts. */
    static void endLeague(GameServer server) throws Exception {
        List<Player> in = new ArrayList<>();
        for (Player p : server.players()) {
            if (EventsEvents.leagues.containsKey(p.id)) {
                in.add(p);
            }
        }
        if (in.isEmpty()) {
            return;
        }
        JSONArray board = EventsEvents.leagueInfo(server, in.get(0)).getJSONArray("lb");
        for (int i = 0; i < board.length(); i++) {
            pay(server, server.player(board.getJSONObject(i).getString("_id")), board.getJSONObject(i).getJSONObject("rw"));
        }
        EventsEvents.leagues.clear();
        for (Player p : in) {
            server.send(p, "LE", new JSONObject());
        }
    }

    /**
     * The lotto draw: each open lotto's winning number is one of the tickets bought for it (any number of its grid
     * when none was), its prize (wamt) goes to each holder; each winner gets every draw and its own wins (LLW).
     */
    static void drawLottos(GameServer server) throws Exception {
        java.util.Random random = new java.util.Random();
        JSONArray all = new JSONArray();
        for (int i = 0; i < ShopEvents.LOTTOS.length; i++) {
            if (ShopEvents.lotto(new ShopEvents.State(), i).getBoolean("over")) {
                continue;
            }
            List<Integer> sold = new ArrayList<>();
            for (ShopEvents.State s : ShopEvents.STATES.values()) {
                sold.addAll(s.tickets.getOrDefault(ShopEvents.LOTTOS[i], new ArrayList<>()));
            }
            int number = sold.isEmpty() ? ShopEvents.numbers(11 + i, 10).getInt(random.nextInt(10)) : sold.get(random.nextInt(sold.size()));
            drawn.put(i, number);
            lottoWinners.put(i, new JSONArray());
            all.put(new JSONObject().put("name", ShopEvents.LOTTOS[i]).put("winno", number));
        }
        String date = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        for (Map.Entry<String, ShopEvents.State> e : ShopEvents.STATES.entrySet()) {
            Player p = server.player(e.getKey());
            JSONArray won = new JSONArray();
            for (Map.Entry<Integer, Integer> d : drawn.entrySet()) {
                if (e.getValue().tickets.getOrDefault(ShopEvents.LOTTOS[d.getKey()], new ArrayList<>()).contains(d.getValue())) {
                    long prize = ShopEvents.lotto(e.getValue(), d.getKey()).getLong("wamt");
                    won.put(new JSONObject().put("name", ShopEvents.LOTTOS[d.getKey()]).put("TM", prize));
                    JSONArray list = lottoWinners.get(d.getKey());
                    list.put(new JSONObject().put("_id", p.id).put("uid", p.id).put("pn", p.name).put("pp", p.picture)
                            .put("rank", list.length() + 1).put("twg", prize).put("iskingpass", 0));
                    pay(server, p, new JSONObject().put("gold", prize));
                }
            }
            if (p != null && won.length() > 0) {
                server.send(p, "LLW", new JSONObject().put("alllotoland", all).put("date", date).put("lottoland", won));
            }
        }
    }

    /** The week's close: its first three (the weekly list, by xp) are paid their reward and told their rank and the week's gold (WWV); the week's gold starts again. */
    static void weeklyWinners(GameServer server) throws Exception {
        List<Player> players = server.players();
        if (players.isEmpty()) {
            return;
        }
        JSONArray list = EventsEvents.winners(server, players.get(0), "WEEK", true).getJSONObject("cwl").getJSONArray("users");
        for (int i = 0; i < list.length() && i < 3; i++) {
            JSONObject w = list.getJSONObject(i);
            Player p = server.player(w.getString("_id"));
            pay(server, p, w.getJSONObject("rw"));
            server.send(p, "WWV", new JSONObject().put("rank", w.getInt("rank")).put("wg", w.getLong("wg"))
                    .put("pp", w.getString("pp")).put("pn", w.getString("pn")));
        }
        for (ProfileEvents.State s : ProfileEvents.states.values()) {
            s.weekGold = 0;
        }
    }

    /** The day's change: the quests start again (QDU), the video bonus' cards too (VBN); a claimed magic box moves on to the next (MB). */
    static void newDay(GameServer server) throws JSONException {
        for (ShopEvents.State s : ShopEvents.STATES.values()) {
            s.questClaimed.clear();
        }
        for (Player p : server.players()) {
            server.send(p, "QDU", new JSONObject());
            LobbyEvents.Bonus b = LobbyEvents.bonus(p);
            b.videoBonus = 0;
            server.send(p, "VBN", new JSONObject().put("count", 0));
            if (b.magicClaimed) {
                b.magicBox = (b.magicBox + 1) % LobbyEvents.MAGIC.length;
                b.magicClaimed = false;
                b.magicDay = java.time.LocalDate.now().toEpochDay();
                server.send(p, "MB", LobbyEvents.magicBox(b));
            }
        }
    }

    /** Pays a reward {gold, gems, notes, red, green, blue} into the wallet and tells the app what changed. */
    static void pay(GameServer server, Player p, JSONObject rw) throws JSONException {
        if (p == null) {
            return;
        }
        p.gold += rw.optLong("gold");
        p.gems += rw.optLong("gems");
        p.notes += rw.optLong("notes");
        p.redStones += rw.optLong("red");
        p.greenStones += rw.optLong("green");
        p.blueStones += rw.optLong("blue");
        server.send(p, "UG", new JSONObject().put("gold", p.gold));
        if (rw.optLong("gems") != 0) {
            server.send(p, "UGE", new JSONObject().put("gems", p.gems).put("gemsAdded", rw.optLong("gems")));
        }
        if (rw.optLong("notes") != 0) {
            server.send(p, "UUN", new JSONObject().put("notes", p.notes).put("notesAdded", rw.optLong("notes")));
        }
        if (rw.optLong("red") + rw.optLong("green") + rw.optLong("blue") != 0) {
            server.send(p, "AS", new JSONObject().put("red", p.redStones).put("green", p.greenStones).put("blue", p.blueStones));
        }
    }
}
