/*
 * Stand-in game server (the game's own server can't be had): one player's state, kept in memory.
 */
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class Player {
    /** The level that opens the shop's themes (slotS), as the config's unlock.Theme tells the app. */
    static final int THEME_LEVEL = 3;
    /** The level that opens the settings' weekly winners (slotA), as the config's unlock.WeeklyWinner tells the app. */
    static final int WEEKLY_WINNER_LEVEL = 5;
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
    /** MUP: what the player has seen or done once (an intro, a social page followed), as the app names it. */
    public final Set<String> flags = new LinkedHashSet<>();
    /** UENG: the boot value of the table the player last chose. */
    public long entry;
    /** ULSF: House of Luck and the central museum bought open (the login tells them as ULSF answers them, 1). */
    public boolean houseOfLuck, museum;

    Player(String id, String name, String loginType, long gold) {
        this.id = id;
        this.name = name;
        this.loginType = loginType;
        this.gold = gold;
    }

    /** The XP the player's level needs (the profile's nlvp): past it comes the next level. */
    long levelNeed() {
        return level * 1000L;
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
                .put("slotA", level >= WEEKLY_WINNER_LEVEL).put("slotN", level >= 1).put("slotP", level >= 1).put("slotS", level >= THEME_LEVEL)
                .put("vip", vipPoints)
                .put("ishouesoflucklock", houseOfLuck ? 1 : 0).put("iscentralmuseumlock", museum ? 1 : 0);
    }
}
