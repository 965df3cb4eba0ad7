/*
 * Gson-mapped special offer with display text, stock counters and a nested Offerdata that holds an
 * inapp string, a price string, an _id and two gold values. Most scalars are Integer or Long
 * wrappers, so absent keys read as null, while the gold fields in Offerdata are primitives that
 * read 0. setUsestock is the only mutator, so usestock is the one value callers can change after
 * parsing.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecialOfferData {
    @SerializedName("bannerimg")
    @Expose
    private String bannerimg;
    @SerializedName("bname")
    @Expose
    private String bname;
    @SerializedName("extraoff")
    @Expose
    private Integer extraoff;
    @SerializedName("hmsg")
    @Expose
    private String hmsg;
    @SerializedName("html")
    @Expose
    private String html;
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * The key here is "ip"; NotificationItemmodel maps "_ip" instead.
     */
    @SerializedName("ip")
    @Expose
    private Integer ip;
    @SerializedName("is")
    @Expose
    private Integer is;
    @SerializedName("isadmin")
    @Expose
    private Integer isadmin;
    @SerializedName("isextra")
    @Expose
    private Integer isextra;
    @SerializedName("ispromo")
    @Expose
    private Integer ispromo;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("offer")
    @Expose
    private String offer;
    @SerializedName("offerdata")
    @Expose
    private Offerdata offerdata;
    @SerializedName("pp")
    @Expose
    private String pp;
    @SerializedName("s")
    @Expose
    private String s;
    @SerializedName("sd")
    @Expose
    private String sd;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("stock")
    @Expose
    private Integer stock;
    @SerializedName("t")
    @Expose
    private String t;
    /**
     * Long wrapper, so a missing "timediff" makes getTimediff return null and unboxing the result
     * needs a check.
     */
    @SerializedName("timediff")
    @Expose
    private Long timediff;
    @SerializedName("un")
    @Expose
    private String un;
    @SerializedName("cd")
    @Expose
    private String cd;
    @SerializedName("ed")
    @Expose
    private String ed;
    @SerializedName("usestock")
    @Expose
    private Integer usestock;

    public Integer getExtraoff() {
        return extraoff;
    }
    public String getHmsg() {
        return hmsg;
    }

    public String getId() {
        return id;
    }

    public String getOffer() {
        return offer;
    }

    /**
     * Null when "offerdata" was absent; callers must check it before reading price or inapp.
     */
    public SpecialOfferData.Offerdata getOfferdata() {
        return offerdata;
    }

    public String getPp() {
        return pp;
    }

    public Integer getStock() {
        return stock;
    }

    public Long getTimediff() {
        return timediff;
    }
    public Integer getUsestock() {
        return usestock;
    }

    /**
     * Replaces the parsed usestock; getStock is unaffected because stock is a separate field.
     */
    public void setUsestock(Integer usestock) {
        this.usestock = usestock;
    }

    /**
     * Non-static inner class, so Java ties each instance to an enclosing SpecialOfferData; callers
     * reach it through getOfferdata.
     */
    public class Offerdata {
        @SerializedName("cancel_gold")
        @Expose
        private long cancel_gold;
        @SerializedName("gold")
        @Expose
        private long gold;
        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("inapp")
        @Expose
        private String inapp;
        /**
         * The price is kept as a String, exactly as sent, with no numeric parsing here.
         */
        @SerializedName("price")
        @Expose
        private String price;

        public long getCancelGold() {
            return cancel_gold;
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

        public String getPrice() {
            return price;
        }
    }
}
