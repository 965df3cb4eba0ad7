/*
 * Stand-in game server: the card table (a table with three bot seats). PLAYGAME seats the player at
 * seat 0 with bots at 1-3 (teams 0+2 and 1+3) and answers GTI; after the start timer the table deals
 * 13 cards each (SD, SMC) and runs the turns (UTS, TCOD). The bots, and the player in auto play, play
 * the first card that follows the led suit, else their first card. The first card that does not
 * follow the led suit makes the trump known: in "katte" its own suit (DTS), in "hide" the suit of the
 * dealer's hidden card (OHC). A hand goes to the highest trump, else the highest card of the led suit
 * (HWIN); the team with more tens wins, on equal tens the one with more hands (WIN), and the bet (the
 * boot value, none in practice) is settled into the player's gold (UG); an event's game (league, Mindi
 * Father, knockout) settles none and goes to the event (EventsEvents.gameEnded), a tournament's round
 * to the tournament (EventsEvents.tournamentEnded). A buddy who joins (JTOF) takes a bot's seat: the
 * table's events go to every seated player, and each plays its own seat. GGD lists the gifts by category;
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
        /** The players at seats 0-3, null where a bot plays; seat 0 the player who opened the table. */
        final Player[] seats = new Player[4];
        String mode;
        long bv;
        boolean practice;
        /** The event game (isleague 1, 5, 10) whose entry the event took, else 0. */
        int event;
        /** The tournament whose round this table plays, else null. */
        String tour;
        final boolean[] auto = new boolean[4];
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
            Table t = open(server, req.data.optString("mode", "katte"), req.data.optLong("bv"), req.player, null, null, null);
            t.practice = req.data.optInt("ispractice") == 1;
            ProfileEvents.tables.put(req.player.id, new JSONObject().put("tbid", t.id).put("mode", t.mode).put("bv", t.bv)
                    .put("dtype", req.data.optInt("dtype", 1)));
            req.reply("GTI", snapshot(t, 0));
        });
        server.on("RGTI", req -> {
            Table t = tables.get(req.player.id);
            if (t == null || !t.id.equals(req.data.optString("tbid"))) {
                req.error(9000, "This table is over.");
                return;
            }
            t.auto[seat(t, req.player)] = req.data.optBoolean("isautoplay");
            req.reply(snapshot(t, seat(t, req.player)).put("tou", false));
        });
        GameServer.Handler login = server.handlers.get("SP");
        server.on("SP", req -> {
            login.handle(req);
            Table t = tables.get(req.player.id);
            if (t != null) {
                server.send(req.player, "SR", new JSONObject().put("tbid", t.id).put("si", seat(t, req.player)));
            }
        });
        server.on("TCOD", req -> {
            Table t = tables.get(req.player.id);
            String card = req.data.optString("c");
            if (t == null || !t.dealt || t.turn != seat(t, req.player) || !legal(t, t.turn).contains(card)) {
                req.error(1001, "You can't play that card now.");
                return;
            }
            play(server, t, t.turn, card);
            run(server, t);
        });
        server.on("IAP", req -> {
            Table t = tables.get(req.player.id);
            if (t != null) {
                t.auto[seat(t, req.player)] = req.data.optBoolean("isautoplay");
                if (t.dealt && t.turn == seat(t, req.player) && t.auto[t.turn]) {
                    run(server, t);
                }
            }
        });
        server.on("COT", req -> {
            Table t = tables.get(req.player.id);
            if (t != null) {
                sendAll(server, t, "COT", new JSONObject().put("si", seat(t, req.player)).put("uid", req.player.id).put("body", req.data.optString("body"))
                        .put("isvoice", req.data.optInt("isvoice")).put("pos", req.data.optInt("pos")));
            }
        });
        server.on("SGIF", req -> {
            Table t = tables.get(req.player.id);
            if (t != null) {
                sendAll(server, t, "SGIF", new JSONObject().put("si", seat(t, req.player)).put("type", req.data.optInt("type")));
            }
        });
        server.on("GGD", req -> req.reply(gifts()));
        server.on("SGTUNEW", req -> {
            Table t = tables.get(req.player.id);
            long price = price(req.data.optString("img"));
            JSONArray to = new JSONArray();
            for (int si = 0; t != null && si < 4; si++) {
                String uid = ui(t, si).getString("uid");
                if (req.data.optString("type").equals("All") ? !uid.equals(req.player.id) : req.data.optString("rid").equals(uid)) {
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
            ProfileEvents.history(req.player, "Gifts", -price * to.length(), 0);
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
            sendAll(server, t, "SGTU", new JSONObject().put("si", seat(t, req.player)).put("to", to).put("img", req.data.optString("img"))
                    .put("price", price).put("tbid", t.id));
        });
        // the seat left goes to a bot, which plays on for the players still seated
        server.on("EG", req -> {
            Table t = tables.remove(req.player.id);
            ProfileEvents.tables.remove(req.player.id);
            int si = t == null ? 0 : seat(t, req.player);
            req.reply(new JSONObject().put("UID", req.player.id).put("auto", 0).put("si", si)
                    .put("tbid", t == null ? "" : t.id));
            if (t != null) {
                t.seats[si] = null;
                if (t.dealt && t.turn == si && tables.containsValue(t)) {
                    run(server, t);
                }
            }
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

    /**
     * A table with these players at seats 0-3 (null: a bot), each of whom sits at it; the deal comes after
     * the start timer. The caller sends each player the table (GTI).
     */
    static Table open(GameServer server, String mode, long bv, Player... players) {
        Table t = new Table();
        t.id = "T" + (++tableCount);
        t.player = players[0];
        t.mode = mode;
        t.bv = bv;
        for (int si = 0; si < 4; si++) {
            t.seats[si] = players[si];
            if (players[si] != null) {
                tables.put(players[si].id, t);
            }
        }
        new Thread(() -> {
            try {
                Thread.sleep(START_SECONDS * 1000L);
                synchronized (server) {
                    if (tables.containsValue(t)) {
                        deal(server, t);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }).start();
        return t;
    }

    /** The player's seat at the table. */
    static int seat(Table t, Player p) {
        return java.util.Arrays.asList(t.seats).indexOf(p);
    }

    /** Sends a table event to every player seated at it. */
    static void sendAll(GameServer server, Table t, String event, JSONObject data) throws JSONException {
        for (Player p : t.seats) {
            if (p != null) {
                server.send(p, event, data);
            }
        }
    }

    /** A seat as pi[].ui holds it. */
    static JSONObject ui(Table t, int si) throws JSONException {
        Player p = t.seats[si];
        return (p != null ? new JSONObject().put("uid", p.id).put("pn", p.name).put("pp", p.picture)
                : new JSONObject().put("uid", "bot" + si).put("pn", "Bot " + si).put("pp", "")).put("si", si);
    }

    /** The table as GTI and RGTI send it: seats in pi[].ui, and the view of the game from seat me. */
    static JSONObject snapshot(Table t, int me) throws JSONException {
        JSONArray pi = new JSONArray();
        for (int si = 0; si < 4; si++) {
            pi.put(new JSONObject().put("ui", ui(t, si)));
        }
        return new JSONObject().put("_id", t.id).put("mode", t.mode).put("bv", t.bv).put("si", me).put("pi", pi)
                .put("timer", START_SECONDS).put("cards", new JSONArray(t.dealt ? t.hands.get(me) : List.of()))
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
        sendAll(server, t, "SD", new JSONObject().put("si", t.dealer));
        for (int si = 0; si < 4; si++) {
            if (t.seats[si] != null) {
                server.send(t.seats[si], "SMC", new JSONObject().put("si", si).put("cards", new JSONArray(t.hands.get(si))));
            }
        }
        run(server, t);
    }

    /** Runs the turns until it is a seated player's own (not in auto play) or the game is over. */
    static void run(GameServer server, Table t) throws JSONException {
        while (true) {
            if (t.played.length() == 4) {
                endHand(server, t);
                if (t.hands.get(t.turn).isEmpty()) {
                    endGame(server, t);
                    return;
                }
            }
            sendAll(server, t, "UTS", new JSONObject().put("si", t.turn).put("timer", TURN_SECONDS));
            if (t.seats[t.turn] != null && !t.auto[t.turn]) {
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
            sendAll(server, t, katte ? "DTS" : "OHC", new JSONObject().put("si", si).put("suit", t.trump));
        }
        t.hands.get(si).remove(card);
        t.played.put(new JSONObject().put("si", si).put("c", card));
        sendAll(server, t, "TCOD", new JSONObject().put("si", si).put("c", card));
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
        sendAll(server, t, "HWIN", new JSONObject().put("si", winner).put("team", winner % 2).put("led", led)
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
        for (int si = 0; si < 4; si++) {
            Player p = t.seats[si];
            if (p == null) {
                continue;
            }
            // an event's game and a tournament's round were paid by their entry: the table settles no bet
            long change = t.practice || t.event != 0 || t.tour != null ? 0 : (winTeam == si % 2 ? t.bv : -t.bv);
            p.gold += change;
            if (change != 0) {
                ProfileEvents.history(p, "Table game", change, 0);
            }
            tables.remove(p.id);
            ProfileEvents.tables.remove(p.id);
            ProfileEvents.result(p, winTeam == si % 2);
            LobbyEvents.gamePlayed(server, p, t.bv);
            if (change > 0) {
                ProfileEvents.state(p).weekGold += change;
                ChestEvents.gameWon(server, p, t.bv);
            }
            if (t.event != 0) {
                EventsEvents.gameEnded(p, t.event, winTeam == si % 2);
            }
            server.send(p, "UG", new JSONObject().put("gold", p.gold));
            server.send(p, "WIN", new JSONObject().put("_id", t.id).put("winteam", winTeam).put("iswin", winTeam == si % 2)
                    .put("tens", new JSONArray().put(t.tens[0]).put(t.tens[1]))
                    .put("hands", new JSONArray().put(t.won[0]).put(t.won[1]))
                    .put("bv", t.bv).put("won", change).put("gold", p.gold).put("mode", t.mode)
                    .put("players", new JSONArray().put(new JSONObject().put("uid", p.id).put("si", si).put("newxp",
                            new JSONObject().put("clvl", p.level).put("xp", p.xp).put("nlvp", p.levelNeed())))));
            LobbyEvents.promo(server, p);
        }
        if (t.tour != null) {
            EventsEvents.tournamentEnded(server, t.tour, winTeam == 0);
        }
    }

    static String suit(String card) {
        return card.substring(0, card.indexOf('-'));
    }

    static int rank(String card) {
        return Integer.parseInt(card.substring(card.indexOf('-') + 1));
    }
}
