/*
 * Stand-in game server: leagues, events, weekly winners, live tables, knockout and tournaments.
 * Each player's league, Mindi Father and knockout state is kept here, keyed by Player.id; the
 * wallet stays in Player. Everything a reply shows comes from that state and the request.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventsEvents {

    /** One player's league: the multiplier (1..5), a lost one that may be kept, points and games. */
    static class League {
        int multiplier = 1;
        /** The multiplier before the last change, from which the board animates to the current one. */
        int before = 1;
        int lost;
        int wins;
        int games;
        long points;
    }

    /**
     * One player's Mindi Father event: wins on the reward track and the wins already shown. The track
     * is the ten-win one (MiniCoat 0) until its jackpot is collected, then the five-win Mindi Coat one
     * (MiniCoat 1) until its jackpot is, and so on.
     */
    static class Father {
        int wins;
        int shown;
        int miniCoat;

        int games() {
            return miniCoat == 0 ? FATHER_GAMES : FATHER_GAMES / 2;
        }
    }

    static final Map<String, League> leagues = new HashMap<>();
    static final Map<String, Father> fathers = new HashMap<>();
    static final Map<String, Integer> knockoutWins = new HashMap<>();
    /** Live tables (id to seats, a null seat is open) and each tournament's players in its current round (tables of four). */
    static final Map<String, String[]> tables = new HashMap<>();
    static final Map<String, List<Player>> tournaments = new HashMap<>();
    /** Each running tournament's players as it started: all of them get its result. */
    static final Map<String, List<Player>> entrants = new HashMap<>();
    /** Starts tournament rounds when their timer runs out. */
    static final java.util.Timer START = new java.util.Timer(true);
    static final long LEAGUE_BET = 500, FATHER_BET = 1000, KNOCKOUT_BET = 200;
    static final int FATHER_GAMES = 10;
    /** A tournament's round 1: two tables of four. */
    static final int TOURNAMENT_SEATS = 8;
    /** From a round's end to the next round's table (or the result), while the round's result shows: the start timer's 10 s. */
    static final long ROUND_PAUSE = 10000;

    static League league(Player p) {
        return leagues.computeIfAbsent(p.id, k -> new League());
    }

    /** A free league game is held while the multiplier is below 3 and fewer than 10 league games were played (the offer's rule). */
    static boolean holdsFreeGame(League l) {
        return l.multiplier < 3 && l.games < 10;
    }

    static Father father(Player p) {
        return fathers.computeIfAbsent(p.id, k -> new Father());
    }

    /** The end of a league, Mindi Father or knockout game (isleague 1, 5, 10) as the table reports it. */
    public static synchronized void gameEnded(Player p, int isleague, boolean won) {
        if (isleague == 1) {
            League l = league(p);
            l.before = l.multiplier;
            if (won) {
                l.wins++;
                l.points += 100L * l.multiplier;
                l.multiplier = Math.min(5, l.multiplier + 1);
            } else if (l.multiplier > 1) {
                l.lost = l.multiplier;
                l.multiplier = 1;
            }
        } else if (isleague == 5 && won) {
            father(p).wins = Math.min(father(p).games(), father(p).wins + 1);
        } else if (isleague == 10) {
            knockoutWins.merge(p.id, won ? 1 : 0, Integer::sum);
        }
    }

    /**
     * The end of the player's game in a tournament round as the table reports it (the bots' tables are
     * won by their first team): each table's winning team goes on to the next round (SRJU), whose table
     * opens after a pause; after the final and a pause, all who started get the winning team (WINTOUR).
     */
    public static synchronized void tournamentEnded(GameServer server, String id, boolean firstTeamWon) throws JSONException {
        List<Player> in = tournaments.get(id);
        List<Player> winners = new ArrayList<>();
        for (int t = 0; t < in.size(); t += 4) {
            int first = t == 0 && !firstTeamWon ? 1 : 0;
            // a team keeps its partners across seats 0+2 and 1+3 of the next round
            winners.add(winners.size() / 2, in.get(t + first));
            winners.add(in.get(t + first + 2));
        }
        if (in.size() > 4) {
            tournaments.put(id, winners);
            for (Player p : winners) {
                server.send(p, "SRJU", tournament(id, Long.parseLong(id.substring(1)), winners));
            }
            later(server, () -> round(server, id));
            return;
        }
        tournaments.remove(id);
        JSONArray result = new JSONArray();
        // each winner is paid what the tournament's row offers (winbv)
        long prize = tournament(id, Long.parseLong(id.substring(1)), winners).getLong("winbv");
        for (Player p : winners) {
            result.put(new JSONObject().put("uid", p.id).put("pn", p.name));
            p.gold += prize;
            ProfileEvents.history(p, "Tournament win", prize, 0);
        }
        List<Player> all = entrants.remove(id);
        later(server, () -> {
            for (java.util.Map.Entry<java.util.UUID, Player> e : server.sessions.entrySet()) {
                if (all.contains(e.getValue()) && server.io.getClient(e.getKey()) != null) {
                    server.push(server.io.getClient(e.getKey()), new JSONObject().put("en", "WINTOUR").put("data", result));
                    server.push(server.io.getClient(e.getKey()), new JSONObject().put("en", "UG").put("data", new JSONObject().put("gold", e.getValue().gold)));
                }
            }
        });
    }

    /** A step of a tournament. */
    interface Step {
        void run() throws Exception;
    }

    /** Runs a step of the tournament after the round's result has shown, with the server locked as for a request. */
    static void later(GameServer server, Step step) {
        START.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (server) {
                    try {
                        step.run();
                    } catch (Exception e) {
                        e.printStackTrace(System.out);
                    }
                }
            }
        }, ROUND_PAUSE);
    }

    /**
     * Opens the round's table for the first table of four, where the players who joined sit (the other
     * tables are the bots'); a round without a player in it ends at once.
     */
    static void round(GameServer server, String id) throws JSONException {
        List<Player> in = tournaments.get(id);
        Player[] seats = new Player[4];
        boolean played = false;
        for (int si = 0; si < 4; si++) {
            seats[si] = in.get(si).loginType.equals("bot") ? null : in.get(si);
            played |= seats[si] != null;
        }
        if (!played) {
            tournamentEnded(server, id, true);
            return;
        }
        TableEvents.Table t = TableEvents.open(server, "hide", Long.parseLong(id.substring(1)), seats);
        t.tour = id;
        for (int si = 0; si < 4; si++) {
            if (seats[si] != null) {
                server.send(seats[si], "GTI", TableEvents.snapshot(t, si));
            }
        }
    }

    static void register(GameServer server) {
        server.on("LI", req -> req.reply(leagueInfo(server, req.player)));
        // keep the lost multiplier for its price in notes or gems, or give it up
        server.on("LLA", req -> {
            League l = league(req.player);
            Player p = req.player;
            if (!req.data.optBoolean("isover") && l.lost > 0) {
                long notes = req.data.optLong("notes"), gems = req.data.optLong("gems");
                JSONObject price = rejoin().getJSONObject(l.lost - 1);
                if (notes > 0 ? notes != price.getLong("notes") || p.notes < notes
                        : gems != price.getLong("gems") || p.gems < gems) {
                    req.error(1, "Not enough to keep the multiplier");
                    return;
                }
                p.notes -= notes;
                p.gems -= gems;
                l.before = 1;
                l.multiplier = l.lost;
                req.reply(new JSONObject().put("multiplier", l.multiplier));
                if (notes > 0) {
                    server.send(p, "UUN", new JSONObject().put("notes", p.notes).put("notesAdded", -notes));
                } else {
                    server.send(p, "UGE", new JSONObject().put("gems", p.gems).put("gemsAdded", gems));
                }
            } else {
                l.before = 1;
                req.reply(new JSONObject().put("multiplier", 1));
            }
            l.lost = 0;
            server.send(p, "LI", leagueInfo(server, p));
        });
        GameServer.Handler table = server.handlers.get("PLAYGAME");
        // league (1), Mindi Father (5) and knockout (10) games: the entry is paid and the player waits
        // for the table; other games are the table's
        server.on("PLAYGAME", req -> {
            int kind = req.data.optInt("isleague");
            long bv = req.data.optLong("bv");
            if (kind != 1 && kind != 5 && kind != 10) {
                if (table != null) {
                    table.handle(req);
                }
                return;
            }
            // a league game with league_free_game 0 is the free game the player holds (newamazoncard): no entry
            if (kind == 1 && req.data.optInt("league_free_game", 1) == 0) {
                if (!holdsFreeGame(league(req.player))) {
                    req.error(3, "No free league game");
                    return;
                }
                bv = 0;
            }
            if (req.player.gold < bv) {
                req.error(2, "Not enough gold");
                return;
            }
            req.player.gold -= bv;
            ProfileEvents.history(req.player, "Event entry", -bv, 0);
            if (kind == 1) {
                league(req.player).games++;
            }
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
            JSONArray seats = new JSONArray().put(new JSONObject().put("ui", user(req.player, 0)));
            for (int i = 1; i < 4; i++) {
                seats.put(new JSONObject());
            }
            server.push(req.client, new JSONObject().put("en", "GTIFL").put("data", seats));
            // the table's bots take the open seats (JTFL, which ends the search), then the table opens (GTI)
            TableEvents.Table bots = new TableEvents.Table();
            for (int si = 1; si < 4; si++) {
                server.send(req.player, "JTFL", new JSONObject().put("ui", new JSONObject().put("ui", TableEvents.ui(bots, si))));
            }
            if (table != null) {
                table.handle(req);
                TableEvents.tables.get(req.player.id).event = kind;
            }
        });

        // the reply shows the wins since the last visit once; later visits show them as seen
        server.on("GMF", req -> {
            req.reply(fatherInfo(server, req.player));
            father(req.player).shown = father(req.player).wins;
        });
        // collect the rewards of the wins so far and start the track again (isjackpot 1: the full track)
        server.on("ECR", req -> {
            Father f = father(req.player);
            JSONArray track = fatherTrack(f.games());
            boolean jackpot = req.data.optInt("isjackpot") == 1;
            if (jackpot && f.wins < f.games()) {
                req.error(5, "The jackpot is not won yet");
                return;
            }
            for (int i = 0; i < f.wins; i++) {
                JSONObject r = track.getJSONObject(i);
                if (r.getString("type").equals("gold")) {
                    req.player.gold += r.getLong("gold");
                    ProfileEvents.history(req.player, "Mindi Father reward", r.getLong("gold"), 0);
                } else {
                    req.player.gems += r.getLong("gold");
                }
            }
            f.wins = 0;
            f.shown = 0;
            if (jackpot) {
                f.miniCoat = 1 - f.miniCoat;
            }
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
            server.send(req.player, "UGE", new JSONObject().put("gems", req.player.gems).put("gemsAdded", 0));
            server.send(req.player, "GMF", fatherInfo(server, req.player));
        });

        server.on("DWL", req -> req.reply(winners(server, req.player, req.data.optString("isfrom"), false)));
        server.on("NWWL", req -> req.reply(winners(server, req.player, req.data.optString("isfrom"), true)));

        server.on("LOPT", req -> req.reply(new JSONObject().put("table", liveTables(server))));
        server.on("LOTS", req -> req.reply(new JSONObject().put("table", liveTournaments())));
        GameServer.Handler joinSeat = server.handlers.get("JTOGR");
        // sit at an open seat of a live table: everyone looking at the list gets the changed table
        server.on("JTOGR", req -> {
            String[] seats = tables.get(req.data.optString("tbid"));
            int si = req.data.optInt("si", -1);
            if (seats == null || si < 0 || si >= seats.length || seats[si] != null) {
                req.error(3, "Seat is not available");
                return;
            }
            seats[si] = req.player.id;
            JSONObject t = liveTable(server, req.data.getString("tbid"));
            for (Player p : server.players()) {
                server.send(p, "LOPT", t);
            }
            if (joinSeat != null) {
                joinSeat.handle(req);
            }
        });
        server.on("RGR", req -> req.reply(new JSONObject()));

        server.on("ED", req -> req.reply(knockoutInfo(req.player)));

        server.on("LT", req -> req.reply(new JSONObject().put("table", liveTournaments())));
        // join a tournament of this boot value: the player first (TD), then bots fill the two tables of
        // round 1 (TJ each) and the start timer runs
        server.on("PT", req -> {
            long bv = req.data.optLong("bv");
            if (req.player.gold < bv) {
                req.error(2, "Not enough gold");
                return;
            }
            String id = "T" + bv;
            List<Player> in = tournaments.computeIfAbsent(id, k -> new ArrayList<>());
            if (in.contains(req.player) || in.size() == TOURNAMENT_SEATS) {
                req.error(4, "This tournament is full");
                return;
            }
            req.player.gold -= bv;
            ProfileEvents.history(req.player, "Tournament entry", -bv, 0);
            in.add(req.player);
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
            req.reply("TD", tournament(id, bv, in));
            while (in.size() < TOURNAMENT_SEATS) {
                in.add(new Player("B" + in.size(), "Bot " + in.size(), "bot", 0));
                server.send(req.player, "TJ", tournament(id, bv, in));
            }
            server.send(req.player, "TIMER", new JSONObject().put("_id", id).put("time", 10));
            // the round starts when the timer runs out, for a player still in the tournament (GST), at its table
            Player p = req.player;
            START.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    synchronized (server) {
                        try {
                            if (in == tournaments.get(id) && in.contains(p)) {
                                server.send(p, "GST", new JSONObject().put("_id", id));
                                entrants.put(id, new ArrayList<>(in));
                                round(server, id);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }, 10000);
        });
        // leave the tournament before it starts: the boot value is given back
        server.on("EGT", req -> {
            List<Player> in = tournaments.get(req.data.optString("touId"));
            if (in == null || !in.remove(req.player)) {
                req.error(4, "Not in this tournament");
                return;
            }
            req.player.gold += Long.parseLong(req.data.getString("touId").substring(1));
            ProfileEvents.history(req.player, "Tournament left", Long.parseLong(req.data.getString("touId").substring(1)), 0);
            server.send(req.player, "UG", new JSONObject().put("gold", req.player.gold));
            req.reply(new JSONObject().put("_id", req.data.getString("touId")));
        });
    }

    static JSONObject user(Player p, int si) throws JSONException {
        return new JSONObject().put("uid", p.id).put("_id", p.id).put("pn", p.name).put("pp", p.picture).put("si", si)
                .put("iskingpass", 0);
    }

    static JSONArray rejoin() throws JSONException {
        JSONArray r = new JSONArray();
        for (int m = 1; m <= 5; m++) {
            r.put(new JSONObject().put("notes", m == 1 ? 0 : 10L * m).put("gems", m == 1 ? 0 : 5L * m));
        }
        return r;
    }

    /**
     * An event's offer (StoreData as the offer dialogs read it) at the price of the store's first gold pack, whose
     * gold is the normal gold (normalgold); disc and totalgold are the offer's gold, per (and isextra) how much more it is.
     */
    static JSONObject offer(Player me, String id, long gold, long gems, int notes) throws Exception {
        JSONObject pack = ShopEvents.store(me, 0).getJSONArray("goldpack").getJSONObject(0);
        long normal = pack.getLong("gold");
        long per = Math.max(0, gold - normal) * 100 / normal;
        return PurchaseEvents.offered(me, new JSONObject().put("_id", id).put("inapp", PurchaseEvents.product(id, pack.getString("price"))).put("gold", gold).put("gems", gems).put("notes", notes)
                .put("price", pack.getString("price")).put("isextra", per).put("isoffer", 1)
                .put("normalgold", normal).put("disc", gold).put("totalgold", gold)
                .put("per", String.valueOf(per)));
    }

    /** The league's gems or notes offers: three packs (the offer dialog shows three) of 1, 2 and 4 times the first, each with its save label (txt). */
    static JSONArray offers(Player me, String id, long gems, int notes) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < 3; i++) {
            list.put(offer(me, id + (i + 1), 0, gems << i, notes << i).put("txt", i == 0 ? "" : "Save " + 10 * i + "%"));
        }
        return list;
    }

    static JSONObject leagueInfo(GameServer server, Player me) throws Exception {
        List<Player> ranked = new ArrayList<>();
        for (Player p : server.players()) {
            if (leagues.containsKey(p.id) && league(p).games > 0) {
                ranked.add(p);
            }
        }
        ranked.sort((a, b) -> Long.compare(league(b).points, league(a).points));
        JSONArray lb = new JSONArray();
        for (int i = 0; i < ranked.size(); i++) {
            Player p = ranked.get(i);
            lb.put(new JSONObject().put("_id", p.id).put("pn", p.name).put("pp", p.picture).put("rank", i + 1)
                    .put("league_point", league(p).points).put("iskingpass", 0).put("slote", i < 3 ? i : -1)
                    .put("sloterank", i < 3 ? 3 - i : 0)
                    .put("counters", new JSONObject().put("tlp", league(p).games))
                    .put("rw", new JSONObject().put("gold", 1000L * (3 - Math.min(i, 3))).put("gems", 0).put("red", 0)
                            .put("green", 0).put("blue", 0).put("notes", 0)));
        }
        League l = league(me);
        JSONObject info = new JSONObject()
                .put("info", new JSONArray().put("Win league games to raise your multiplier up to 5X.")
                        .put("A lost game drops the multiplier to 1X unless you keep it."))
                .put("heart_winner", new JSONArray().put(3).put(2).put(1))
                .put("newamazoncard", holdsFreeGame(league(me)) ? 1 : 0)
                .put("game", new JSONObject().put("mode", "hide").put("nbv", LEAGUE_BET).put("ms", 4).put("dtype", 2))
                .put("rejoin", rejoin());
        JSONObject user = new JSONObject()
                .put("league_muliplier", l.multiplier)
                .put("l_league_muliplier", l.lost > 0 ? l.lost : l.before)
                // 0: the last league game was lost and its multiplier can still be kept
                .put("leaguewin", l.lost > 0 ? 0 : l.wins + 1)
                .put("counters", new JSONObject().put("tlp", l.games))
                .put("rangewinpoint", 100L * l.multiplier)
                .put("heart", 3)
                .put("claimreward", new JSONObject().put("claimed", false))
                .put("league_point", l.points)
                .put("leaderboard_no", ranked.indexOf(me) + 1);
        return new JSONObject()
                .put("gemsleagueOffer", offers(me, "gems_pack_", 50, 0))
                .put("notesleagueOffer", offers(me, "notes_pack_", 0, 50))
                .put("leagueOffer", offer(me, "league_offer", 20000, 0, 0))
                .put("lb", lb)
                .put("leagueinfo", info)
                .put("user_info", user)
                .put("ttlwg", LEAGUE_BET * 4L * l.multiplier)
                .put("time", ClockEvents.left(ClockEvents.leagueEnd));
    }

    /** A track's reward per win; the five-win track pays twice as much a win. */
    static JSONArray fatherTrack(int games) throws JSONException {
        JSONArray track = new JSONArray();
        long scale = FATHER_GAMES / games;
        for (int i = 0; i < games; i++) {
            track.put(new JSONObject().put("type", i % 2 == 0 ? "gold" : "gems").put("gold", scale * (i % 2 == 0 ? 1000L * (i + 1) : 5L * (i + 1))));
        }
        return track;
    }

    static JSONObject fatherInfo(GameServer server, Player me) throws Exception {
        Father f = father(me);
        JSONArray track = fatherTrack(FATHER_GAMES);
        JSONArray lb = new JSONArray();
        for (Player p : server.players()) {
            if (fathers.containsKey(p.id) && father(p).wins > 0) {
                lb.put(new JSONObject().put("_id", p.id).put("pn", p.name).put("pp", p.picture).put("iskingpass", 0)
                        .put("MFNo_Of_Game", father(p).wins).put("MF_reward", new JSONArray().put(fatherTrack(father(p).games()).getJSONObject(0))));
            }
        }
        return new JSONObject()
                .put("MindiFather", new JSONObject().put("no_of_game", f.games()).put("MiniCoat", f.miniCoat)
                        .put("Winner", track).put("Winner5", fatherTrack(FATHER_GAMES / 2))
                        .put("game", new JSONObject().put("bv", FATHER_BET).put("mode", "hide").put("dtype", 2).put("ms", 4)
                                .put("ismindicoat", f.miniCoat)))
                .put("user_info", new JSONObject().put("MFNo_Of_Game", f.wins).put("MFNo_Of_Game_last", f.shown)
                        .put("MF_chance", new JSONArray()).put("MF_lastgame", 1)
                        .put("MF_finalData", f.wins >= f.games() ? 1 : 0))
                .put("lb", lb)
                .put("leagueOffer", offer(me, "league_offer", 20000, 0, 0))
                .put("time", 2 * 86400L);
    }

    /** Daily or weekly winners: players ranked by xp; the previous list is the same ranking by gold. */
    static JSONObject winners(GameServer server, Player me, String isfrom, boolean weekly) throws JSONException {
        List<Player> all = server.players();
        all.sort((a, b) -> Long.compare(b.xp, a.xp));
        JSONArray current = new JSONArray();
        for (int i = 0; i < all.size() && i < 10; i++) {
            current.put(winner(all.get(i), i + 1));
        }
        all.sort((a, b) -> Long.compare(b.gold, a.gold));
        JSONArray previous = new JSONArray();
        for (int i = 0; i < all.size() && i < 10; i++) {
            previous.put(winner(all.get(i), i + 1));
        }
        long now = System.currentTimeMillis() / 1000;
        long period = weekly ? 7 * 86400L : 86400L;
        return new JSONObject().put("isfrom", isfrom).put("lefttime", weekly ? ClockEvents.left(ClockEvents.weekEnd) : period - now % period)
                .put("cwl", new JSONObject().put("users", current)).put("pwl", new JSONObject().put("users", previous))
                .put("ownuser", winner(me, all.indexOf(me) + 1));
    }

    static JSONObject winner(Player p, int rank) throws JSONException {
        return new JSONObject().put("_id", p.id).put("pn", p.name).put("pp", p.picture).put("rank", rank)
                .put("dxp", p.xp).put("wxp", p.xp).put("sxp", p.xp).put("dg", p.gold).put("wg", ProfileEvents.state(p).weekGold)
                .put("win_gold", p.gold).put("iskingpass", 0).put("slote", rank <= 3 ? rank - 1 : -1)
                .put("rw", new JSONObject().put("gold", 1000).put("gems", 10).put("notes", 5).put("red", 0).put("green", 1)
                        .put("blue", 1));
    }

    static JSONArray liveTables(GameServer server) throws JSONException {
        if (tables.isEmpty()) {
            tables.put("LT500", new String[4]);
            tables.put("LT1000", new String[4]);
        }
        JSONArray list = new JSONArray();
        for (String id : tables.keySet()) {
            list.put(liveTable(server, id));
        }
        return list;
    }

    static JSONObject liveTable(GameServer server, String id) throws JSONException {
        String[] seats = tables.get(id);
        JSONArray pi = new JSONArray();
        int taken = 0;
        for (int i = 0; i < seats.length; i++) {
            Player p = seats[i] == null ? null : server.player(seats[i]);
            pi.put(p == null ? new JSONObject() : new JSONObject().put("ui", user(p, i)));
            taken += p == null ? 0 : 1;
        }
        return new JSONObject().put("_id", id).put("bv", Long.parseLong(id.substring(2))).put("mode", "hide").put("ms", 4)
                .put("dtype", 2).put("istour", false).put("ap", taken).put("pi", pi);
    }

    static JSONArray liveTournaments() throws JSONException {
        JSONArray list = new JSONArray();
        for (long bv : new long[]{500, 2000}) {
            List<Player> in = tournaments.getOrDefault("T" + bv, new ArrayList<>());
            list.put(tournament("T" + bv, bv, in));
        }
        return list;
    }

    static JSONObject tournament(String id, long bv, List<Player> in) throws JSONException {
        JSONArray round = new JSONArray();
        for (int t = 0; t == 0 || t < in.size(); t += 4) {
            JSONArray players = new JSONArray();
            for (int i = t; i < t + 4 && i < in.size(); i++) {
                players.put(user(in.get(i), i - t));
            }
            round.put(new JSONObject().put("player", players));
        }
        return new JSONObject().put("_id", id).put("bv", bv).put("winbv", bv * 4).put("count", in.size())
                .put("mode", "hide").put("ms", 4).put("dtype", 2).put("round1", round);
    }

    static JSONObject knockoutInfo(Player p) throws JSONException {
        return new JSONObject().put("wins", knockoutWins.getOrDefault(p.id, 0)).put("target", 10)
                .put("game", new JSONObject().put("bv", KNOCKOUT_BET).put("mode", "hide").put("ms", 4).put("dtype", 2))
                .put("time", 86400L);
    }
}
