/*
 * Stand-in game server: the card table (a table with three bot seats). PLAYGAME seats the player at
 * seat 0 with bots at 1-3 (teams 0+2 and 1+3) and answers GTI; after the start timer the table deals
 * 13 cards each (SD, SMC) and runs the turns (UTS, TCOD). The bots, and the player in auto play, play
 * the first card that follows the led suit, else their first card. The first card that does not
 * follow the led suit makes the trump known: in "katte" its own suit (DTS), in "hide" the suit of the
 * dealer's hidden card (OHC). A hand goes to the highest trump, else the highest card of the led suit
 * (HWIN); the team with more tens wins, on equal tens the one with more hands (WIN), and the bet (the
 * boot value, none in practice) is settled into the player's gold (UG). GGD lists the gifts by category;
 * SGTUNEW takes the gift's price for each seat it goes to from the player's gold (UG) and answers SGTU.
 * The running table is what ITPL offers friends to join (ProfileEvents.tables); a player who logs in
 * again (SP) while it runs is told its table and seat (SR), which the app rejoins (RGTI).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

class TableEvents {

    /** Seconds from the seating to the deal. */
    static final int START_SECONDS = 2;
    static final int TURN_SECONDS = 15;
    static final Map<String, Table> tables = new HashMap<>();
    static int tableCount;

    static class Table {
        String id;
        Player player;
        String mode;
        long bv;
        boolean practice;
        boolean auto;
        boolean dealt;
        int dealer;
        int turn;
        String trump = "";
        String hidden = "";
        final List<List<String>> hands = new ArrayList<>();
        /** This hand's cards in play order, each {si, c}. */
        final JSONArray played = new JSONArray();
        final int[] tens = new int[2];
        final int[] won = new int[2];
    }

    static void register(GameServer server) {
        server.on("PLAYGAME", req -> {
            Table t = new Table();
            t.id = "T" + (++tableCount);
            t.player = req.player;
            t.mode = req.data.optString("mode", "katte");
            t.bv = req.data.optLong("bv");
            t.practice = req.data.optInt("ispractice") == 1;
            tables.put(req.player.id, t);
            ProfileEvents.tables.put(req.player.id, new JSONObject().put("tbid", t.id).put("mode", t.mode).put("bv", t.bv)
                    .put("dtype", req.data.optInt("dtype", 1)));
            req.reply("GTI", snapshot(t));
            new Thread(() -> {
                try {
                    Thread.sleep(START_SECONDS * 1000L);
                    synchronized (server) {
                        if (tables.get(t.player.id) == t) {
                            deal(server, t);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace(System.out);
                }
            }).start();
        });
        server.on("RGTI", req -> {
            Table t = tables.get(req.player.id);
            if (t == null || !t.id.equals(req.data.optString("tbid"))) {
                req.error(9000, "This table is over.");
                return;
            }
            t.auto = req.data.optBoolean("isautoplay");
            req.reply(snapshot(t).put("tou", false));
        });
        GameServer.Handler login = server.handlers.get("SP");
        server.on("SP", req -> {
            login.handle(req);
            Table t = tables.get(req.player.id);
            if (t != null) {
                server.send(req.player, "SR", new JSONObject().put("tbid", t.id).put("si", 0));
            }
        });
        server.on("TCOD", req -> {
            Table t = tables.get(req.player.id);
            String card = req.data.optString("c");
            if (t == null || !t.dealt || t.turn != 0 || !legal(t, 0).contains(card)) {
                req.error(1001, "You can't play that card now.");
                return;
            }
            play(server, t, 0, card);
            run(server, t);
        });
        server.on("IAP", req -> {
            Table t = tables.get(req.player.id);
            if (t != null) {
                t.auto = req.data.optBoolean("isautoplay");
                if (t.dealt && t.turn == 0 && t.auto) {
                    run(server, t);
                }
            }
        });
        server.on("COT", req -> {
            if (tables.containsKey(req.player.id)) {
                req.reply(new JSONObject().put("si", 0).put("uid", req.player.id).put("body", req.data.optString("body"))
                        .put("isvoice", req.data.optInt("isvoice")).put("pos", req.data.optInt("pos")));
            }
        });
        server.on("SGIF", req -> {
            if (tables.containsKey(req.player.id)) {
                req.reply(new JSONObject().put("si", 0).put("type", req.data.optInt("type")));
            }
        });
        server.on("GGD", req -> req.reply(gifts()));
        server.on("SGTUNEW", req -> {
            Table t = tables.get(req.player.id);
            long price = price(req.data.optString("img"));
            JSONArray to = new JSONArray();
            for (int si = 0; si < 4; si++) {
                String uid = si == 0 ? req.player.id : "bot" + si;
                if (req.data.optString("type").equals("All") ? si != 0 : req.data.optString("rid").equals(uid)) {
                    to.put(si);
                }
            }
            if (t == null || price < 0 || to.length() == 0) {
                req.error(1002, "You can't send this gift.");
                return;
            }
            if (price * to.length() > req.player.gold) {
                req.error(3005, "Not enough gold.");
                return;
            }
            req.player.gold -= price * to.length();
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
            req.reply("SGTU", new JSONObject().put("si", 0).put("to", to).put("img", req.data.optString("img"))
                    .put("price", price).put("tbid", t.id));
        });
        server.on("EG", req -> {
            Table t = tables.remove(req.player.id);
            ProfileEvents.tables.remove(req.player.id);
            req.reply(new JSONObject().put("UID", req.player.id).put("auto", 0).put("si", 0)
                    .put("tbid", t == null ? "" : t.id));
        });
    }

    /** GGD's gifts by category (GiftCategoryAdapter's keys), each {_id, img, price} as GiftModel reads it. */
    static JSONObject gifts() throws JSONException {
        return new JSONObject()
                .put("Love", new JSONArray().put(new JSONObject().put("_id", "g1").put("img", "gift/rose.png").put("price", 100))
                        .put(new JSONObject().put("_id", "g2").put("img", "gift/heart.png").put("price", 500)))
                .put("Fun", new JSONArray().put(new JSONObject().put("_id", "g3").put("img", "gift/cake.png").put("price", 200)));
    }

    /** The price of the gift with this image, or -1 when there is none. */
    static long price(String img) throws JSONException {
        JSONObject gifts = gifts();
        for (Iterator<String> cats = gifts.keys(); cats.hasNext(); ) {
            JSONArray list = gifts.getJSONArray(cats.next());
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("img").equals(img)) {
                    return list.getJSONObject(i).getLong("price");
                }
            }
        }
        return -1;
    }

    /** The table as GTI and RGTI send it: seats in pi[].ui, and the player's view of the game. */
    static JSONObject snapshot(Table t) throws JSONException {
        JSONArray pi = new JSONArray();
        for (int si = 0; si < 4; si++) {
            JSONObject ui = si == 0
                    ? new JSONObject().put("uid", t.player.id).put("pn", t.player.name).put("pp", t.player.picture)
                    : new JSONObject().put("uid", "bot" + si).put("pn", "Bot " + si).put("pp", "");
            pi.put(new JSONObject().put("ui", ui.put("si", si)));
        }
        return new JSONObject().put("_id", t.id).put("mode", t.mode).put("bv", t.bv).put("si", 0).put("pi", pi)
                .put("timer", START_SECONDS).put("cards", new JSONArray(t.dealt ? t.hands.get(0) : List.of()))
                .put("turn", t.dealt ? t.turn : -1).put("played", t.played).put("trump", t.trump)
                .put("tens", new JSONArray().put(t.tens[0]).put(t.tens[1]))
                .put("hands", new JSONArray().put(t.won[0]).put(t.won[1]));
    }

    static void deal(GameServer server, Table t) throws JSONException {
        List<String> deck = new ArrayList<>();
        for (String suit : new String[]{"S", "H", "D", "C"}) {
            for (int rank = 2; rank <= 14; rank++) {
                deck.add(suit + "-" + rank);
            }
        }
        Collections.shuffle(deck);
        for (int si = 0; si < 4; si++) {
            t.hands.add(new ArrayList<>(deck.subList(si * 13, si * 13 + 13)));
        }
        t.dealer = new Random().nextInt(4);
        t.turn = (t.dealer + 1) % 4;
        List<String> dealerHand = t.hands.get(t.dealer);
        t.hidden = suit(dealerHand.get(12));
        t.dealt = true;
        server.send(t.player, "SD", new JSONObject().put("si", t.dealer));
        server.send(t.player, "SMC", new JSONObject().put("si", 0).put("cards", new JSONArray(t.hands.get(0))));
        run(server, t);
    }

    /** Runs the turns until it is the player's own (and not in auto play) or the game is over. */
    static void run(GameServer server, Table t) throws JSONException {
        while (true) {
            if (t.played.length() == 4) {
                endHand(server, t);
                if (t.hands.get(0).isEmpty()) {
                    endGame(server, t);
                    return;
                }
            }
            server.send(t.player, "UTS", new JSONObject().put("si", t.turn).put("timer", TURN_SECONDS));
            if (t.turn == 0 && !t.auto) {
                return;
            }
            play(server, t, t.turn, legal(t, t.turn).get(0));
        }
    }

    static List<String> legal(Table t, int si) {
        List<String> hand = t.hands.get(si);
        if (t.played.length() > 0) {
            String led = suit(t.played.optJSONObject(0).optString("c"));
            List<String> follow = new ArrayList<>();
            for (String c : hand) {
                if (suit(c).equals(led)) {
                    follow.add(c);
                }
            }
            if (!follow.isEmpty()) {
                return follow;
            }
        }
        return hand;
    }

    static void play(GameServer server, Table t, int si, String card) throws JSONException {
        if (t.played.length() > 0 && t.trump.isEmpty() && !suit(card).equals(suit(t.played.getJSONObject(0).getString("c")))) {
            boolean katte = !t.mode.equals("hide");
            t.trump = katte ? suit(card) : t.hidden;
            server.send(t.player, katte ? "DTS" : "OHC", new JSONObject().put("si", si).put("suit", t.trump));
        }
        t.hands.get(si).remove(card);
        t.played.put(new JSONObject().put("si", si).put("c", card));
        server.send(t.player, "TCOD", new JSONObject().put("si", si).put("c", card));
        t.turn = (si + 1) % 4;
    }

    static void endHand(GameServer server, Table t) throws JSONException {
        String led = suit(t.played.getJSONObject(0).getString("c"));
        JSONObject best = t.played.getJSONObject(0);
        int tens = 0;
        for (int i = 0; i < 4; i++) {
            JSONObject p = t.played.getJSONObject(i);
            String s = suit(p.getString("c"));
            String b = suit(best.getString("c"));
            if (s.equals(t.trump) && !b.equals(t.trump) || s.equals(b) && rank(p.getString("c")) > rank(best.getString("c"))) {
                best = p;
            }
            if (rank(p.getString("c")) == 10) {
                tens++;
            }
        }
        int winner = best.getInt("si");
        t.tens[winner % 2] += tens;
        t.won[winner % 2]++;
        server.send(t.player, "HWIN", new JSONObject().put("si", winner).put("team", winner % 2).put("led", led)
                .put("trump", t.trump).put("cards", new JSONArray(t.played.toString()))
                .put("tens", new JSONArray().put(t.tens[0]).put(t.tens[1]))
                .put("hands", new JSONArray().put(t.won[0]).put(t.won[1])));
        while (t.played.length() > 0) {
            t.played.remove(0);
        }
        t.turn = winner;
    }

    static void endGame(GameServer server, Table t) throws JSONException {
        int winTeam = t.tens[0] != t.tens[1] ? (t.tens[0] > t.tens[1] ? 0 : 1) : (t.won[0] > t.won[1] ? 0 : 1);
        long change = t.practice ? 0 : (winTeam == 0 ? t.bv : -t.bv);
        t.player.gold += change;
        tables.remove(t.player.id);
        ProfileEvents.tables.remove(t.player.id);
        ProfileEvents.result(t.player, winTeam == 0);
        LobbyEvents.gamePlayed(server, t.player, t.bv);
        server.send(t.player, "UG", new JSONObject().put("gold", t.player.gold));
        server.send(t.player, "WIN", new JSONObject().put("_id", t.id).put("winteam", winTeam).put("iswin", winTeam == 0)
                .put("tens", new JSONArray().put(t.tens[0]).put(t.tens[1]))
                .put("hands", new JSONArray().put(t.won[0]).put(t.won[1]))
                .put("bv", t.bv).put("won", change).put("gold", t.player.gold).put("mode", t.mode));
    }

    static String suit(String card) {
        return card.substring(0, card.indexOf('-'));
    }

    static int rank(String card) {
        return Integer.parseInt(card.substring(card.indexOf('-') + 1));
    }
}
