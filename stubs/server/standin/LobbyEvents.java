/*
 * Stand-in game server: the lobby and its dialogs. The lobby's own requests: the boot list its play
 * and private-table dialogs pick from (MBV), the settings toggle (SU) and the global chat (GGC, SMGC).
 * The places the lobby's entries lead to are answered by their areas' Events classes.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LobbyEvents {

    /** Each player's push-notification setting, by Player.id. */
    static final Map<String, Boolean> pushSetting = new HashMap<>();
    /** What each player wrote in the feedback dialog, by Player.id. */
    static final Map<String, List<String>> feedback = new HashMap<>();
    /** The gold of the magic box's six days; a video doubles the day's gold. */
    static final long[] MAGIC = {100, 200, 500, 1000, 2000, 5000};
    static final long HOURLY_BONUS = 1000;
    /** The win/loss popup's bonus (CB): paid once per finished game; how many games each player has had it for. */
    static final long GAME_BONUS = 500;
    static final Map<String, Integer> gameBonuses = new HashMap<>();
    /** The Mindi-master event: its goal, the gold it pays and when it ends (set as ClockEvents starts; a test may move the end). */
    static final int MASTER_POINTS = 100;
    static final long MASTER_GOLD = 5000;
    static long MASTER_END;

    /** A player's lobby bonuses. */
    static class Bonus {
        long lastHourly;
        int magicBox;
        boolean magicClaimed;
        /** The day (epoch day) the magic box was last offered. */
        long magicDay = -1;
        /** The video bonus' cards (the config's newspinner) won today. */
        int videoBonus;
        int masterPoints;
        boolean masterClaimed;
        /** Mini-game reward points: a spin costs SPIN_POINT of them; a new player has one spin. */
        int miniPoints = SPIN_POINT;
        /** The free-gold spinner's points (FGE), as the mini-game's. */
        int freeGoldPoints = SPIN_POINT;
        int spinnerIndex = -1;
        int holPick = -1;
        /** Museum pieces held, five a shelf. */
        final int[] pieces = new int[10];
    }

    static final Map<String, Bonus> bonus = new HashMap<>();

    static Bonus bonus(Player p) {
        return bonus.computeIfAbsent(p.id, k -> new Bonus());
    }

    static JSONObject magicBox(Bonus b) throws JSONException {
        return new JSONObject().put("magic", new JSONArray(MAGIC)).put("box", b.magicBox).put("claimed", b.magicClaimed);
    }

    /** TMD: the player's Mindi-master points, whether the reward can be claimed, the goal and the reward. */
    static JSONObject master(Bonus b) throws JSONException {
        return new JSONObject().put("isclaim", b.masterPoints >= MASTER_POINTS && !b.masterClaimed ? 1 : 0).put("tmp", b.masterPoints)
                .put("task", new JSONObject().put("point", MASTER_POINTS)
                        .put("reward", new JSONObject().put("type", "gold").put("gold", MASTER_GOLD)));
    }

    /**
     * A spin claimed (CSPIN, answered as MGE; CFSPIN on the free-gold spinner, answered as FGE): the slot the server
     * chose pays, the points go, the spinner is sent again.
     */
    static void claimSpin(GameServer server, GameServer.Request req, boolean freeGold) throws Exception {
        Bonus b = bonus(req.player);
        if ((freeGold ? b.freeGoldPoints : b.miniPoints) >= SPIN_POINT && b.spinnerIndex >= 0) {
            if (freeGold) {
                b.freeGoldPoints -= SPIN_POINT;
            } else {
                b.miniPoints -= SPIN_POINT;
            }
            req.player.gold += SPINNER[b.spinnerIndex];
            ProfileEvents.history(req.player, freeGold ? "Free gold" : "Spinner", SPINNER[b.spinnerIndex], 0);
            b.spinnerIndex = -1;
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
        }
        req.reply(freeGold ? "FGE" : "MGE", spinner(b, freeGold ? "CFSPIN" : "CSPIN"));
    }

    /**
     * MB, once a day at login: a day after the last one moves on to the next box if that one was claimed,
     * any other day starts over at the first.
     */
    static void magicBoxOfTheDay(GameServer server, Player p) throws JSONException {
        Bonus b = bonus(p);
        long today = java.time.LocalDate.now().toEpochDay();
        if (b.magicDay == today) {
            return;
        }
        b.magicBox = b.magicDay == today - 1 && b.magicClaimed ? (b.magicBox + 1) % MAGIC.length : 0;
        b.magicDay = today;
        b.magicClaimed = false;
        server.send(p, "MB", magicBox(b));
    }

    /** The Mindi-master points a finished table game gives while the event runs. */
    static final int MASTER_GAME_POINTS = 50;

    /**
     * A finished table game: the player gets the XP of the game's boot (MBV's, 10 a slot of TABLE_SLOT up to the
     * boot; at least 10); XP past the level's need (level x 1000, the profile's nlvp) makes the next level, which
     * pays 500 gold and 5 gems a level passed (UG, UGE) and is told (LUP, its video bonus the same gold). While
     * the Mindi-master event runs the game adds to the player's points (TMP).
     */
    static void gamePlayed(GameServer server, Player p, long bv) throws JSONException {
        JSONArray slots = server.config.getJSONObject("config").getJSONArray("TABLE_SLOT");
        int slot = 1;
        for (int i = 1; i < slots.length(); i++) {
            slot += bv >= slots.getLong(i) ? 1 : 0;
        }
        p.xp += 10L * slot;
        if (p.xp >= p.levelNeed()) {
            p.xp -= p.levelNeed();
            p.level++;
            long gold = 500L * (p.level - 1);
            long gems = 5L * (p.level - 1);
            p.gold += gold;
            ProfileEvents.history(p, "Level up", gold, 0);
            p.gems += gems;
            server.send(p, "UG", new JSONObject().put("gold", p.gold));
            server.send(p, "UGE", new JSONObject().put("gems", p.gems).put("gemsAdded", gems));
            server.send(p, "LUP", new JSONObject().put("clvl", p.level).put("gold", gold).put("gems", gems).put("vbonus", gold)
                    .put("xp", p.xp).put("nlvp", p.levelNeed()));
        }
        Bonus b = bonus(p);
        if (System.currentTimeMillis() < MASTER_END) {
            b.masterPoints += MASTER_GAME_POINTS;
            server.send(p, "TMP", new JSONObject().put("isfrom", "Table").put("tmp", b.masterPoints));
        }
        ProfileEvents.addVipPoints(server, p, Math.max(10, bv / 10));
    }

    /** The day's magic box paid (twice with a video): the gold goes to the wallet, the box is told claimed. */
    static void claimMagicBox(GameServer server, GameServer.Request req, int times) throws JSONException {
        Bonus b = bonus(req.player);
        if (!b.magicClaimed) {
            b.magicClaimed = true;
            req.player.gold += MAGIC[b.magicBox] * times;
            ProfileEvents.history(req.player, "Magic box", MAGIC[b.magicBox] * times, 0);
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
        }
        req.reply(magicBox(b));
    }

    /** CVB, a video watched for the video bonus: the next of the config's newspinner cards is paid; the answer counts today's. */
    static void claimVideoBonus(GameServer server, GameServer.Request req) throws JSONException {
        Bonus b = bonus(req.player);
        JSONArray cards = server.config.getJSONObject("config").getJSONArray("newspinner");
        if (b.videoBonus < cards.length()) {
            JSONObject card = cards.getJSONObject(b.videoBonus++);
            ClockEvents.pay(server, req.player, new JSONObject().put(card.getString("name"), card.getLong("gold")));
            if (card.getString("name").equals("gold")) {
                ProfileEvents.history(req.player, "Video bonus", card.getLong("gold"), 0);
            }
        }
        req.reply(new JSONObject().put("count", b.videoBonus));
    }

    /** The laboratory's boosters: name, title, the red, green and blue stones that make one, seconds it runs. */
    static final Object[][] BOOSTERS = {
            {"double_xp_coupon", "Double XP", 2, 1, 0, 3600},
            {"hint_coupon", "Hint", 1, 1, 1, 1800},
            {"playing_coupon", "Playing", 0, 2, 2, 7200}};

    /** A player's boosters: how many are made, and when the running ones end. */
    static class Lab {
        final Map<String, Integer> made = new HashMap<>();
        final Map<String, Long> endsAt = new HashMap<>();
    }

    static final Map<String, Lab> labs = new HashMap<>();

    static JSONArray running(Lab lab) throws JSONException {
        JSONArray list = new JSONArray();
        for (Object[] b : BOOSTERS) {
            long left = (lab.endsAt.getOrDefault((String) b[0], 0L) - System.currentTimeMillis()) / 1000;
            if (left > 0) {
                list.put(new JSONObject().put("name", b[0]).put("type", b[0]).put("title", b[1]).put("lefttime", left)
                        .put("count", lab.made.getOrDefault((String) b[0], 0)));
            }
        }
        return list;
    }

    /** LD: every booster with its price in stones and how many the player has made, and the running ones. */
    static JSONObject lab(Player p) throws JSONException {
        Lab lab = labs.computeIfAbsent(p.id, k -> new Lab());
        JSONArray cards = new JSONArray();
        for (Object[] b : BOOSTERS) {
            long left = (lab.endsAt.getOrDefault((String) b[0], 0L) - System.currentTimeMillis()) / 1000;
            cards.put(new JSONObject().put("name", b[0]).put("type", b[0]).put("title", b[1]).put("detail", b[1] + " booster")
                    .put("red", b[2]).put("green", b[3]).put("blue", b[4]).put("timelimit", b[5])
                    .put("count", lab.made.getOrDefault((String) b[0], 0)).put("lefttime", Math.max(left, 0)));
        }
        // the shop's coupons (quest, lotto) are boosters the player holds too (a booster dialog reads them from here)
        JSONArray coupons = ShopEvents.userCards(ShopEvents.state(p), ShopEvents.state(p).cards.keySet());
        for (int i = 0; i < coupons.length(); i++) {
            if (booster(coupons.getJSONObject(i).getString("name")) == null) {
                cards.put(coupons.get(i));
            }
        }
        return new JSONObject().put("cards", cards).put("UserCard", running(lab));
    }

    static Object[] booster(String name) {
        for (Object[] b : BOOSTERS) {
            if (b[0].equals(name)) {
                return b;
            }
        }
        return null;
    }

    /** The mini-game reward spinner: twelve gold slots, and the points one spin costs. */
    static final int SPIN_POINT = 100;
    static final long[] SPINNER = {100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1500, 2000};

    /** MGE: the player's points, whether a spin is due, and the slot the wheel will stop on; FGE the same under free_gold_ keys. */
    static JSONObject spinner(Bonus b, String from) throws JSONException {
        boolean free = from.equals("FGE") || from.equals("CFSPIN");
        int points = free ? b.freeGoldPoints : b.miniPoints;
        String key = free ? "free_gold_" : "Mini_game_";
        if (b.spinnerIndex < 0) {
            b.spinnerIndex = new java.util.Random().nextInt(SPINNER.length);
        }
        JSONArray slots = new JSONArray();
        for (long gold : SPINNER) {
            slots.put(new JSONObject().put("type", "gold").put("name", "gold").put("color", "").put("gold", gold));
        }
        return new JSONObject().put("ispin", points >= SPIN_POINT ? 1 : 0).put("wingold", SPINNER[SPINNER.length - 1])
                .put("point", SPIN_POINT).put("spin_point", SPIN_POINT).put(key + "spin_point", Math.min(points, SPIN_POINT))
                .put(key + "lastpoint", 0).put(key + "Nextspiner", 1).put("isfrom", from)
                .put("spindata", new JSONObject().put("spinner", slots).put("spinner_index", b.spinnerIndex));
    }

    /** House of Luck: the leaves a pick costs and the nine rewards behind its cards. */
    static final int HOL_LEAVES = 5;
    static final long[] HOL_GOLD = {500, 1000, 1500, 2000, 2500, 3000, 4000, 5000, 10000};

    /** GHL: the player's leaves, the price of a pick, the nine rewards and the one this pick wins. */
    static JSONObject houseOfLuck(Player p, Bonus b) throws JSONException {
        if (b.holPick < 0) {
            b.holPick = new java.util.Random().nextInt(HOL_GOLD.length);
        }
        JSONArray rewards = new JSONArray();
        for (long gold : HOL_GOLD) {
            rewards.put(new JSONObject().put("type", "gold").put("reward", "gold").put("value", gold));
        }
        return new JSONObject().put("leaf", p.leaves).put("holamt", HOL_LEAVES).put("win_reward", rewards)
                .put("fixreward", rewards.getJSONObject(b.holPick));
    }

    /** The central museum: two shelves of five pieces each, and the notes a full shelf pays. */
    static final String[] SHELVES = {"Shoes", "Hats"};
    static final int SHELF_NOTES = 50;

    /** MI: the player's album, one entry per piece: its shelf (t), column 0 to 4 (i) and how many the player holds (c). */
    static JSONObject museum(Bonus b) throws JSONException {
        JSONArray album = new JSONArray();
        for (int shelf = 0; shelf < SHELVES.length; shelf++) {
            boolean full = true;
            for (int piece = 0; piece < 5; piece++) {
                full &= b.pieces[shelf * 5 + piece] > 0;
            }
            for (int piece = 0; piece < 5; piece++) {
                album.put(new JSONObject().put("name", SHELVES[shelf]).put("t", shelf + 1).put("i", piece)
                        .put("c", b.pieces[shelf * 5 + piece]).put("reward", SHELF_NOTES).put("isclaim", full ? 1 : 0)
                        .put("islast", 0).put("isempty", false));
            }
        }
        return new JSONObject().put("album", album);
    }

    /**
     * The promo banners the stand-in holds: the banner's name under banners/ and the place a tap on it opens (PB's type);
     * a type the lobby does not name (VIDEO) opens the video bonus.
     */
    static final String[][] PROMOS = {{"starplayer", "STARPLAYER"}, {"offer", "OFFER"}, {"vip", "Vip"}, {"video", "VIDEO"}};
    /** How many lobbies each player has opened, by Player.id: each is sent the next promo of the list. */
    static final Map<String, Integer> promosShown = new HashMap<>();

    /** The special deals (DO): each one's product id and price; its picture is banners/<id>.png. */
    static final String[][] DEALS = {{"deal_1", "$ 1.99"}, {"deal_2", "$ 4.99"}, {"deal_3", "$ 9.99"}};
    /** What each deal holds: gold, gems, leaves (the second is the leaves' deal). */
    static final long[][] DEAL_CONTENTS = {{25000, 0, 0}, {0, 0, 10}, {150000, 50, 0}};
    /** The day each player was last sent the deals, by Player.id. */
    static final Map<String, java.time.LocalDate> dealsSent = new HashMap<>();

    static String bannerUrl(GameServer server, String[] promo) {
        return server.url() + "/banners/" + promo[0] + ".png";
    }

    /** The login's bannerlinklist: every promo banner, for the device to keep. */
    static JSONArray bannerList(GameServer server) {
        JSONArray list = new JSONArray();
        for (String[] promo : PROMOS) {
            list.put(bannerUrl(server, promo));
        }
        return list;
    }

    /** The next promo banner in turn (PB): as the lobby opens, and when the player comes back to it from a finished game. */
    static void promo(GameServer server, Player p) throws JSONException {
        String[] promo = PROMOS[(promosShown.merge(p.id, 1, Integer::sum) - 1) % PROMOS.length];
        server.send(p, "PB", new JSONObject().put("url", bannerUrl(server, promo)).put("type", promo[1]));
    }

    /** The global chat, oldest first. */
    static final List<JSONObject> chat = new ArrayList<>();

    static void register(GameServer server) {
        // One boot per TABLE_SLOT of the config: a higher slot needs a higher level and pays more.
        server.on("MBV", req -> {
            JSONArray slots = server.config.getJSONObject("config").getJSONArray("TABLE_SLOT");
            JSONArray boots = new JSONArray();
            for (int i = 0; i < slots.length(); i++) {
                long bv = slots.getLong(i);
                boots.put(new JSONObject().put("bv", bv).put("gems", 0).put("level", 1 + 2 * i)
                        .put("winbv", bv * 2).put("winbv3", bv * 3).put("xp", 10 * (i + 1)).put("trophy", i + 1)
                        .put("deduct", 10).put("position", i).put("chest", ChestEvents.name(bv)).put("info", ""));
            }
            req.reply(req.en, boots);
        });
        server.on("SU", req -> {
            pushSetting.put(req.player.id, req.data.getBoolean("_ispush"));
            req.reply(new JSONObject().put("_ispush", pushSetting.get(req.player.id)).put("lc", req.data.optString("lc")));
        });
        // The feedback dialog's text: kept, and the dialog told it was saved.
        server.on("FB", req -> {
            feedback.computeIfAbsent(req.player.id, k -> new ArrayList<>()).add(req.data.getString("body"));
            req.reply(new JSONObject().put("flag", true));
        });
        // The hourly bonus: paid once an hour; the reply holds the gold the player has now. A claim before the hour is
        // refused with the minutes left.
        server.on("UHT", req -> {
            Bonus b = bonus(req.player);
            long left = b.lastHourly + 3600 * 1000L - System.currentTimeMillis();
            if (left > 0) {
                req.error(1, "The next hourly bonus is ready in " + (left + 59999) / 60000 + " minutes.");
                return;
            }
            b.lastHourly = System.currentTimeMillis();
            req.player.gold += HOURLY_BONUS;
            ProfileEvents.history(req.player, "Hourly bonus", HOURLY_BONUS, 0);
            req.reply(new JSONObject().put("gold", req.player.gold));
        });
        // The win/loss popup's bonus: once per game the player has finished, pushed as the wallet's UG.
        server.on("CB", req -> {
            int games = ProfileEvents.state(req.player).results.size();
            if (gameBonuses.getOrDefault(req.player.id, 0) >= games) {
                req.error(8, "The bonus of this game is claimed already");
                return;
            }
            gameBonuses.put(req.player.id, games);
            req.player.gold += GAME_BONUS;
            ProfileEvents.history(req.player, "Game bonus", GAME_BONUS, 0);
            req.reply("UG", new JSONObject().put("gold", req.player.gold));
        });
        // a box claimed after a video (data.video) pays double
        server.on("CMB", req -> claimMagicBox(server, req, req.data.optBoolean("video") ? 2 : 1));
        server.on("CVB", req -> claimVideoBonus(server, req));
        // The Mindi-master event: the time left first (TMS), then the player's points and the reward.
        server.on("TMD", req -> {
            server.send(req.player, "TMS", new JSONObject().put("time", (MASTER_END - System.currentTimeMillis()) / 1000).put("type", 3));
            req.reply(master(bonus(req.player)));
        });
        // TAW: the Mindi-master reward claimed, once, when the goal is reached; the lobby is told the gold, and the event (TMD) with the reward collected.
        server.on("TAW", req -> {
            Bonus b = bonus(req.player);
            if (b.masterPoints < MASTER_POINTS || b.masterClaimed) {
                req.error(1, "Nothing to claim");
                return;
            }
            b.masterClaimed = true;
            req.player.gold += MASTER_GOLD;
            ProfileEvents.history(req.player, "Mindi Master", MASTER_GOLD, 0);
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
            req.reply("TMD", master(b));
        });
        server.on("LD", req -> req.reply(lab(req.player)));
        // Making a booster costs its stones (the lobby is told the stones left); the laboratory is sent again.
        server.on("CSTC", req -> {
            Object[] b = booster(req.data.getString("coupon"));
            Player p = req.player;
            if (b == null || p.redStones < (int) b[2] || p.greenStones < (int) b[3] || p.blueStones < (int) b[4]) {
                req.error(1, "Not enough stones");
                return;
            }
            p.redStones -= (int) b[2];
            p.greenStones -= (int) b[3];
            p.blueStones -= (int) b[4];
            labs.get(p.id).made.merge((String) b[0], 1, Integer::sum);
            server.send(p, "AS", new JSONObject().put("red", p.redStones).put("green", p.greenStones).put("blue", p.blueStones));
            req.reply("LD", lab(p));
        });
        // Activating a made booster: one fewer made, it runs for its time; the running ones come back (SC), then the laboratory.
        server.on("SC", req -> {
            Object[] b = booster(req.data.getString("cardname"));
            Lab lab = labs.computeIfAbsent(req.player.id, k -> new Lab());
            if (b != null && lab.made.getOrDefault((String) b[0], 0) > 0 && !lab.endsAt.containsKey((String) b[0])) {
                lab.made.merge((String) b[0], -1, Integer::sum);
                lab.endsAt.put((String) b[0], System.currentTimeMillis() + (int) b[5] * 1000L);
            }
            req.reply(new JSONObject().put("UserCard", running(lab)));
            server.send(req.player, "LD", lab(req.player));
        });
        server.on("MGE", req -> req.reply(spinner(bonus(req.player), "MGE")));
        server.on("CSPIN", req -> claimSpin(server, req, false));
        // The free-gold spinner (the free-chips dialog's free-gold panel) and its spin, as MGE and CSPIN.
        server.on("FGE", req -> req.reply(spinner(bonus(req.player), "FGE")));
        server.on("CFSPIN", req -> claimSpin(server, req, true));
        // Opening House of Luck or the central museum for their price in gold.
        server.on("ULSF", req -> {
            boolean hol = req.data.has("ishouesoflucklock");
            long price = server.config.getJSONObject("config").getJSONObject("unlock").getJSONObject(hol ? "HOL" : "Museum").getLong("gold");
            if (req.player.gold <= price) {
                req.error(1, "Not enough gold");
                return;
            }
            req.player.gold -= price;
            if (hol) {
                req.player.houseOfLuck = true;
            } else {
                req.player.museum = true;
            }
            ProfileEvents.history(req.player, "Feature unlock", -price, 0);
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
            req.reply(new JSONObject().put(hol ? "ishouesoflucklock" : "iscentralmuseumlock", 1).put("gold", req.player.gold));
        });
        server.on("MI", req -> req.reply(museum(bonus(req.player))));
        // CMR: a full shelf (t, from 1) claimed: one of each of its pieces goes, its notes are paid (UUN), the album comes back.
        server.on("CMR", req -> {
            Bonus b = bonus(req.player);
            int shelf = req.data.getInt("t") - 1;
            boolean full = shelf >= 0 && shelf < SHELVES.length;
            for (int piece = 0; full && piece < 5; piece++) {
                full = b.pieces[shelf * 5 + piece] > 0;
            }
            if (!full) {
                req.error(1, "The shelf is not full");
                return;
            }
            for (int piece = 0; piece < 5; piece++) {
                b.pieces[shelf * 5 + piece]--;
            }
            req.player.notes += SHELF_NOTES;
            server.send(req.player, "UUN", new JSONObject().put("notes", req.player.notes));
            req.reply(museum(b));
        });
        server.on("GHL", req -> req.reply(houseOfLuck(req.player, bonus(req.player))));
        // A House of Luck pick (CRH): its leaves go, the reward the server chose is paid; answered as GHL, whose leaves the
        // lobby keeps and shows.
        server.on("CRH", req -> {
            Bonus b = bonus(req.player);
            if (req.player.leaves >= HOL_LEAVES && b.holPick >= 0) {
                req.player.leaves -= HOL_LEAVES;
                req.player.gold += HOL_GOLD[b.holPick];
                ProfileEvents.history(req.player, "House of Luck", HOL_GOLD[b.holPick], 0);
                b.holPick = -1;
                server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
            }
            req.reply("GHL", houseOfLuck(req.player, b));
        });
        // The lobby asks for the chat as it opens: it gets the chat, then the next promo banner (PB) in turn, and the
        // special deals (DO) on its first opening of the day.
        server.on("GGC", req -> {
            req.reply(req.en, new JSONArray(chat));
            promo(server, req.player);
            // the Mindi-master event running: its time left and its type (3, the free-gold event OTM ends)
            if (System.currentTimeMillis() < MASTER_END) {
                server.send(req.player, "TMS", new JSONObject().put("time", (MASTER_END - System.currentTimeMillis()) / 1000).put("type", 3));
            }
            if (!java.time.LocalDate.now().equals(dealsSent.put(req.player.id, java.time.LocalDate.now()))) {
                JSONArray deals = new JSONArray();
                for (int i = 0; i < DEALS.length; i++) {
                    deals.put(PurchaseEvents.offered(req.player, new JSONObject().put("_id", PurchaseEvents.product(DEALS[i][0], DEALS[i][1])).put("price", DEALS[i][1])
                            .put("offerimg", bannerUrl(server, DEALS[i])).put("gold", DEAL_CONTENTS[i][0])
                            .put("gems", DEAL_CONTENTS[i][1]).put("leaf", DEAL_CONTENTS[i][2])));
                }
                req.reply("DO", deals);
            }
        });
        // A chat line goes to every player online, the sender too.
        server.on("SMGC", req -> {
            JSONObject line = new JSONObject().put("_id", req.player.id).put("pn", req.player.name)
                    .put("pp", req.player.picture).put("msg", req.data.getString("msg"));
            chat.add(line);
            for (Player p : server.players()) {
                server.send(p, "SMGC", line);
            }
        });
    }
}
