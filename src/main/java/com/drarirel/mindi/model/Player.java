/*
 * Gson-mapped per-player result record. Scalar keys map straight to fields, "oldxp" and "newxp"
 * both reuse Oldxp, and "thropy", "star_candy" and "bt_league" parse into the nested Trophy,
 * Star_candy and League types. Trophy and Star_candy each hold an old, an added and a total count.
 * Primitive fields read 0 or false when their key is missing, and Integer and nested-object fields
 * read null, so callers must null-check those.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Player {
    @SerializedName("clp")
    @Expose
    private Integer clp;
    /**
     * The JSON key is "Dxp" with a capital D; Gson matches keys case-sensitively, so a lowercase
     * "dxp" in the payload would leave this at 0.
     */
    @SerializedName("Dxp")
    @Expose
    private int dxp;
    @SerializedName("extraadd")
    @Expose
    private float extraadd;
    @SerializedName("leftgame")
    @Expose
    private int leftgame;
    /**
     * JSON boolean that is false when absent, read through isLeaveStargame rather than a
     * get-prefixed accessor.
     */
    @SerializedName("isleaveStargame")
    @Expose
    private boolean isleaveStargame;
    @SerializedName("iskingpass")
    @Expose
    private int iskingpass;
    @SerializedName("lm")
    @Expose
    private Integer lm;
    @SerializedName("lp")
    @Expose
    private Integer lp;
    @SerializedName("ltp")
    @Expose
    private Integer ltp;
    @SerializedName("newsxp")
    @Expose
    private int newsxp;
    @SerializedName("newxp")
    @Expose
    private Oldxp newxp;
    @SerializedName("oldsxp")
    @Expose
    private int oldsxp;
    @SerializedName("oldxp")
    @Expose
    private Oldxp oldxp;
    @SerializedName("pn")
    @Expose
    private String pn;
    @SerializedName("pp")
    @Expose
    private String pp;
    @SerializedName("rw")
    @Expose
    private Integer rw;
    @SerializedName("si")
    @Expose
    private Integer si;
    /**
     * Both key and field are spelled "thropy" while the nested type is Trophy, so the payload must
     * send "thropy" for this to fill.
     */
    @SerializedName("thropy")
    @Expose
    private Trophy thropy;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("w")
    @Expose
    private Integer w;
    @SerializedName("star_candy")
    @Expose
    private Star_candy star_candy;
    @SerializedName("bt_league")
    @Expose
    private League bt_league;
    @SerializedName("_iscom")
    @Expose
    private Integer iscom;
    @SerializedName("team")
    @Expose
    private Integer team;

    public Integer getClp() {
        return clp;
    }

    public int getDxp() {
        return dxp;
    }

    public float getExtraadd() {
        return extraadd;
    }

    public int getLeftgame() {
        return leftgame;
    }

    public Integer getLm() {
        return lm;
    }

    public Integer getLp() {
        return lp;
    }

    public Integer getLtp() {
        return ltp;
    }

    public int getNewsxp() {
        return newsxp;
    }

    public Oldxp getNewxp() {
        return newxp;
    }

    public int getOldsxp() {
        return oldsxp;
    }

    public Oldxp getOldxp() {
        return oldxp;
    }

    public String getPn() {
        return pn;
    }

    public String getPp() {
        return pp;
    }

    public Integer getRw() {
        return rw;
    }

    /**
     * Null when "star_candy" was absent, so callers must check it before reading its counts.
     */
    public Star_candy getStarCandy() {
        return star_candy;
    }

    public Trophy getThropy() {
        return thropy;
    }

    public String getUid() {
        return uid;
    }

    public Integer getW() {
        return w;
    }

    public boolean isLeaveStargame() {
        return isleaveStargame;
    }

    /**
     * Returns the primitive as int, unlike the Integer-returning getIskingpass of MsgModel and
     * NotificationItemmodel.
     */
    public int getIskingpass() {
        return iskingpass;
    }

    public class Trophy {
        @SerializedName("add_thropy")
        public int add_thropy;
        @SerializedName("old_thropy")
        public int old_thropy;
        @SerializedName("total_thropy")
        public int total_thropy;

        public int getAddThropy() {
            return add_thropy;
        }
        public int getOldThropy() {
            return old_thropy;
        }
        public int getTotalThropy() {
            return total_thropy;
        }
    }

    public class Star_candy {
        @SerializedName("add_candy")
        public int add_candy;
        @SerializedName("old_candy")
        public int old_candy;
        @SerializedName("total_candy")
        public int total_candy;

        public int getAddCandy() {
            return add_candy;
        }
        public int getOldCandy() {
            return old_candy;
        }
        public int getTotalCandy() {
            return total_candy;
        }
    }

    public class League {
        @SerializedName("c_p")
        @Expose
        private Integer c_p;
        @SerializedName("prv_p")
        @Expose
        private Integer prv_p;
        @SerializedName("t_p")
        @Expose
        private Integer t_p;
    }
}
