/*
 * Stand-in game server: the mini games. Star Balloon Blast (SBBG, UserTurnBB, CWABB) and Spade &
 * Heart (SFMG, UserTurn, CWA) run one game per player whose win is added to the gold on collect;
 * Hollywood (SHG, TA) bets on yes or no; the seven-slot machine (SLD, SMI) spins three reels; the
 * star page (SPG, JSP, MIA) turns a card for a shoe of the museum and some gold, paying notes per turn.
 * Results are drawn at random; costs and rewards go to the wallet the server holds.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class MiniGameEvents {

    static final long BET = 100;
    static final Random random = new Random();
    /** The running balloon or card game of each player, by player id. */
    static final Map<String, Game> games = new HashMap<>();
    /** Free mini games used, by player id (TOTALFREEMINI of the config may be used). */
    static final Map<String, Integer> freeUsed = new HashMap<>();
    /** The five shoe counts of each player's museum row, and whether its reward was paid. */
    static final Map<String, int[]> shoes = new HashMap<>();
    static final Map<String, Boolean> shoesClaimed = new HashMap<>();
    static final String[][] HOLLYWOOD = {{"h1", "Avatar", "1.5", "2.5"}, {"h2", "Titanic", "1.8", "2"},
            {"h3", "Inception", "2", "1.8"}, {"h4", "Jaws", "2.5", "1.5"}};

    static class Game {
        String gid;
        boolean free;
        long bet;
        int turns;
        long win;
        boolean[] hearts;
        int[] values;
    }

    static void register(GameServer server) {
        server.on("SBBG", req -> start(server, req, 3));
        server.on("SFMG", req -> start(server, req, 3));
        server.on("UserTurnBB", req -> {
            Game game = games.get(req.player.id);
            long amount = req.data.getLong("amount");
            if (game == null || game.turns == 0 || amount <= 0) {
                req.error(1, "No turn left");
            } else if (!game.free && req.player.gold < amount) {
                req.error(3005, "Not Enough Gold!");
            } else {
                if (!game.free) {
                    req.player.gold -= amount;
                    ProfileEvents.history(req.player, "Mini game", -amount, 0);
                }
                int multiplier = new int[]{0, 1, 2, 5}[random.nextInt(4)];
                game.turns--;
                game.win += amount * multiplier;
                req.reply(new JSONObject().put("gid", game.gid).put("multiplier", multiplier)
                        .put("win", game.win).put("turns", game.turns).put("gold", req.player.gold));
            }
        });
        server.on("UserTurn", req -> {
            Game game = games.get(req.player.id);
            int card = req.data.getInt("c_index");
            if (game == null || game.turns == 0 || card < 0 || card >= game.hearts.length) {
                req.error(1, "No turn left");
            } else {
                // a heart adds its value times the bet; a spade ends the round
                game.turns = game.hearts[card] ? game.turns - 1 : 0;
                game.win += game.hearts[card] ? game.bet * game.values[card] : 0;
                req.reply(new JSONObject().put("gid", game.gid).put("c_index", card)
                        .put("suit", game.hearts[card] ? "heart" : "spade").put("value", game.values[card])
                        .put("win", game.win).put("turns", game.turns));
            }
        });
        server.on("CWA", req -> collect(req));
        server.on("CWABB", req -> collect(req));

        server.on("SHG", req -> {
            JSONArray list = new JSONArray();
            for (String[] h : HOLLYWOOD) {
                list.put(new JSONObject().put("_id", h[0]).put("name", h[1]).put("yes", h[2]).put("no", h[3])
                        .put("type", "movie"));
            }
            req.reply(new JSONObject().put("list", list).put("bet", BET).put("gold", req.player.gold));
        });
        server.on("TA", req -> {
            String[] item = null;
            for (String[] h : HOLLYWOOD) {
                item = h[0].equals(req.data.optString("type")) ? h : item;
            }
            long bet = req.data.getLong("bet");
            int pick = req.data.getInt("action");
            if (item == null || bet <= 0) {
                req.error(1, "Unknown table");
            } else if (req.player.gold < bet) {
                req.error(3005, "Not Enough Gold!");
            } else {
                int result = random.nextInt(2);
                long win = result == pick ? Math.round(bet * Double.parseDouble(item[pick == 1 ? 2 : 3])) : 0;
                req.player.gold += win - bet;
                ProfileEvents.history(req.player, "Mini game", win - bet, 0);
                req.reply(new JSONObject().put("type", item[0]).put("action", pick).put("result", result)
                        .put("win", win).put("gold", req.player.gold));
            }
        });

        server.on("SLD", req -> req.reply(new JSONObject().put("bets", new JSONArray().put(BET).put(BET * 5)
                .put(BET * 10)).put("gold", req.player.gold)));
        server.on("SMI", req -> {
            long bet = req.data.getLong("gold");
            if (bet <= 0 || req.player.gold < bet) {
                req.error(3005, "Not Enough Gold!");
                return;
            }
            int[] reels = {random.nextInt(7), random.nextInt(7), random.nextInt(7)};
            long win = reels[0] == reels[1] && reels[1] == reels[2] ? bet * (10 + reels[0] * 5)
                    : reels[0] == reels[1] || reels[1] == reels[2] || reels[0] == reels[2] ? bet * 2 : 0;
            req.player.gold += win - bet;
            ProfileEvents.history(req.player, "Slot machine", win - bet, 0);
            req.reply(new JSONObject().put("reels", new JSONArray(reels)).put("bet", bet).put("win", win)
                    .put("gold", req.player.gold));
        });

        server.on("SPG", req -> req.reply(starPage(server, req.player)));
        server.on("JSP", req -> {
            long cost = server.config.getJSONObject("config").getLong("joinnotes");
            if (req.player.notes < cost) {
                req.error(1, "Not enough notes");
                return;
            }
            req.player.notes -= cost;
            int[] counts = shoes.computeIfAbsent(req.player.id, id -> new int[5]);
            int card = random.nextInt(3);
            int shoe = random.nextInt(5);
            counts[shoe]++;
            long win = 100L * (shoe + 1);
            req.player.gold += win;
            ProfileEvents.history(req.player, "Mini game", win, 0);
            boolean assembled = !shoesClaimed.getOrDefault(req.player.id, false);
            for (int c : counts) {
                assembled &= c > 0;
            }
            req.reply(starPage(server, req.player).put("card", card).put("shoe", shoe).put("win", win)
                    .put("assembled", assembled));
            if (assembled) {
                long reward = 50;
                shoesClaimed.put(req.player.id, true);
                req.player.notes += reward;
                server.send(req.player, "UUN", new JSONObject().put("notes", req.player.notes).put("notesAdded", reward));
            }
        });
        server.on("MIA", req -> {
            int[] counts = shoes.computeIfAbsent(req.player.id, id -> new int[5]);
            int shoe = req.data.getInt("i");
            if (shoe < 0 || shoe >= counts.length) {
                req.error(1, "Unknown shoe");
                return;
            }
            req.reply(new JSONObject().put("i", shoe).put("t", req.data.optInt("t")).put("c", counts[shoe])
                    .put("msg", req.data.optString("name") + " " + (shoe + 1) + ": " + counts[shoe] + " collected"));
        });
        // the live tables' area may answer RGR too; the star page only needs the answer
        if (!server.handlers.containsKey("RGR")) {
            server.on("RGR", req -> req.reply(new JSONObject()));
        }
    }

    /** SBBG and SFMG: a new game, free while TOTALFREEMINI allows it, else paid with BET gold. */
    static void start(GameServer server, GameServer.Request req, int turns) throws Exception {
        int used = freeUsed.getOrDefault(req.player.id, 0);
        int freeLeft = server.config.getJSONObject("config").getInt("TOTALFREEMINI") - used;
        boolean free = req.data.optBoolean("IsFree");
        if (free && freeLeft <= 0) {
            req.error(1, "No free game left");
            return;
        }
        if (!free && req.player.gold < BET) {
            req.error(3005, "Not Enough Gold!");
            return;
        }
        if (free) {
            freeUsed.put(req.player.id, ++used);
        } else if (req.en.equals("SFMG")) {
            req.player.gold -= BET;
            ProfileEvents.history(req.player, "Mini game", -BET, 0);
        }
        Game game = new Game();
        game.gid = req.en + req.player.id + System.nanoTime();
        game.free = free;
        game.bet = BET;
        game.turns = turns;
        game.hearts = new boolean[6];
        game.values = new int[6];
        for (int i = 0; i < 6; i++) {
            game.hearts[i] = random.nextInt(3) > 0;
            game.values[i] = 1 + random.nextInt(3);
        }
        games.put(req.player.id, game);
        req.reply(new JSONObject().put("gid", game.gid).put("game", req.en).put("bet", game.bet)
                .put("turns", turns).put("cards", 6).put("IsFree", free).put("free", freeLeft - (free ? 1 : 0))
                .put("IsQuest", req.data.optInt("IsQuest")).put("gold", req.player.gold));
    }

    /** CWA and CWABB: the named game's win goes to the gold. */
    static void collect(GameServer.Request req) throws Exception {
        Game game = games.get(req.player.id);
        if (game == null || !game.gid.equals(req.data.optString("gid"))) {
            req.error(1, "No game to collect");
            return;
        }
        games.remove(req.player.id);
        req.player.gold += game.win;
        ProfileEvents.history(req.player, "Mini game", game.win, 0);
        req.reply(new JSONObject().put("gid", game.gid).put("win", game.win).put("gold", req.player.gold)
                .put("IsQuest", req.data.opt("IsQuest")));
    }

    /** The star page: wallet, the museum row of shoes (MuesumModel) and the player's leaderboard row. */
    static JSONObject starPage(GameServer server, Player player) throws Exception {
        int[] counts = shoes.computeIfAbsent(player.id, id -> new int[5]);
        JSONArray album = new JSONArray();
        for (int i = 0; i < counts.length; i++) {
            album.put(new JSONObject().put("c", counts[i]).put("i", i).put("t", 5).put("name", "Star Shoes")
                    .put("reward", 50).put("isclaim", shoesClaimed.getOrDefault(player.id, false) ? 1 : 0));
        }
        int score = 0;
        for (int c : counts) {
            score += c;
        }
        JSONArray leaders = new JSONArray().put(new JSONObject().put("_id", player.id).put("pn", player.name)
                .put("pp", player.picture).put("rank", 1).put("sxp", score).put("slote", -1).put("iskingpass", 0));
        return new JSONObject().put("gold", player.gold).put("notes", player.notes)
                .put("cost", server.config.getJSONObject("config").getLong("joinnotes"))
                .put("album", album).put("leaders", leaders).put("tables", new JSONArray());
    }
}
