/*
 * Stand-in game server (the game's own server can't be had): one player's state, kept in memory.
 */
package standin;

import org.json.JSONException;
import org.json.JSONObject;

public class Player {
    public final String id;
    public String name;
    public String picture = "";
    public String loginType;
    public String facebookId = "";
    public String googleId = "";
    public String email = "";
    public String deviceId = "";
    public long gold;
    public long gems;
    public long notes;
    public int level = 1;
    public long xp;
    public long vipPoints;
    public long redStones;
    public long greenStones;
    public long blueStones;
    public long leaves;

    Player(String id, String name, String loginType, long gold) {
        this.id = id;
        this.name = name;
        this.loginType = loginType;
        this.gold = gold;
    }

    /** The SP reply's data: what the splash stores and the lobby shows. */
    public JSONObject profile() throws JSONException {
        return new JSONObject()
                .put("_id", id)
                .put("pn", name)
                .put("pp", picture)
                .put("ult", loginType)
                .put("fid", facebookId)
                .put("gid", googleId)
                .put("ue", email)
                .put("gold", gold)
                .put("gems", gems)
                .put("notes", notes)
                .put("leaf", leaves)
                .put("red", redStones)
                .put("green", greenStones)
                .put("blue", blueStones)
                .put("clvl", level)
                .put("xp", xp)
                .put("slotA", level >= 5).put("slotN", level >= 1).put("slotP", level >= 1).put("slotS", level >= 3)
                .put("vip", vipPoints);
    }
}
