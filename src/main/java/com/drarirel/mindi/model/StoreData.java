/*
 * Gson-mapped store item that covers gold, gems and notes amounts, pricing strings, offer flags,
 * int counts under red, blue, leaf and green, lists of theme, price and cancel-price strings, and
 * a list of Card entries. Gson fills the List and ArrayList fields from JSON arrays. The getters
 * return those list fields themselves as raw types, so callers get untyped elements that are
 * shared with this object. Card is a static nested class that QuestModel reuses.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreData {
    @SerializedName("gold")
    @Expose
    private long gold;
    @SerializedName("initgold")
    @Expose
    private long initgold;
    @SerializedName("normalgold")
    @Expose
    private long normalgold;
    /**
     * "totoalgold" and "totalgold" are both mapped, to separate fields; getTotalgold returns only
     * the "totalgold" value, so a payload that uses the other spelling leaves that getter at 0.
     */
    @SerializedName("totoalgold")
    @Expose
    private long totoalgold;
    @SerializedName("totalgold")
    @Expose
    private long totalgold;
    @SerializedName("gems")
    @Expose
    private Integer gems;
    @SerializedName("totolgems")
    @Expose
    private long totolgems;
    @SerializedName("offercode")
    @Expose
    private Integer offercode;
    @SerializedName("notes")
    @Expose
    private int notes;
    @SerializedName("per")
    @Expose
    private String per;
    @SerializedName("disc")
    @Expose
    private long disc;
    @SerializedName("txt")
    @Expose
    private String txt;
    @SerializedName("off")
    @Expose
    private String off;
    @SerializedName("vpoint")
    @Expose
    private Integer vpoint;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("inapp")
    @Expose
    private String inapp;
    @SerializedName("isoffer")
    @Expose
    private Integer isoffer;
    @SerializedName("number")
    @Expose
    private int number;
    @SerializedName("tag")
    @Expose
    private String tag;
    @SerializedName("offerimage")
    @Expose
    private String offerimage;
    @SerializedName("offerimg")
    @Expose
    private String offerimg;
    @SerializedName("red")
    @Expose
    private int red;
    @SerializedName("blue")
    @Expose
    private int blue;
    @SerializedName("leaf")
    @Expose
    private int leaf;
    @SerializedName("green")
    @Expose
    private int green;
    @SerializedName("theme")
    @Expose
    private ArrayList<String> theme;
    @SerializedName("prices")
    @Expose
    private ArrayList<String> prices;
    @SerializedName("cancelprice")
    @Expose
    private ArrayList<String> cancelprice;
    @SerializedName("VIPGold")
    @Expose
    private long VIPGold;
    @SerializedName("dashoffer")
    @Expose
    private String dashoffer;
    @SerializedName("isextra")
    @Expose
    private Integer isextra;
    @SerializedName("isdayoffer")
    @Expose
    private Integer isdayoffer;
    @SerializedName("packname")
    @Expose
    private String packname;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("bundle")
    @Expose
    private Integer bundle;
    @SerializedName("promogold")
    @Expose
    private long promogold;
    @SerializedName("isadsremove")
    @Expose
    private Integer isadsremove;
    @SerializedName("free_gold")
    @Expose
    private long freeGold;
    @SerializedName("free_gems")
    @Expose
    private Integer free_gems;
    @SerializedName("free_notes")
    @Expose
    private Integer free_notes;

    /**
     * Raw ArrayList, so elements come back typed as Object and callers cast them to String. This
     * returns the parsed list itself, not a copy, so changes to it show in this object; it is null
     * when "cancelprice" was absent.
     */
    public ArrayList getCancelprice() {
        return cancelprice;
    }

    /**
     * Returns the list declared just below as a raw List whose elements are Card objects from the
     * "card" array; it is null when the key is missing.
     */
    public List getCard() {
        return card;
    }

    @SerializedName("card")
    @Expose
    private List<Card> card;

    public long getDisc() {
        return disc;
    }

    public Integer getFreeGems() {
        return free_gems;
    }

    public long getFreeGold() {
        return freeGold;
    }
    public Integer getFreeNotes() {
        return free_notes;
    }

    public Integer getGems() {
        return gems;
    }
    public long getGold() {
        return gold;
    }
    public String getId() {
        return id;
    }
    public String getInapp() {
        return inapp;
    }
    public int getLeaf() {
        return leaf;
    }
    public long getInitgold() {
        return initgold;
    }
    public Integer getIsadsremove() {
        return isadsremove;
    }

    public Integer getIsextra() {
        return isextra;
    }

    public long getNormalgold() {
        return normalgold;
    }

    /**
     * Widens the int notes to long, so callers get a long even though the parsed value is held as
     * an int.
     */
    public long getNotes() {
        return notes;
    }
    public int getNumber() {
        return number;
    }

    public String getOff() {
        return off;
    }
    public String getOfferimg() {
        return offerimg;
    }

    public String getPackName() {
        return packname;
    }

    public String getPer() {
        return per;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Raw ArrayList of the "prices" strings, returned as the same list instance; null when absent.
     */
    public ArrayList getPrices() {
        return prices;
    }

    /**
     * Reads only "totalgold"; normalgold, initgold and totoalgold stay separate and are not added
     * in.
     */
    public long getTotalgold() {
        return totalgold;
    }

    public String getTxt() {
        return txt;
    }

    public Integer getVpoint() {
        return vpoint;
    }


    /**
     * Static nested class, so it needs no StoreData instance; QuestModel uses it for both its
     * "card" and "reward" fields.
     */
    public static class Card {
        @SerializedName("cd")
        @Expose
        private String cd;
        @SerializedName("count")
        @Expose
        private int count;
        @SerializedName("detail")
        @Expose
        private String detail;
        @SerializedName("gold")
        @Expose
        private long gold;
        /**
         * Primitive long, so it is 0 when "lefttime" is absent, unlike the Long lefttime in
         * QuestModel, which reads null.
         */
        @SerializedName("lefttime")
        @Expose
        private long lefttime;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("timelimit")
        @Expose
        private long timelimit;
        @SerializedName("title")
        @Expose
        private String title;


        public String getCd() {
            return cd;
        }

        public int getCount() {
            return count;
        }
        public long getGold() {
            return gold;
        }

        public long getLefttime() {
            return lefttime;
        }

        public String getName() {
            return name;
        }

    }
}
