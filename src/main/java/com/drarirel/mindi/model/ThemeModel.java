/*
 * Theme entry mapped for Gson through @SerializedName and @Expose on each field, and usable by
 * Jackson through its bean getters and setters. Jackson ignores @SerializedName and derives names
 * from the getters, so getIspurchase becomes "ispurchase" and getZipurl becomes "zipurl", matching
 * the Gson keys. Every field has a public getter and setter, so callers can build or edit a theme
 * after parsing, including swapping the nested Buytheme. All fields are wrapper or String types,
 * so missing keys read as null.
 */
package com.drarirel.mindi.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Makes Jackson skip the properties hibernateLazyInitializer and handler, which Hibernate proxies
 * add, so they are left out of output and ignored on input.
 */
@JsonIgnoreProperties(value = {"hibernateLazyInitializer", "handler"})
public class ThemeModel {
    @SerializedName("bigimg")
    @Expose
    private String bigimg;
    @SerializedName("buytheme")
    @Expose
    private Buytheme buytheme;
    @SerializedName("card")
    @Expose
    private String card;
    @SerializedName("day")
    @Expose
    private Integer day;
    @SerializedName("gems")
    @Expose
    private Integer gems;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("ispurchase")
    @Expose
    private Integer ispurchase;
    @SerializedName("isselect")
    @Expose
    private Integer isselect;
    // Integer here, while StoreData.Card and QuestModel use long and Long for their lefttime; a
    // JSON value beyond int range makes Gson parsing throw instead of filling this field.
    @SerializedName("lefttime")
    @Expose
    private Integer lefttime;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("notes")
    @Expose
    private Integer notes;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("themecode")
    @Expose
    private Integer themecode;
    @SerializedName("tname")
    @Expose
    private String tname;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("zipurl")
    @Expose
    private String zipurl;

    public String getBigimg() {
        return bigimg;
    }
    public Buytheme getBuytheme() {
        return buytheme;
    }

    public String getCard() {
        return card;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getGems() {
        return gems;
    }

    public String getImg() {
        return img;
    }

    public Integer getIspurchase() {
        return ispurchase;
    }

    public Integer getIsselect() {
        return isselect;
    }

    public Integer getLefttime() {
        return lefttime;
    }

    public String getName() {
        return name;
    }

    public Integer getNotes() {
        return notes;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getThemecode() {
        return themecode;
    }

    public String getTname() {
        return tname;
    }

    public Integer getType() {
        return type;
    }

    public String getZipurl() {
        return zipurl;
    }

    public void setBigimg(String bigimg) {
        this.bigimg = bigimg;
    }
    // Replaces the whole Buytheme reference; passing null clears it, so callers of getBuytheme
    // must then null-check.
    public void setBuytheme(Buytheme buytheme) {
        this.buytheme = buytheme;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setGems(Integer gems) {
        this.gems = gems;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIspurchase(Integer ispurchase) {
        this.ispurchase = ispurchase;
    }


    public void setIsselect(Integer isselect) {
        this.isselect = isselect;
    }

    public void setLefttime(Integer lefttime) {
        this.lefttime = lefttime;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setNotes(Integer notes) {
        this.notes = notes;
    }


    public void setStatus(Integer status) {
        this.status = status;
    }


    public void setThemecode(Integer themecode) {
        this.themecode = themecode;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setZipurl(String zipurl) {
        this.zipurl = zipurl;
    }

    // Carries its own Jackson ignore rule, since the annotation on ThemeModel applies only to that
    // class's properties, not to this nested type.
    @JsonIgnoreProperties(value = {"hibernateLazyInitializer", "handler"})
    public class Buytheme {
        @SerializedName("inapp")
        @Expose
        private String inapp;
        @SerializedName("packid")
        @Expose
        private String packid;
        @SerializedName("price")
        @Expose
        private String price;

        public String getInapp() {
            return inapp;
        }

        public String getPackid() {
            return packid;
        }

        public String getPrice() {
            return price;
        }

        // Setters let a caller fill a Buytheme by hand; all three values are Strings, price
        // included, so no numeric check happens here.
        public void setInapp(String inapp) {
            this.inapp = inapp;
        }

        public void setPackid(String packid) {
            this.packid = packid;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
