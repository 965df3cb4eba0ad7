/*
 * Gson-mapped notification record with many optional JSON keys, from amounts such as gold, gems,
 * bv and point to text fields such as msg, hmsg and html, plus type and mode values. Primitive
 * fields fall back to 0 when their key is missing, and the Integer fields stay null, which decides
 * which getters can safely be unboxed. Only some fields have getters, but Gson still writes all of
 * them during parsing.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItemmodel {
    @SerializedName("amazonamt")
    @Expose
    private int amazonamt;
    @SerializedName("amazontikit")
    @Expose
    private int amazontikit;
    @SerializedName("bname")
    @Expose
    private String bname;
    @SerializedName("bv")
    @Expose
    private long bv;
    /**
     * The JSON key "d" lands in a field spelled Day; Gson matches on the serialized name, so
     * renaming the field does not change parsing.
     */
    @SerializedName("d")
    @Expose
    private int Day;
    @SerializedName("gold")
    @Expose
    private long gold;
    @SerializedName("gems")
    @Expose
    private long gems;
    @SerializedName("hmsg")
    @Expose
    private String hmsg;
    @SerializedName("html")
    @Expose
    private String html;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("idx")
    @Expose
    private int idx;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * The key here is "_ip" with a leading underscore, while SpecialOfferData maps its ip field
     * from "ip".
     */
    @SerializedName("_ip")
    @Expose
    private Integer ip;
    @SerializedName("is")
    @Expose
    private Integer is;
    @SerializedName("isadmin")
    @Expose
    private Integer isadmin;
    @SerializedName("ispromo")
    @Expose
    private Integer ispromo;
    @SerializedName("iskingpass")
    @Expose
    private int iskingpass;
    @SerializedName("league")
    @Expose
    private int league;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("playgame")
    @Expose
    private Integer playgame;
    @SerializedName("point")
    @Expose
    private long point;
    @SerializedName("pp")
    @Expose
    private String pp;
    @SerializedName("r")
    @Expose
    private String r;
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("rtype")
    @Expose
    private String rtype;
    @SerializedName("s")
    @Expose
    private String s;
    @SerializedName("t")
    @Expose
    private String t;
    @SerializedName("tbid")
    @Expose
    private String tbid;
    @SerializedName("totalgame")
    @Expose
    private Integer totalgame;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("un")
    @Expose
    private String un;

    /**
     * Boxes the primitive, so the result is never null; it is 0 when "iskingpass" was absent.
     */
    public Integer getIskingpass() {
        return iskingpass;
    }

    /**
     * Widens the primitive into an Integer, so the result is never null; getAmazontikit returns
     * the plain int instead.
     */
    public Integer getAmazonamt() {
        return amazonamt;
    }


    public int getAmazontikit() {
        return amazontikit;
    }



    public long getBv() {
        return bv;
    }

    public long getGems() {
        return gems;
    }

    public long getGold() {
        return gold;
    }

    public String getHmsg() {
        return hmsg;
    }

    public String getId() {
        return id;
    }

    public int getIdx() {
        return idx;
    }

    public String getImg() {
        return img;
    }



    public int getLeague() {
        return league;
    }

    public String getMode() {
        return mode;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getPlaygame() {
        return playgame;
    }

    public long getPoint() {
        return point;
    }

    /**
     * Returns the raw pp; only MsgModel.getPp passes it through GameHelper.getImageUrl.
     */
    public String getPp() {
        return pp;
    }

    /**
     * Auto-unboxes the Integer rank, so rank must be present in the JSON; a null field makes this
     * call throw NullPointerException.
     */
    public int getRank() {
        return rank;
    }

    public String getRtype() {
        return rtype;
    }


    public String getT() {
        return t;
    }

    public Integer getTotalgame() {
        return totalgame;
    }


}
