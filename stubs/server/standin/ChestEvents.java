/*
 * Stand-in game server: the table chests. A game won at a boot of a chest's range (ChestInfoAdapter's pages: bronze
 * 100-2,500, silver 5,000-50,000, gold 100 K-1 M) puts a chest in the first of the player's four slots (ATC), once
 * the player's level has reached the config's unlock.Chest. One chest's timer runs at a time (UNTC starts it: 4, 6 or 8
 * hours, or the setting stub.chest.seconds); one whose timer has ended opens free, a locked one for the gems that
 * pay lists for its time left (OTC). An opened chest gives a number of rewards drawn in rw's min-max, each picked
 * by SCR and paid into the wallet; RTC redeems it, which empties its slot. TCST tells a slot's chest (index -1: every
 * slot, as TCL).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChestEvents {
    static final int SLOTS = 4;
    static final String[] TIERS = {"bronze", "silver", "gold"};
    static final long[][] BOOTS = {{100, 2500}, {5000, 50000}, {100000, 1000000}};
    static final int[] HOURS = {4, 6, 8};
    static final int[][] REWARDS = {{1, 3}, {2, 4}, {2, 5}};
    static final long[] GOLD = {1000, 20000, 400000};
    /** Gems for each quarter of a chest's time left. */
    static final int[] GEMS_PER_QUARTER = {10, 15, 20};
    /** What each tier gives (the info pages: bronze gold, gems and XP; the others also notes, leaf, VIP, stones, boosters). */
    static final String[][] TYPES = {{"gold", "gems", "xp"},
            {"gold", "gems", "xp", "notes", "leaf", "vip", "stone", "coupan"},
            {"gold", "gems", "xp", "notes", "leaf", "vip", "stone", "coupan"}};
    static final Random random = new Random();

    static class Chest {
        int tier;
        long seconds;
        /** When its timer started (ms), 0 while it waits. */
        long started;
        boolean opened;
        int picksLeft;
    }

    static final Map<String, List<Chest>> chests = new HashMap<>();

    static List<Chest> of(Player p) {
        return chests.computeIfAbsent(p.id, k -> new ArrayList<>());
    }

    /** The tier whose boot range holds bv, else -1. */
    static int tier(long bv) {
        for (int i = 0; i < BOOTS.length; i++) {
            if (bv >= BOOTS[i][0] && bv <= BOOTS[i][1]) {
                return i;
            }
        }
        return -1;
    }

    /** MBV's chest name for a boot: its tier, or "" for a boot that gives none. */
    static String name(long bv) {
        int t = tier(bv);
        return t < 0 ? "" : TIERS[t];
    }

    /** A new chest of this tier, its timer not started. */
    static Chest chest(int tier) {
        Chest c = new Chest();
        c.tier = tier;
        String setting = System.getProperty("stub.chest.seconds");
        c.seconds = setting != null ? Long.parseLong(setting) : HOURS[tier] * 3600L;
        return c;
    }

    /** A game won at boot bv: a chest in the next free slot, told to the player (ATC). */
    public static void gameWon(GameServer server, Player p, long bv) throws JSONException {
        int t = tier(bv);
        List<Chest> list = of(p);
        int level = server.config.getJSONObject("config").getJSONObject("unlock").getJSONObject("Chest").getInt("level");
        if (t < 0 || list.size() >= SLOTS || p.level < level) {
            return;
        }
        list.add(chest(t));
        server.send(p, "ATC", new JSONObject().put("index", list.size() - 1).put("chest", json(list.get(list.size() - 1))));
    }

    static long left(Chest c) {
        return c.started == 0 ? c.seconds : Math.max(0, c.seconds - (System.currentTimeMillis() - c.started) / 1000);
    }

    static boolean unlocked(Chest c) {
        return c.started != 0 && left(c) == 0;
    }

    /** The gems to open it now: the first pay step whose seconds cover the time left. */
    static int price(Chest c) {
        return unlocked(c) ? 0 : (int) (GEMS_PER_QUARTER[c.tier] * Math.ceil(4.0 * left(c) / c.seconds));
    }

    /** A chest as ChestModel reads it. */
    static JSONObject json(Chest c) throws JSONException {
        JSONArray pay = new JSONArray();
        for (int q = 1; q <= 4; q++) {
            pay.put(new JSONObject().put("gems", GEMS_PER_QUARTER[c.tier] * q).put("s", c.seconds * q / 4));
        }
        return new JSONObject().put("chestname", TIERS[c.tier]).put("time", c.seconds).put("lefttime", left(c))
                .put("unlock", c.started != 0 ? 1 : 0)
                .put("unlockdate", c.started == 0 ? "" : Instant.ofEpochMilli(c.started + c.seconds * 1000).toString())
                .put("isopen", unlocked(c) ? 1 : 0).put("iscalim", c.opened ? 1 : 0).put("againopen", c.picksLeft)
                .put("gems", price(c)).put("isvideo", false).put("pay", pay)
                .put("rw", new JSONObject().put("gold", GOLD[c.tier]).put("min", REWARDS[c.tier][0]).put("max", REWARDS[c.tier][1]));
    }

    static JSONObject list(Player p) throws JSONException {
        JSONArray list = new JSONArray();
        for (Chest c : of(p)) {
            list.put(json(c));
        }
        return new JSONObject().put("chests", list);
    }

    /** The chest at the request's index, or null (an error answered). */
    static Chest at(GameServer.Request req) throws JSONException {
        List<Chest> list = of(req.player);
        int index = req.data.optInt("index", -1);
        if (index < 0 || index >= list.size()) {
            req.error(1, "There is no chest in this slot.");
            return null;
        }
        return list.get(index);
    }

    static void register(GameServer server) {
        server.on("TCST", req -> {
            if (req.data.optInt("index") == -1) {
                req.reply("TCL", list(req.player));
                return;
            }
            Chest c = at(req);
            if (c != null) {
                req.reply(new JSONObject().put("index", req.data.getInt("index")).put("chest", json(c)));
            }
        });
        // the chest's timer starts unless another chest's runs
        server.on("UNTC", req -> {
            Chest c = at(req);
            if (c == null) {
                return;
            }
            boolean running = false;
            for (Chest other : of(req.player)) {
                running |= other.started != 0 && !unlocked(other) && !other.opened;
            }
            if (c.started == 0 && !c.opened && !running) {
                c.started = System.currentTimeMillis();
            }
            req.reply(new JSONObject().put("index", req.data.getInt("index")).put("chest", json(c)));
        });
        server.on("OTC", req -> {
            Chest c = at(req);
            if (c == null) {
                return;
            }
            Player p = req.player;
            int price = price(c);
            // the price by the server's clock (the app's countdown may run a little apart)
            if (c.opened || p.gems < price) {
                req.error(2, c.opened ? "This chest is open." : "Not enough gems.");
                return;
            }
            if (price > 0) {
                p.gems -= price;
                server.send(p, "UGE", new JSONObject().put("gems", p.gems).put("gemsAdded", -price));
            }
            c.opened = true;
            c.picksLeft = REWARDS[c.tier][0] + random.nextInt(REWARDS[c.tier][1] - REWARDS[c.tier][0] + 1);
            req.reply(new JSONObject().put("index", req.data.getInt("index")).put("chest", json(c)));
        });
        server.on("SCR", req -> {
            Chest c = at(req);
            if (c == null) {
                return;
            }
            if (!c.opened || c.picksLeft == 0 || !TIERS[c.tier].equals(req.data.optString("chest"))) {
                req.error(3, "No reward is left in this chest.");
                return;
            }
            c.picksLeft--;
            JSONObject card = new JSONObject();
            JSONObject reward = reward(server, req.player, c, card);
            req.reply(new JSONObject().put("index", req.data.getInt("index")).put("chest", json(c)).put("reward", reward).put("card", card));
        });
        server.on("RTC", req -> {
            Chest c = at(req);
            if (c == null) {
                return;
            }
            if (!c.opened) {
                req.error(4, "This chest is not open.");
                return;
            }
            of(req.player).remove(c);
            req.reply("TCL", list(req.player));
        });
    }

    /**
     * One reward drawn among the tier's types and paid: {type, value} (a booster {type: "coupan", name}, stones
     * {type: "stone", color, value}); for stones, card is the laboratory booster that the player's stones now make.
     */
    static JSONObject reward(GameServer server, Player p, Chest c, JSONObject card) throws JSONException {
        String type = TYPES[c.tier][random.nextInt(TYPES[c.tier].length)];
        int times = c.tier + 1;
        JSONObject reward = new JSONObject().put("type", type);
        switch (type) {
            case "gold":
                p.gold += GOLD[c.tier];
                server.send(p, "UG", new JSONObject().put("gold", p.gold));
                return reward.put("value", GOLD[c.tier]);
            case "gems":
                p.gems += 5L * times;
                server.send(p, "UGE", new JSONObject().put("gems", p.gems).put("gemsAdded", 5L * times));
                return reward.put("value", 5 * times);
            case "xp":
                p.xp += 50L * times;
                return reward.put("value", 50 * times);
            case "notes":
                p.notes += 5L * times;
                server.send(p, "UUN", new JSONObject().put("notes", p.notes).put("notesAdded", 5L * times));
                return reward.put("value", 5 * times);
            case "leaf":
                p.leaves += times;
                return reward.put("value", times);
            case "vip":
                p.vipPoints += 10L * times;
                return reward.put("value", 10 * times);
            case "coupan": {
                Object[] b = LobbyEvents.BOOSTERS[random.nextInt(LobbyEvents.BOOSTERS.length)];
                LobbyEvents.lab(p);
                LobbyEvents.labs.get(p.id).made.merge((String) b[0], 1, Integer::sum);
                return reward.put("name", b[0]).put("value", 1);
            }
            default: {
                String color = new String[]{"red", "green", "blue"}[random.nextInt(3)];
                if (color.equals("red")) {
                    p.redStones += times;
                } else if (color.equals("green")) {
                    p.greenStones += times;
                } else {
                    p.blueStones += times;
                }
                server.send(p, "AS", new JSONObject().put("red", p.redStones).put("green", p.greenStones).put("blue", p.blueStones));
                for (Object[] b : LobbyEvents.BOOSTERS) {
                    if (card.length() == 0 && p.redStones >= (int) b[2] && p.greenStones >= (int) b[3] && p.blueStones >= (int) b[4]) {
                        card.put("name", b[0]).put("r", b[2]).put("g", b[3]).put("b", b[4]);
                    }
                }
                return reward.put("color", color).put("value", times);
            }
        }
    }
}
