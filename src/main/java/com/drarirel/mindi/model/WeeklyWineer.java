/*
 * Gson model of one player's entry in a weekly ranking, mapping short JSON keys such as pn, wxp
 * and rw onto readable field names. Every field carries @Expose, so it is parsed even when the
 * Gson instance only accepts exposed fields. The getters are named after the JSON keys rather than
 * the fields. Most of them return boxed values that stay null when a key is missing from the
 * response.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drarirel.mindi.util.GameHelper;

public class WeeklyWineer {
    @Expose
    @SerializedName("dg")
    private Long dailyGold;
    @Expose
    @SerializedName("dxp")
    private Integer dailyXp;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("pn")
    private String playerName;
    @Expose
    @SerializedName("pp")
    private String profilePicture;
    @Expose
    @SerializedName("rank")
    private Integer rank;
    @Expose
    @SerializedName("rw")
    private CardData rewards;
    @Expose
    @SerializedName("slote")
    private Integer slote;
    @Expose
    @SerializedName("sxp")
    private Integer seasonXp;
    @Expose
    @SerializedName("wg")
    private Long weeklyGold;
    @Expose
    @SerializedName("win_gold")
    private Long winGold;
    @Expose
    @SerializedName("iskingpass")
    private Integer iskingpass;

    /**
     * Boxed Integer, so this returns null rather than 0 when the JSON has no iskingpass key.
     */
    public Integer getIskingpass() {
        return iskingpass;
    }

    /**
     * Declared after a getter, but Gson matches it by the wxp key, so its position has no effect
     * on parsing.
     */
    @Expose

    @SerializedName("wxp")
    private Integer weeklyXp;

    public Integer getDxp() {
        return dailyXp;
    }

    public String getId() {
        return id;
    }

    public String getPn() {
        return playerName;
    }

    /**
     * The picture path is returned after passing through GameHelper.getImageUrl, never as the
     * raw stored value.
     */
    public String getPp() {
        return GameHelper.getImageUrl(profilePicture);
    }

    public Integer getRank() {
        return rank;
    }

    public CardData getRw() {
        return rewards;
    }

    public Integer getSlote() {
        return slote;
    }

    public Integer getSxp() {
        return seasonXp;
    }

    public Integer getWxp() {
        return weeklyXp;
    }
}
