/*
 * Gson-mapped entry whose short JSON keys map to longer field names: "c" to count, "i" to column
 * and "t" to total. It has no setters, so only Gson reflection writes the fields.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MuesumModel {
    @SerializedName("c")
    @Expose
    private int count;
    @SerializedName("i")
    @Expose
    private int column;
    @SerializedName("isclaim")
    @Expose
    private int isclaim;
    @SerializedName("islast")
    @Expose
    private int islast;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("reward")
    @Expose
    private int reward;
    @SerializedName("t")
    @Expose
    private int total;

    /**
     * Filled from a JSON boolean, and false when the key is absent; the int flags above default to
     * 0 instead.
     */
    @SerializedName("isempty")
    @Expose
    private boolean isempty;

    public int getCount() {
        return count;
    }

    public int getColumn() {
        return column;
    }

    public int getIsclaim() {
        return isclaim;
    }

    public int getIslast() {
        return islast;
    }

    public String getName() {
        return name;
    }

    public int getReward() {
        return reward;
    }

    public int getTotal() {
        return total;
    }

    public boolean getIsempty() {
        return isempty;
    }
}
