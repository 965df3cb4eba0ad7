/*
 * Gson model of a user's ranking profile: identity, level, rank, rewards, season data and weekly
 * gold, point and win totals. Short JSON keys map onto named fields, and the picture path goes
 * through GameHelper.getImageUrl when read. The last three fields are public and lack @Expose, so
 * a Gson instance that excludes unexposed fields leaves them at their defaults. Only some fields
 * have getters, and those return the boxed value or null.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drarirel.mindi.util.GameHelper;

import java.util.ArrayList;

public class userData {
    @Expose
    @SerializedName("_id")
    private String _id;
    @Expose
    @SerializedName("_iscom")
    private Integer iscom;
    @Expose
    @SerializedName("clvl")
    private Integer characterLevel;
    @Expose
    @SerializedName("cp")
    private Integer combatPower;
    @Expose
    @SerializedName("pn")
    private String pn;
    @Expose
    @SerializedName("pp")
    private String pp;
    @Expose
    @SerializedName("rank")
    private Integer rank;
    @Expose
    @SerializedName("rw")
    private CardData rewards;
    @Expose
    @SerializedName("per")
    private Integer percentage;

    @Expose
    @SerializedName("si")
    private Integer seasonInfo;
    /**
     * Primitive int, so a missing slote key leaves 0, not null.
     */
    @Expose
    @SerializedName("slote")
    private int slote;
    @Expose
    @SerializedName("twg")
    private Integer totalWeeklyGold;
    @Expose
    @SerializedName("twp")
    private Integer totalWeeklyPoints;
    @Expose
    @SerializedName("tww")
    private Integer totalWeeklyWins;
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("iskingpass")
    private Integer iskingpass;
    @SerializedName("unique_id")
    public String unique_id;
    /**
     * Primitive long read from bt_league_point, 0 when the key is absent or skipped.
     */
    @SerializedName("bt_league_point")
    public long league_point;
    /**
     * Stays null when tno is missing; nothing here fills it with an empty list.
     */
    @SerializedName("tno")
    public ArrayList<Integer> tno;

    public Integer getIskingpass() {
        return iskingpass;
    }





    public Integer getClvl() {
        return characterLevel;
    }




    public String getPn() {
        return pn;
    }

    /**
     * The picture path is returned through GameHelper.getImageUrl, not raw.
     */
    public String getPp() {
        return GameHelper.getImageUrl(pp);
    }
    public Integer getSi() {
        return seasonInfo;
    }

    public String getUid() {
        return uid;
    }
}
