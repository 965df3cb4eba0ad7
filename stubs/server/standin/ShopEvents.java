/*
 * Stand-in game server: stores, themes, quests, lotto land, daily bonus and converters. Each player's
 * shop state (themes owned, quests claimed, lotto tickets, coupons, bonus day, packs) is kept here,
 * keyed by Player.id; the wallet stays in Player. Theme zips are built on request under themes/.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ShopEvents {

    /** name, group type (1 common, 2 rare, 3 epic), notes, gems */
    static final Object[][] THEMES = {
            {"classic", 1, 0, 0}, {"royal", 1, 20, 0},
            {"neon", 2, 0, 10}, {"ocean", 2, 40, 0},
            {"gold", 3, 0, 50}, {"galaxy", 3, 100, 0}};
    static final String[] LOTTOS = {"BUMPER DRAW", "MEGA MILLION", "LOTTO TEXAS", "DAILY GRAND", "JACKPOT POOL"};
    static final String[] LOTTO_COUPONS = {"bumper_coupon", "mega_coupon", "lottotexas_coupon", "dailygrand_coupon", "jackpot_coupon"};
    static final int THEME_DAYS = 7;

    /** One player's shop state. */
    public static class State {
        public String selectedTheme = "classic";
        public final Map<String, Long> themeUntil = new HashMap<>();
        public boolean freeThemeUsed;
        public final Map<Integer, Boolean> questClaimed = new HashMap<>();
        /** card name → [count, seconds it runs, time it ends (ms, 0 = not running)] */
        public final Map<String, long[]> cards = new java.util.LinkedHashMap<>();
        public final Map<String, List<Integer>> tickets = new HashMap<>();
        public int bonusDay = 1;
        public long bonusClaimedAt;
        public final Map<Integer, Long> emojiUntil = new HashMap<>();
        public final Map<Integer, Long> featureUntil = new HashMap<>();

        State() {
            themeUntil.put("classic", Long.MAX_VALUE);
            cards.put("quest_coupon", new long[]{1, 3600, 0});
            for (String c : LOTTO_COUPONS) {
                cards.put(c, new long[]{1, 7200, 0});
            }
        }
    }

    static final Map<String, State> STATES = new HashMap<>();

    public static synchronized State state(Player p) {
        return STATES.computeIfAbsent(p.id, k -> new State());
    }

    static long secondsLeft(long until) {
        return until == Long.MAX_VALUE ? 0 : Math.max(0, (until - System.currentTimeMillis()) / 1000);
    }

    static boolean owns(State s, String theme) {
        Long until = s.themeUntil.get(theme);
        return until != null && until > System.currentTimeMillis();
    }

    static JSONObject theme(GameServer server, State s, int code) throws Exception {
        Object[] t = THEMES[code];
        String name = (String) t[0];
        return new JSONObject().put("name", name).put("tname", name).put("type", t[1]).put("themecode", code)
                .put("notes", t[2]).put("gems", t[3]).put("day", THEME_DAYS).put("status", 1)
                .put("img", "themes/" + name + ".png").put("bigimg", "themes/" + name + "_big.png")
                .put("card", "themes/" + name + "_card.png").put("zipurl", "themes/" + name + ".zip")
                .put("ispurchase", owns(s, name) ? 1 : 0).put("isselect", name.equals(s.selectedTheme) ? 1 : 0)
                .put("lefttime", owns(s, name) ? secondsLeft(s.themeUntil.get(name)) : 0)
                .put("buytheme", new JSONObject().put("inapp", PurchaseEvents.product("theme_" + name, "$0.99")).put("packid", "pack_" + name)
                        .put("price", "$0.99"));
    }

    /** {isfreetheme, themedata: [[common…], [rare…], [epic…]]}; the free theme is offered (0) to a player with nothing to pay with. */
    static JSONObject themeData(GameServer server, Player p) throws Exception {
        State s = state(p);
        JSONArray groups = new JSONArray();
        for (int type = 1; type <= 3; type++) {
            JSONArray group = new JSONArray();
            for (int i = 0; i < THEMES.length; i++) {
                if ((int) THEMES[i][1] == type) {
                    group.put(theme(server, s, i));
                }
            }
            groups.put(group);
        }
        int freeOffered = !s.freeThemeUsed && p.notes == 0 && p.gems == 0 ? 0 : 1;
        return new JSONObject().put("isfreetheme", freeOffered).put("themedata", groups);
    }

    static int themeCode(String name) {
        for (int i = 0; i < THEMES.length; i++) {
            if (THEMES[i][0].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    static byte[] themeZip(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String part : new String[]{"back", "front", "table"}) {
                zip.putNextEntry(new ZipEntry(part + ".png"));
                zip.write((name + " " + part).getBytes());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** The cards named, in that order; cd is "-1" for a card not running. */
    static JSONArray userCards(State s, Iterable<String> names) throws org.json.JSONException {
        JSONArray cards = new JSONArray();
        for (String name : names) {
            long[] c = s.cards.get(name);
            long left = c[2] == 0 ? 0 : Math.max(0, (c[2] - System.currentTimeMillis()) / 1000);
            cards.put(new JSONObject().put("name", name).put("type", name).put("cd", left > 0 ? "1" : "-1")
                    .put("title", name.replace('_', ' ')).put("count", c[0]).put("timelimit", c[1])
                    .put("lefttime", left).put("detail", "Doubles the reward while it runs"));
        }
        return cards;
    }

    /** Quests follow the wallet: hold gold, hold gems, reach a level. */
    static JSONObject quests(Player p) throws Exception {
        State s = state(p);
        long[][] q = {{p.gold, 5000, 500}, {p.gems, 10, 1000}, {p.level, 2, 2000}};
        String[] titles = {"Hold 5K Gold", "Hold 10 Gems", "Reach Level 2"};
        JSONArray list = new JSONArray();
        for (int i = 0; i < q.length; i++) {
            boolean done = q[i][0] >= q[i][1];
            int claim = Boolean.TRUE.equals(s.questClaimed.get(i)) ? 2 : done ? 1 : -1;
            list.put(new JSONObject().put("index", i).put("quest", "q" + i).put("title", titles[i])
                    .put("msg", titles[i] + " to win the chest").put("img", "quests/q" + i + ".png")
                    .put("total", q[i][1]).put("complete", Math.min(q[i][0], q[i][1])).put("claim", claim)
                    .put("gold", q[i][2]).put("gems", 0).put("d", 1).put("lefttime", 3000 + i * 4000));
        }
        return new JSONObject().put("list", list);
    }

    static JSONObject lotto(State s, int i) throws Exception {
        List<Integer> mine = s.tickets.getOrDefault(LOTTOS[i], new ArrayList<>());
        return new JSONObject().put("_id", "lotto" + i).put("name", LOTTOS[i]).put("amt", 100 * (i + 1))
                .put("wamt", 100000 * (i + 1)).put("pcount", 10 + mine.size()).put("tikit", mine.size())
                .put("over", i == 4 || ClockEvents.drawn.containsKey(i)).put("status", i == 4 || ClockEvents.drawn.containsKey(i) ? "drawn" : "open").put("lsd", "").put("led", "");
    }

    static int lottoIndex(String id) {
        return id != null && id.startsWith("lotto") ? Integer.parseInt(id.substring(5)) : -1;
    }

    static JSONArray numbers(int from, int count) {
        JSONArray a = new JSONArray();
        for (int n = 0; n < count; n++) {
            a.put(from + n * 7);
        }
        return a;
    }

    static JSONObject notesUpdate(Player p, long added) throws Exception {
        return new JSONObject().put("notes", p.notes).put("notesAdded", added);
    }

    /** Gold, gems and notes packs: {gold:[…], gems:[…], notes:[…]} with the wallet. */
    static JSONObject store(Player p, int type) throws Exception {
        JSONObject d = new JSONObject().put("type", type).put("gold", p.gold).put("gems", p.gems).put("notes", p.notes);
        String[] kinds = {"goldpack", "gemspack", "notespack"};
        long[][] amounts = {{10000, 50000, 200000}, {10, 60, 150}, {20, 120, 300}};
        for (int k = 0; k < kinds.length; k++) {
            JSONArray packs = new JSONArray();
            for (int i = 0; i < 3; i++) {
                String key = k == 0 ? "gold" : k == 1 ? "gems" : "notes";
                String price = "$" + (i * 5 + 0.99);
                packs.put(PurchaseEvents.offered(p, new JSONObject().put("id", kinds[k] + i).put("inapp", PurchaseEvents.product("mindi." + kinds[k] + i, price))
                        .put("price", price).put(key, amounts[k][i])));
            }
            d.put(kinds[k], packs);
        }
        return d;
    }

    static JSONObject dailyBonus(GameServer server, Player p) throws Exception {
        State s = state(p);
        JSONArray days = server.config.getJSONObject("config").getJSONArray("day_b");
        boolean claimedToday = System.currentTimeMillis() - s.bonusClaimedAt < 24L * 3600 * 1000;
        return new JSONObject().put("day", s.bonusDay).put("bonus", days).put("iscollect", claimedToday ? 1 : 0)
                .put("gold", p.gold);
    }

    /** Emoji and sound packs; a pack runs for the minutes bought. */
    static JSONObject packs(Map<Integer, Long> until, int count, int isDialog, int levelStep) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= count; i++) {
            long left = until.containsKey(i) ? Math.max(0, (until.get(i) - System.currentTimeMillis()) / 1000) : 0;
            list.put(new JSONObject().put("isDialog", isDialog).put("index", i).put("level", 1 + (i - 1) * levelStep)
                    .put("lefttime", left).put("name", "Pack " + i)
                    .put("gf", new JSONArray()
                            .put(new JSONObject().put("isvideo", 1).put("notes", 0).put("minutes", 30))
                            .put(new JSONObject().put("isvideo", 0).put("notes", 5 * i).put("minutes", 1440))));
        }
        return new JSONObject().put("data", list);
    }

    /** SEF/SGF: a pack bought with notes (or by video) runs for its minutes; the list comes back. */
    static void buyPack(GameServer.Request req, GameServer server, Map<Integer, Long> until, int count, int levelStep) throws Exception {
        Player p = req.player;
        int pack = req.data.optInt("type");
        long notes = req.data.optBoolean("isvideo") || req.data.optInt("isvideo") == 1 ? 0 : req.data.optLong("notes");
        if (pack < 1 || pack > count) {
            req.error(1, "No such pack");
            return;
        }
        if (p.notes < notes) {
            req.error(1, "Not enough notes");
            return;
        }
        p.notes -= notes;
        until.put(pack, System.currentTimeMillis() + req.data.optLong("minutes") * 60000);
        if (notes > 0) {
            server.send(p, "UUN", notesUpdate(p, -notes));
        }
        req.reply(packs(until, count, req.data.optInt("isDialog"), levelStep));
    }

    static void register(GameServer server) {
        server.route("themes", (path, query, body) -> {
            String file = path.substring("themes/".length());
            return file.endsWith(".zip") && themeCode(file.substring(0, file.length() - 4)) >= 0
                    ? themeZip(file.substring(0, file.length() - 4)) : null;
        });
        server.on("GTD", req -> req.reply(themeData(server, req.player).put("type", req.data.optInt("type"))));
        // PTHEME: an owned theme is selected; else bought with notes or gems (-1), or free once by video.
        server.on("PTHEME", req -> {
            Player p = req.player;
            State s = state(p);
            String name = req.data.optString("name");
            int code = themeCode(name);
            if (code < 0) {
                req.error(1, "No such theme");
                return;
            }
            if (owns(s, name)) {
                String old = s.selectedTheme;
                s.selectedTheme = name;
                server.send(p, "STHEME", theme(server, s, themeCode(old)));
                req.reply("STHEME", theme(server, s, code));
                return;
            }
            int notes = (int) THEMES[code][2];
            int gems = (int) THEMES[code][3];
            if (req.data.optInt("isfreetheme", -1) != -1) {
                if (s.freeThemeUsed) {
                    req.error(1, "The free theme was already taken");
                    return;
                }
                s.freeThemeUsed = true;
            } else if (p.notes < notes || p.gems < gems) {
                req.error(1, "Not enough notes or gems");
                return;
            } else {
                p.notes -= notes;
                p.gems -= gems;
                if (notes > 0) {
                    server.send(p, "UUN", notesUpdate(p, -notes));
                }
                if (gems > 0) {
                    server.send(p, "UGE", new JSONObject().put("gems", p.gems).put("gemsAdded", -gems));
                }
            }
            s.themeUntil.put(name, System.currentTimeMillis() + ClockEvents.period("theme", THEME_DAYS * 86400L));
            s.selectedTheme = name;
            req.reply(themeData(server, p));
        });
        server.on("GQD", req -> req.reply(quests(req.player)));
        // at each lobby opening (its first request, GGC), a quest whose chest can be claimed is told (QC, the quest as GQD lists it)
        GameServer.Handler lobbyOpened = server.handlers.get("GGC");
        server.on("GGC", req -> {
            lobbyOpened.handle(req);
            JSONArray list = quests(req.player).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getInt("claim") == 1) {
                    server.send(req.player, "QC", list.getJSONObject(i));
                    break;
                }
            }
        });
        server.on("GQBC", req -> {
            Player p = req.player;
            int index = req.data.optInt("index", -1);
            JSONArray list = quests(p).getJSONArray("list");
            if (index < 0 || index >= list.length() || list.getJSONObject(index).getInt("claim") != 1) {
                req.error(1, "This quest's chest can't be claimed");
                return;
            }
            long gold = list.getJSONObject(index).getLong("gold");
            State s = state(p);
            boolean doubled = s.cards.get("quest_coupon")[2] > System.currentTimeMillis();
            p.gold += doubled ? gold * 2 : gold;
            ProfileEvents.history(p, "Quest reward", doubled ? gold * 2 : gold, 0);
            s.questClaimed.put(index, true);
            server.send(p, "UG", new JSONObject().put("gold", p.gold));
            req.reply("GQD", quests(p));
        });
        // SC: starts a held coupon card; the reply lists the player's cards with their time left.
        // Boosters of the laboratory are the lobby's.
        GameServer.Handler labBooster = server.handlers.get("SC");
        server.on("SC", req -> {
            State s = state(req.player);
            long[] card = s.cards.get(req.data.optString("cardname"));
            if (card == null && labBooster != null) {
                labBooster.handle(req);
                return;
            }
            if (card == null || card[0] < 1) {
                req.error(1, "No such card");
                return;
            }
            card[0]--;
            card[2] = System.currentTimeMillis() + card[1] * 1000;
            req.reply(new JSONObject().put("UserCard", userCards(s, s.cards.keySet())));
        });
        server.on("GLL", req -> {
            State s = state(req.player);
            JSONArray lottos = new JSONArray();
            for (int i = 0; i < LOTTOS.length; i++) {
                lottos.put(lotto(s, i));
            }
            req.reply(new JSONObject().put("lottotable", lottos).put("usercard", userCards(s, java.util.Arrays.asList(LOTTO_COUPONS))));
        });
        server.on("LTD", req -> {
            int i = lottoIndex(req.data.optString("ltid"));
            if (i < 0 || i >= LOTTOS.length) {
                req.error(1, "No such lotto");
                return;
            }
            List<Integer> mine = state(req.player).tickets.getOrDefault(LOTTOS[i], new ArrayList<>());
            req.reply(new JSONObject().put("_id", "lotto" + i).put("name", LOTTOS[i])
                    .put("sufflearray", numbers(11 + i, 10)).put("newsufflearr", numbers(101 + i, 10))
                    .put("mtno", new JSONArray(mine)).put("myystdata", new JSONArray())
                    .put("letime", 5000 + i * 1000).put("winner", new JSONArray())
                    .put("pwamt", 100000 * (i + 1)).put("potno", numbers(11 + i, 3))
                    .put("ptno", new JSONArray().put(10).put(20).put(30)).put("gems", new JSONArray().put(1).put(2).put(3).put(4).put(5))
                    .put("ptlen", mine.size()));
        });
        // OTN: one more ticket (at most 5), paid in gold, and in gems with the multiplier (the gold and gems left are pushed, UG and UGE).
        server.on("OTN", req -> {
            Player p = req.player;
            int i = lottoIndex(req.data.optString("ltid"));
            if (i < 0 || i >= LOTTOS.length) {
                req.error(1, "No such lotto");
                return;
            }
            List<Integer> mine = state(p).tickets.computeIfAbsent(LOTTOS[i], k -> new ArrayList<>());
            long gold = req.data.optLong("amt");
            long gems = req.data.optLong("gems");
            if (mine.size() >= 5 || mine.contains(req.data.optInt("tno"))) {
                req.error(1, "No more tickets for this lotto");
            } else if (p.gold < gold || p.gems < gems) {
                req.error(1, "Not enough gold or gems");
            } else {
                p.gold -= gold;
                ProfileEvents.history(p, "Lotto ticket", -gold, 0);
                p.gems -= gems;
                mine.add(req.data.optInt("tno"));
                server.send(p, "UG", new JSONObject().put("gold", p.gold));
                if (gems > 0) {
                    server.send(p, "UGE", new JSONObject().put("gems", p.gems).put("gemsAdded", -gems));
                }
                req.reply(new JSONObject().put("tno", new JSONArray(mine)).put("gold", p.gold).put("gems", p.gems));
            }
        });
        server.on("LLTI", req -> {
            int i = lottoIndex(req.data.optString("ltid"));
            if (i < 0 || i >= LOTTOS.length) {
                req.error(1, "No such lotto");
                return;
            }
            // the last draw's ticket holders and what each was paid; none before a draw
            JSONArray winners = ClockEvents.lottoWinners.getOrDefault(i, new JSONArray());
            List<Integer> mine = state(req.player).tickets.getOrDefault(LOTTOS[i], new ArrayList<>());
            req.reply(new JSONObject().put("name", LOTTOS[i]).put("winner", winners).put("myystdata", new JSONArray(mine))
                    .put("pwamt", 100000 * (i + 1)).putOpt("pwno", ClockEvents.drawn.get(i)).put("rdtime", 3000).put("stime", 0).put("rd", false)
                    .put("ltbl", new JSONArray().put(new JSONObject().put("winner", winners).put("pwamt", 100000 * (i + 1))))
            );
        });
        server.on("FGS", req -> req.reply(store(req.player, req.data.optInt("type"))));
        server.on("MDB", req -> req.reply(dailyBonus(server, req.player)));
        // CDB: the day's bonus once a day (doubled for a video), the next day after.
        server.on("CDB", req -> {
            Player p = req.player;
            State s = state(p);
            JSONObject bonus = dailyBonus(server, p);
            if (bonus.getInt("iscollect") == 1) {
                req.error(1, "Today's bonus was already collected");
                return;
            }
            JSONArray days = bonus.getJSONArray("bonus");
            long gold = days.getLong(Math.min(s.bonusDay, days.length()) - 1) * (req.data.optBoolean("isvideo") ? 2 : 1);
            p.gold += gold;
            ProfileEvents.history(p, "Daily bonus", gold, 0);
            s.bonusClaimedAt = System.currentTimeMillis();
            s.bonusDay = s.bonusDay % days.length() + 1;
            req.reply(new JSONObject().put("bonus", gold).put("gold", p.gold));
        });
        // GCTGEMS: gold → gems at the rate the request states (gold per the gems asked).
        server.on("GCTGEMS", req -> {
            Player p = req.player;
            long gems = req.data.optLong("gems");
            long gold = req.data.optLong("gold");
            if (gems <= 0 || gold < gems * 100) {
                req.error(1, "Wrong conversion");
            } else if (p.gold < gold) {
                req.error(1, "Not enough gold");
            } else {
                p.gold -= gold;
                ProfileEvents.history(p, "Gems purchase", -gold, 0);
                p.gems += gems;
                req.reply(new JSONObject().put("gold", p.gold).put("gems", p.gems).put("addgems", gems));
            }
        });
        server.on("GEF", req -> req.reply(packs(state(req.player).emojiUntil, 4, req.data.optInt("isDialog"), 2)));
        server.on("SEF", req -> buyPack(req, server, state(req.player).emojiUntil, 4, 2));
        server.on("GGF", req -> req.reply(packs(state(req.player).featureUntil, 3, 0, 3)));
        server.on("SGF", req -> buyPack(req, server, state(req.player).featureUntil, 3, 3));
    }
}
