/*
 * Stand-in game server: login (SP). A player is found by the login the request names (Facebook id,
 * Google id, or the device id for a guest) or created with the config's starting gold. A login to an account
 * that is online on another device ends that device's session (ODL). The first login starts ClockEvents.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginEvents {

    /** The device (DId) each session logged in from. */
    static final java.util.Map<java.util.UUID, String> devices = new java.util.concurrent.ConcurrentHashMap<>();

    static void register(GameServer server) {
        server.on("SP", request -> {
            JSONObject d = request.data;
            String type = d.optString("ult");
            String key;
            if (type.equals("FB")) {
                key = "fid";
            } else if (type.equals("google")) {
                key = "gid";
            } else {
                type = "guest";
                key = "DId";
            }
            String wanted = d.optString(key);
            Player player = null;
            for (Player p : server.players()) {
                String have = key.equals("fid") ? p.facebookId : key.equals("gid") ? p.googleId : p.deviceId;
                if (p.loginType.equals(type) && !wanted.isEmpty() && have.equals(wanted)) {
                    player = p;
                }
            }
            if (player == null) {
                JSONObject c = server.config.getJSONObject("config");
                String name = d.optString("pn").isEmpty() ? "Guest" + (server.players().size() + 1) : d.optString("pn");
                player = server.newPlayer(name, type, c.getLong(type.equals("guest") ? "GUEST_GOLD" : "FB_GOLD"));
                player.facebookId = d.optString("fid");
                player.googleId = d.optString("gid");
                player.deviceId = d.optString("DId");
                // a new player shows the first of the avatars, and is offered the magic box from the next day on
                player.picture = (String) ProfileEvents.AVATARS[0][1];
                LobbyEvents.bonus(player).magicDay = java.time.LocalDate.now().toEpochDay();
            }
            if (!d.optString("pn").isEmpty()) {
                player.name = d.optString("pn");
            }
            if (!d.optString("pp").isEmpty()) {
                player.picture = d.optString("pp");
            }
            if (!d.optString("ue").isEmpty()) {
                player.email = d.optString("ue");
            }
            // the same account on another device: that device is told (ODL) and its session ends
            for (java.util.Map.Entry<java.util.UUID, Player> e : server.sessions.entrySet()) {
                com.corundumstudio.socketio.SocketIOClient other = server.io.getClient(e.getKey());
                if (e.getValue() == player && other != null && !e.getKey().equals(request.client.getSessionId())
                        && !d.optString("DId").equals(devices.get(e.getKey()))) {
                    server.push(other, new JSONObject().put("en", "ODL").put("data", new JSONObject()));
                    server.sessions.remove(e.getKey());
                }
            }
            devices.put(request.client.getSessionId(), d.optString("DId"));
            server.bind(request.client, player);
            ClockEvents.start(server);
            request.player = player;
            // the laboratory's boosters as LD lists them: the booster dialogs read them before the laboratory opens
            // the level's need (level x 1000), and what each level unlocks (the config's levels for House of Luck and the museum)
            JSONObject unlock = server.config.getJSONObject("config").getJSONObject("unlock");
            request.reply(player.profile().put("cards", LobbyEvents.lab(player).getJSONArray("cards")).put("isfrom", d.optInt("isloginScreen") == 1 ? "LOGIN" : "AUTO")
                    .put("bannerlinklist", LobbyEvents.bannerList(server)).put("nlvp", player.levelNeed()).put("freegold", true)
                    .put("lvlunlock", new JSONArray().put(new JSONObject().put("level", 2).put("unlock", new JSONArray().put("deck2")))
                            .put(new JSONObject().put("level", unlock.getJSONObject("HOL").getInt("level")).put("unlock", new JSONArray().put("House of luck")))
                            .put(new JSONObject().put("level", unlock.getJSONObject("Museum").getInt("level")).put("unlock", new JSONArray().put("Central musuem")))));
            LobbyEvents.magicBoxOfTheDay(server, player);
        });
    }
}
