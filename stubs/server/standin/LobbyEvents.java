/*
 * Stand-in game server: the lobby and its dialogs. The lobby's own requests: the boot list its play
 * and private-table dialogs pick from (MBV), the settings toggle (SU) and the global chat (GGC, SMGC).
 * The places the lobby's entries lead to are answered by their areas' Events classes.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LobbyEvents {

    /** Each player's push-notification setting, by Player.id. */
    static final Map<String, Boolean> pushSetting = new HashMap<>();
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
                        .put("deduct", 10).put("position", i).put("chest", "chest" + (i + 1)).put("info", ""));
            }
            req.reply(req.en, boots);
        });
        server.on("SU", req -> {
            pushSetting.put(req.player.id, req.data.getBoolean("_ispush"));
            req.reply(new JSONObject().put("_ispush", pushSetting.get(req.player.id)).put("lc", req.data.optString("lc")));
        });
        server.on("GGC", req -> req.reply(req.en, new JSONArray(chat)));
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
