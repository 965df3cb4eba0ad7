/*
 * Gson-mapped record for one message or conversation entry: each field is filled from the JSON key
 * named in its @SerializedName, and most getters return the stored field directly. Every field
 * carries @Expose, so a Gson built to require that annotation still reads all of them. Several
 * parsed fields have no getter here.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drarirel.mindi.util.GameHelper;

public class MsgModel {
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("cov_id")
    @Expose
    private String covId;
    @SerializedName("msg_unread")
    @Expose
    private Integer msgUnread;
    @SerializedName("newmsg_unread")
    @Expose
    private Integer newmsgUnread;
    @SerializedName("disc")
    @Expose
    private String disc;
    @SerializedName("last_msg_body")
    @Expose
    private String lastMsgBody;
    @SerializedName("last_msg_sender")
    @Expose
    private String lastMsgSender;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("pn")
    @Expose
    private String pn;
    @SerializedName("pp")
    @Expose
    private String pp;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Primitive int, so a missing "iskingpass" key leaves 0, while the Integer fields above stay
     * null.
     */
    @SerializedName("iskingpass")
    @Expose
    private int iskingpass;
    @SerializedName("_id")
    @Expose
    private String id;

    /**
     * Boxes the int field, so this never returns null, even when the key was absent.
     */
    public Integer getIskingpass() {
        return iskingpass;
    }
    public String getCovId() {
        return covId;
    }


    public String getDisc() {
        return disc;
    }

    public String getLastMsgBody() {
        return lastMsgBody;
    }



    public String getMsg() {
        return msg;
    }
    public Integer getMsgUnread() {
        return msgUnread;
    }

    public String getPn() {
        return pn;
    }

    /**
     * Unlike the other models' getPp, this passes pp through GameHelper.getImageUrl instead of
     * returning the raw value.
     */
    public String getPp() {
        return GameHelper.getImageUrl(pp);
    }

    public String getTitle() {
        return title;
    }


    /**
     * The only mutator; it lets a caller overwrite the count parsed from "newmsg_unread", for
     * example setting it back to 0.
     */
    public void setNewmsgUnread(Integer newmsgUnread) {
        this.newmsgUnread = newmsgUnread;
    }
}
