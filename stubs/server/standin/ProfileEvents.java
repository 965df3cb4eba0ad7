/*
 * Stand-in game server: profiles, friends, messages, history, VIP and leaderboards. Each player's social
 * state (friends, requests, blocks, chats, notifications, gold history, results) is kept here by player
 * id. Players the server makes itself for suggestions (when it holds fewer than SUGGESTIONS others) are
 * never online, and they take a friend request at once; a request to a real player waits in its
 * notifications until it answers (RFR).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileEvents {

    static final int SUGGESTIONS = 5;
    static final long SUGGEST_GEMS = 5;
    static final long[] VIP_POINTS = {0, 1000, 5000, 20000, 50000, 100000};
    /** The levels' names as the app's level-up dialog (UVL) names them. */
    static final String[] VIP_NAMES = {"DIAMOND", "RHOMBUS", "TRAPEZOID", "HEXAGON", "EMERALD", "TONK MASTER"};
    /** Avatars: id, picture, price in gold; price 0 is free (type 0). */
    static final Object[][] AVATARS = {{"A1", "avatars/1.png", 0L}, {"A2", "avatars/2.png", 0L},
            {"A3", "avatars/3.png", 500L}, {"A4", "avatars/4.png", 20000L}};
    /** The inbox's offers: product (the card's name, bought through Play billing) and the gold it gives. */
    static final Object[][] OFFERS = {{"gold_offer", 100000L}};

    static class State {
        final String joined = LocalDate.now().toString();
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> requested = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final List<JSONObject> notifications = new ArrayList<>();
        final List<JSONObject> history = new ArrayList<>();
        final List<String> results = new ArrayList<>();
        boolean made;
        /** The settings' challenge toggle (UUP _ch): 1 takes no challenges. */
        int challenge;
        /** The gold the table games won this week (the weekly list's wg), cleared at the week's close. */
        long weekGold;
    }

    static final Map<String, State> states = new HashMap<>();
    /** Conversations by the two ids joined in order, each message {s, spn, spp, body}. */
    static final Map<String, JSONArray> chats = new HashMap<>();
    /** Uploaded pictures by path. */
    static final Map<String, byte[]> pictures = new HashMap<>();
    /** The table each player sits at ({tbid, mode, bv, dtype}), as the table's events set it. */
    public static final Map<String, JSONObject> tables = new HashMap<>();

    static State state(Player p) {
        return states.computeIfAbsent(p.id, k -> new State());
    }

    /** Records one change of a player's gold (isgems 0) or gems (1) in the history UGH lists. */
    public static void history(Player p, String title, long amount, int isgems) throws JSONException {
        long total = isgems == 1 ? p.gems : p.gold;
        state(p).history.add(0, new JSONObject().put("_id", "H" + (state(p).history.size() + 1)).put("tp", title)
                .put("gold", amount).put("isgems", isgems).put("isheart", 0)
                .put("previous_gold", total - amount).put("total_gold", total));
    }

    /** Records a finished game ("w" or "l") for the profile's counters and last results. */
    public static void result(Player p, boolean won) {
        state(p).results.add(won ? "w" : "l");
    }

    static void register(GameServer server) {
        server.route("profileUpload", (path, query, body) -> {
            String name = "profilepic/" + (pictures.size() + 1) + ".png";
            pictures.put(name, part(body));
            return new JSONObject().put("path", name).toString().getBytes(StandardCharsets.UTF_8);
        });
        server.route("profilepic", (path, query, body) -> pictures.get(path));
        server.on("MP", req -> req.reply(profile(server, req.player, req.player)));
        server.on("OUP", req -> {
            Player other = server.player(req.data.optString("oppid"));
            if (other == null) {
                req.error(404, "This player is not found.");
                return;
            }
            req.reply(profile(server, req.player, other));
        });
        server.on("UUP", req -> {
            if (req.data.has("pn")) {
                req.player.name = req.data.getString("pn");
            }
            if (req.data.has("pp")) {
                req.player.picture = req.data.getString("pp");
            }
            if (req.data.has("_ch")) {
                state(req.player).challenge = req.data.getInt("_ch");
            }
            req.reply(profile(server, req.player, req.player).put("_ch", state(req.player).challenge));
        });
        // MUP: a flag the app sets once ({name: 1}); the app waits for no answer
        server.on("MUP", req -> req.data.keys().forEachRemaining(req.player.flags::add));
        // UENG: the boot value of the table the player chose; answered with it and the player's gold
        server.on("UENG", req -> {
            req.player.entry = req.data.getLong("bv");
            req.reply(new JSONObject().put("bv", req.player.entry).put("gold", req.player.gold));
        });
        server.on("AL", req -> {
            JSONArray list = new JSONArray();
            for (Object[] a : AVATARS) {
                list.put(new JSONObject().put("_id", a[0]).put("img", a[1]).put("price", a[2])
                        .put("type", (long) a[2] == 0 ? 0 : 1));
            }
            req.reply(list);
        });
        server.on("PA", req -> {
            for (Object[] a : AVATARS) {
                if (a[0].equals(req.data.optString("aid"))) {
                    long price = (long) a[2];
                    if (req.player.gold < price) {
                        req.error(3005, "Not enough gold.");
                        return;
                    }
                    req.player.gold -= price;
                    history(req.player, "Avatar purchase", -price, 0);
                    server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
                    req.reply(new JSONObject().put("img", a[1]).put("gold", req.player.gold));
                    return;
                }
            }
            req.error(404, "This avatar is not found.");
        });
        server.on("SFR", req -> {
            Player other = server.player(req.data.optString("r"));
            if (other == null || state(req.player).blocked.contains(other.id) || state(other).blocked.contains(req.player.id)) {
                req.error(404, "You can't add this player.");
                return;
            }
            if (req.data.optBoolean("sfs")) {
                if (req.player.gems < SUGGEST_GEMS) {
                    req.error(3006, "Not enough gems.");
                    return;
                }
                req.player.gems -= SUGGEST_GEMS;
                history(req.player, "Buddy suggestion", -SUGGEST_GEMS, 1);
            }
            if (state(other).made) {
                befriend(req.player, other);
                state(req.player).notifications.add(0, notice(other, "FA", other.name + " is now your buddy."));
            } else {
                state(req.player).requested.add(other.id);
                state(other).notifications.add(0, notice(req.player, "FR", req.player.name + " wants to be your buddy."));
                server.send(other, "URMC", unread(other));
            }
            req.reply(new JSONObject().put("flag", true).put("r", other.id).put("gems", req.player.gems));
        });
        server.on("RFR", req -> {
            JSONObject n = take(req.player, req.data.optString("nid"));
            Player other = n == null ? null : server.player(n.getString("s"));
            if (other == null) {
                req.error(404, "This request is over.");
                return;
            }
            state(other).requested.remove(req.player.id);
            if (req.data.optInt("res") == 1) {
                befriend(req.player, other);
            }
            req.reply("ND", inbox(req.player));
            server.send(req.player, "URMC", unread(req.player));
        });
        server.on("RF", req -> {
            String other = req.data.optString("oppid");
            boolean was = state(req.player).friends.remove(other);
            if (server.player(other) != null) {
                state(server.player(other)).friends.remove(req.player.id);
            }
            req.reply(new JSONObject().put("flag", was));
        });
        server.on("BU", req -> {
            Player other = server.player(req.data.optString("oppid"));
            if (other == null) {
                req.error(404, "This player is not found.");
                return;
            }
            state(req.player).blocked.add(other.id);
            state(req.player).friends.remove(other.id);
            state(other).friends.remove(req.player.id);
            req.reply(new JSONObject().put("flag", true));
        });
        server.on("UBU", req -> req.reply(new JSONObject().put("flag", state(req.player).blocked.remove(req.data.optString("oppid")))));
        server.on("OCH", req -> {
            JSONArray msgs = chats.get(chatKey(req.player.id, req.data.optString("r")));
            req.reply("GMAM", msgs == null ? new JSONObject()
                    : new JSONObject().put("uid", new JSONArray().put(req.player.id).put(req.data.optString("r"))).put("msg", msgs));
        });
        server.on("GMAM", req -> {
            JSONArray msgs = chats.get(req.data.optString("conId"));
            req.reply(msgs == null ? new JSONObject()
                    : new JSONObject().put("uid", new JSONArray(req.data.optString("conId").split("_"))).put("msg", msgs));
        });
        server.on("PC", req -> {
            Player other = server.player(req.data.optString("r"));
            String body = req.data.optString("body");
            if (other == null || body.isEmpty() || state(other).blocked.contains(req.player.id)) {
                return;
            }
            chats.computeIfAbsent(chatKey(req.player.id, other.id), k -> new JSONArray()).put(new JSONObject()
                    .put("s", req.player.id).put("spn", req.player.name).put("spp", req.player.picture).put("body", body));
            server.send(other, "PC", new JSONObject().put("s", req.player.id).put("pn", req.player.name)
                    .put("pp", req.player.picture).put("body", body));
        });
        server.on("BH", req -> {
            JSONArray online = new JSONArray();
            JSONArray offline = new JSONArray();
            JSONArray blocked = new JSONArray();
            for (String id : state(req.player).friends) {
                Player f = server.player(id);
                boolean on = server.sessions.containsValue(f);
                JSONObject tb = tables.get(id);
                (on ? online : offline).put(card(f).put("tbid", on && tb != null ? tb.getString("tbid") : ""));
            }
            for (String id : state(req.player).blocked) {
                blocked.put(card(server.player(id)));
            }
            req.reply(new JSONObject().put("online_list", online).put("offline_list", offline).put("block_list", blocked));
        });
        server.on("GSFL", req -> {
            State me = state(req.player);
            int n = 0;
            for (Player p : server.players()) {
                n += p == req.player ? 0 : 1;
            }
            for (; n < SUGGESTIONS; n++) {
                Player p = server.newPlayer("Buddy" + (server.players().size() + 1), "guest", 1000L * (n + 1));
                p.level = n + 1;
                state(p).made = true;
            }
            JSONArray list = new JSONArray();
            for (Player p : server.players()) {
                if (p != req.player && !me.friends.contains(p.id) && !me.blocked.contains(p.id) && !me.requested.contains(p.id)) {
                    list.put(card(p));
                }
            }
            req.reply(new JSONObject().put("gems", SUGGEST_GEMS).put("lefttime", 0).put("udata", list));
        });
        server.on("FFBU", req -> {
            String unid = req.data.optString("unid");
            String name = req.data.optString("pn");
            for (Player p : server.players()) {
                if (p != req.player && (unid.isEmpty() ? p.name.equalsIgnoreCase(name) : ("pi" + p.id).equalsIgnoreCase(unid))) {
                    State me = state(req.player);
                    req.reply(card(p).put("MyFreind", me.friends.contains(p.id)).put("SendFreindRequest", me.requested.contains(p.id))
                            .put("IBlockOppUser", me.blocked.contains(p.id)).put("OppUserBlock", state(p).blocked.contains(req.player.id)));
                    return;
                }
            }
            req.error(404, "No player found.");
        });
        // a friend's table ("s" the friend, "tbid" its table): the player takes a bot's seat, the friend's
        // partner's first; those seated see the seat taken (JT), and the player plays it from then on
        server.on("JTOF", req -> {
            TableEvents.Table t = TableEvents.tables.get(req.data.optString("s"));
            if (t == null || !t.id.equals(req.data.optString("tbid"))) {
                req.error(404, "This table is over.");
                return;
            }
            int si = -1;
            for (int free : new int[]{2, 1, 3}) {
                if (si < 0 && t.seats[free] == null) {
                    si = free;
                }
            }
            if (si < 0) {
                req.error(404, "This table is full.");
                return;
            }
            tables.put(req.player.id, new JSONObject(tables.get(req.data.optString("s")).toString()));
            TableEvents.sendAll(server, t, "JT", new JSONObject().put("ui", new JSONObject().put("ui", new JSONObject()
                    .put("uid", req.player.id).put("pn", req.player.name).put("pp", req.player.picture).put("si", si))));
            t.seats[si] = req.player;
            TableEvents.tables.put(req.player.id, t);
            req.reply("GTI", TableEvents.snapshot(t, si));
        });
        server.on("ITPL", req -> {
            JSONObject tb = tables.get(req.player.id);
            JSONArray list = new JSONArray();
            for (String id : state(req.player).friends) {
                list.put(card(server.player(id)));
            }
            req.reply((tb == null ? new JSONObject() : new JSONObject(tb.toString())).put("udata", list));
        });
        server.on("ITP", req -> {
            Player friend = server.player(req.data.optString("uid"));
            if (friend == null || state(friend).blocked.contains(req.player.id)) {
                return;
            }
            TableEvents.Table t = TableEvents.tables.get(req.player.id);
            server.send(friend, "ITPP", new JSONObject().put("s", req.player.id).put("tbid", req.data.optString("tbid"))
                    .put("mode", req.data.optString("mode")).put("bv", req.data.optLong("bv"))
                    .put("msg", req.player.name + " invites you to play.").put("un", req.player.name)
                    .put("pp", req.player.picture).put("iskingpass", 0).put("si", t == null ? 0 : TableEvents.seat(t, req.player))
                    .put("isstargame", false).put("ip", LobbyOfferEvents.privateTables.containsKey(req.data.optString("tbid")) ? 1 : 0));
        });
        server.on("ND", req -> req.reply(inbox(req.player)));
        server.on("HN", req -> {
            take(req.player, req.data.optString("nid"));
            req.reply("URMC", unread(req.player));
        });
        server.on("UGH", req -> req.reply(new JSONArray(state(req.player).history)));
        server.on("VCD", req -> {
            int lvl = vipLevel(req.player);
            JSONArray club = new JSONArray();
            JSONArray titles = new JSONArray();
            for (int i = 0; i < VIP_NAMES.length; i++) {
                club.put(new JSONObject().put("lvl_name", VIP_NAMES[i]).put("ben", new JSONObject()
                        .put("gold", 5 * i).put("daily", 10 * i).put("magic", 2 * i).put("rfl", 3 * i)));
            }
            for (String t : new String[]{"VIP", "Gold bonus", "Daily bonus", "Magic box", "Referral"}) {
                titles.put(t);
            }
            long next = lvl < VIP_POINTS.length ? VIP_POINTS[lvl] : VIP_POINTS[VIP_POINTS.length - 1];
            req.reply(new JSONObject().put("clubdata", club).put("title", titles).put("userlevel", new JSONObject()
                    .put("vip_lvl", lvl).put("point", req.player.vipPoints).put("nextLvpoint", next)));
        });
        server.on("NLB", req -> {
            JSONObject c = server.config.getJSONObject("config").getJSONObject("LB");
            int tier = req.data.optInt("lbtype");
            int type = req.data.optInt("type");
            // a tier outside 1-3 (the app's dayIndex before anything sets it) is the player's own
            tier = tier >= 1 && tier <= 3 ? tier : tier(c, req.player);
            List<Player> rows = new ArrayList<>();
            for (Player p : server.players()) {
                int t = tier(c, p);
                if (type == 2 || (t == tier && (type == 0 || p == req.player || state(req.player).friends.contains(p.id)))) {
                    rows.add(p);
                }
            }
            rows.sort((a, b) -> Long.compare(b.xp, a.xp));
            JSONArray list = new JSONArray();
            for (Player p : rows) {
                list.put(card(p).put("ccf", "flags/in.png").put("thropy", p.xp).put("rank", list.length() + 1));
            }
            req.reply(new JSONObject().put(type == 0 ? "global_lb" : type == 1 ? "friend_lb" : "hall_of_fame", list));
        });
    }

    /** The leaderboard tier by level: 1 bronze, 2 silver (config LB.SILVER), 3 gold (LB.GOLD). */
    static int tier(JSONObject lb, Player p) throws JSONException {
        return p.level >= lb.getInt("GOLD") ? 3 : p.level >= lb.getInt("SILVER") ? 2 : 1;
    }

    static void befriend(Player a, Player b) {
        state(a).friends.add(b.id);
        state(b).friends.add(a.id);
    }

    static String chatKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
    }

    static JSONObject notice(Player from, String type, String msg) throws JSONException {
        return new JSONObject().put("_id", "N" + System.nanoTime()).put("s", from.id).put("un", from.name)
                .put("pp", from.picture).put("rtype", type).put("msg", msg).put("t", LocalDate.now().toString())
                .put("iskingpass", 0);
    }

    static JSONObject take(Player p, String nid) throws JSONException {
        for (JSONObject n : state(p).notifications) {
            if (n.getString("_id").equals(nid)) {
                state(p).notifications.remove(n);
                return n;
            }
        }
        return null;
    }

    /** ND: the player's notifications, conversations and offers. */
    static JSONObject inbox(Player p) throws JSONException {
        JSONArray offers = new JSONArray();
        for (Object[] o : OFFERS) {
            offers.put(PurchaseEvents.offered(p, new JSONObject().put("name", o[0]).put("gold", o[1]).put("count", 1)));
        }
        JSONArray convs = new JSONArray();
        for (Map.Entry<String, JSONArray> e : chats.entrySet()) {
            if (e.getKey().startsWith(p.id + "_") || e.getKey().endsWith("_" + p.id)) {
                JSONObject last = e.getValue().getJSONObject(e.getValue().length() - 1);
                convs.put(new JSONObject().put("cov_id", e.getKey()).put("pn", last.getString("spn"))
                        .put("pp", last.getString("spp")).put("msg", last.getString("body")).put("count", e.getValue().length()));
            }
        }
        return new JSONObject().put("notification", new JSONArray(state(p).notifications)).put("chat", convs).put("offer", offers);
    }

    static JSONObject unread(Player p) throws JSONException {
        return new JSONObject().put("count", state(p).notifications.size());
    }

    /** Adds VIP points (after a game; a purchase may call it too): crossing a level is told as UVL {vipLevel, newLevel}. */
    public static void addVipPoints(GameServer server, Player p, long points) throws JSONException {
        int before = vipLevel(p);
        p.vipPoints += points;
        if (vipLevel(p) > before) {
            server.send(p, "UVL", new JSONObject().put("vipLevel", before).put("newLevel", vipLevel(p)));
        }
    }

    static int vipLevel(Player p) {
        int lvl = 1;
        while (lvl < VIP_POINTS.length && p.vipPoints >= VIP_POINTS[lvl]) {
            lvl++;
        }
        return lvl;
    }

    /** A player as lists show one (InviteModel, LeaderBoardModel). */
    static JSONObject card(Player p) throws JSONException {
        return new JSONObject().put("_id", p.id).put("pn", p.name).put("pp", p.picture).put("gold", p.gold)
                .put("iskingpass", 0).put("ispgame", 0).put("level", new JSONObject().put("clvl", p.level));
    }

    /** The MP/OUP/UUP data: who's profile as the viewer sees it. */
    static JSONObject profile(GameServer server, Player viewer, Player who) throws JSONException {
        State s = state(who);
        long won = s.results.stream().filter("w"::equals).count();
        long need = who.levelNeed();
        List<String> last = s.results.subList(Math.max(0, s.results.size() - 5), s.results.size());
        return card(who).put("gems", who.gems).put("ccf", "flags/in.png").put("cd", s.joined)
                .put("unique_id", "PI" + who.id).put("flags", new JSONObject().put("_iscom", 0))
                .put("MyFreind", state(viewer).friends.contains(who.id))
                .put("SendFreindRequest", state(viewer).requested.contains(who.id))
                .put("IBlockOppUser", state(viewer).blocked.contains(who.id))
                .put("OppUserBlock", s.blocked.contains(viewer.id))
                .put("counters", new JSONObject().put("tgp", s.results.size()).put("twgp", won)
                        .put("sr", s.results.isEmpty() ? 0 : won * 100.0 / s.results.size())
                        .put("fc", s.friends.size()).put("tmc", 0))
                .put("level", new JSONObject().put("clvl", who.level).put("cp", who.xp).put("nlvp", need)
                        .put("per", Math.min(100, who.xp * 100 / need)))
                .put("vip_level", new JSONObject().put("vip_lvl", vipLevel(who)))
                .put("track", new JSONObject().put("lastWL", new JSONArray(last)));
    }

    /** The file part of a multipart body: the bytes between the part's blank line and the next boundary. */
    static byte[] part(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.indexOf("\r\n--", start);
        return text.substring(start, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
