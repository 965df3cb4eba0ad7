/*
 * Gson-mapped block of five Integer values from short keys, with no setters; Player holds two of
 * them, one from "oldxp" and one from "newxp", and any missing key reads as null.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Oldxp {
    @SerializedName("clvl")
    @Expose
    private Integer clvl;
    @SerializedName("cp")
    @Expose
    private Integer cp;
    @SerializedName("nlvp")
    @Expose
    private Integer nlvp;
    @SerializedName("per")
    @Expose
    private Integer per;
    @SerializedName("xp")
    @Expose
    private Integer xp;

    public Integer getClvl() {
        return clvl;
    }

    public Integer getCp() {
        return cp;
    }

    public Integer getNlvp() {
        return nlvp;
    }

    public Integer getPer() {
        return per;
    }

    public Integer getXp() {
        return xp;
    }
}
