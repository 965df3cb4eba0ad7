/*
 * Gson-mapped quest entry whose "card" and "reward" keys both parse into StoreData.Card, a static
 * nested class, so no StoreData instance is needed to hold them. Every field is a wrapper or
 * String type, so any missing key reads as null. Only claim and complete have setters, so callers
 * can change those two values in place after parsing.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestModel {
    @SerializedName("card")
    @Expose
    private StoreData.Card card;
    @SerializedName("claim")
    @Expose
    private Integer claim;
    @SerializedName("complete")
    @Expose
    private Integer complete;
    @SerializedName("d")
    @Expose
    private Integer d;
    @SerializedName("gems")
    @Expose
    private Integer gems;
    @SerializedName("gold")
    @Expose
    private Integer gold;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("index")
    @Expose
    private Integer index;
    /**
     * Long rather than long, so a missing "lefttime" gives null instead of 0 and unboxing it needs
     * a check.
     */
    @SerializedName("lefttime")
    @Expose
    private Long lefttime;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("quest")
    @Expose
    private String quest;
    @SerializedName("reward")
    @Expose
    private StoreData.Card reward;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getClaim() {
        return claim;
    }

    public Integer getComplete() {
        return complete;
    }

    public Integer getGems() {
        return gems;
    }

    public Integer getGold() {
        return gold;
    }

    public String getImg() {
        return img;
    }



    public Integer getIndex() {
        return index;
    }

    public Long getLefttime() {
        return lefttime;
    }

    public String getMsg() {
        return msg;
    }

    public String getQuest() {
        return quest;
    }
    public String getTitle() {
        return title;
    }


    public Integer getTotal() {
        return total;
    }

    /**
     * Overwrites the parsed claim value; null is accepted because the field is an Integer.
     */
    public void setClaim(Integer claim) {
        this.claim = claim;
    }

    public void setComplete(Integer complete) {
        this.complete = complete;
    }
}
