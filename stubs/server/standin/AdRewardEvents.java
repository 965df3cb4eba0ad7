/*
 * Stand-in game server: what a watched rewarded video grants (VR). type "xp" adds vr to the player's
 * XP; any other type, and the level-up shape without a type, adds vr (and vbonus on a level-up) gold,
 * answered as the wallet's UG.
 */
package standin;

import org.json.JSONObject;

class AdRewardEvents {

    static void register(GameServer server) {
        server.on("VR", req -> {
            Player p = req.player;
            long vr = req.data.optLong("vr");
            if (req.data.optString("type").equals("xp")) {
                p.xp += vr;
                req.reply(new JSONObject().put("xp", p.xp));
            } else {
                p.gold += vr + (req.data.optBoolean("levelup") ? req.data.optLong("vbonus") : 0);
                ProfileEvents.history(p, "Video reward", vr + (req.data.optBoolean("levelup") ? req.data.optLong("vbonus") : 0), 0);
                req.reply("UG", new JSONObject().put("gold", p.gold));
            }
        });
    }
}
