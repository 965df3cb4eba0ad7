/*
 * Gson model used as the rw entry of LeaderBoardModel and MinigameRewardUserModel, holding counts,
 * gold, gems, timers and claim flags, each mapped to the JSON key in its @SerializedName. Most
 * fields have getters. cardno, coupon, heart, id, iswin, start and tlp are parsed but have no
 * getter, and only count has a setter.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardData
{
  /**
   * The field and its getter getTM keep the upper-case name of the JSON key.
   */
  @Expose
  @SerializedName("TM")
  private int TM;
  @Expose
  @SerializedName("blue")
  private int blue;
  @Expose
  @SerializedName("cardno")
  private Integer cardno;
  @Expose
  @SerializedName("count")
  private Integer count;
  @Expose
  @SerializedName("coupon")
  private String coupon;
  @Expose
  @SerializedName("detail")
  private String detail;
  @Expose
  @SerializedName("gems")
  private long gems;
  @Expose
  @SerializedName("gold")
  private long gold;
  @Expose
  @SerializedName("green")
  private int green;
  @Expose
  @SerializedName("heart")
  private int heart;
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  @SerializedName("isclaim")
  private int isclaim;
  @Expose
  @SerializedName("iscount")
  private int iscount;
  /**
   * Parsed as a boolean, unlike the int flags isclaim and iscount.
   */
  @Expose
  @SerializedName("iswin")
  private boolean iswin;
  @Expose
  @SerializedName("leftcount")
  private int leftcount;
  /**
   * lefttime and timelimit are longs, so large values fit and missing keys read as 0.
   */
  @Expose
  @SerializedName("lefttime")
  private long lefttime;
  @Expose
  @SerializedName("name")
  private String name;
  @Expose
  @SerializedName("notes")
  private int notes;
  /**
   * Boxed Float, so getPer returns null when the key is absent; callers must check before
   * unboxing.
   */
  @Expose
  @SerializedName("per")
  private Float per;
  @Expose
  @SerializedName("red")
  private int red;
  @Expose
  @SerializedName("reward")
  private String reward;
  @Expose
  @SerializedName("start")
  private Integer start;
  @Expose
  @SerializedName("status")
  private int status;
  @Expose
  @SerializedName("timelimit")
  private long timelimit;
  @Expose
  @SerializedName("title")
  private String title;
  @Expose
  @SerializedName("tlp")
  private int tlp;
  @Expose
  @SerializedName("type")
  private String type;
  @Expose
  @SerializedName("value")
  private int value;
  /**
   * The JSON key is v, but the field is named version, so it is read through getVersion.
   */
  @Expose
  @SerializedName("v")
  private int version;
  @Expose
  @SerializedName("winno")
  private int winno;
  
  public int getBlue()
  {
    return blue;
  }
  
  public Integer getCount()
  {
    return count;
  }
  
  public String getDetail()
  {
    return detail;
  }
  
  public long getGems()
  {
    return gems;
  }
  
  public long getGold()
  {
    return gold;
  }
  
  public int getGreen()
  {
    return green;
  }
  
  public int getIsclaim()
  {
    return isclaim;
  }
  
  public int getIscount()
  {
    return iscount;
  }
  
  public int getLeftcount()
  {
    return leftcount;
  }
  
  public long getLefttime()
  {
    return lefttime;
  }
  
  public String getName()
  {
    return name;
  }
  
  public int getNotes()
  {
    return notes;
  }
  
  public Float getPer()
  {
    return per;
  }
  
  public int getRed()
  {
    return red;
  }
  
  public String getReward()
  {
    return reward;
  }
  
  public int getStatus()
  {
    return status;
  }
  
  public int getTM()
  {
    return TM;
  }
  
  public long getTimelimit()
  {
    return timelimit;
  }
  
  public String getTitle()
  {
    return title;
  }
  
  public String getType()
  {
    return type;
  }
  
  public int getValue()
  {
    return value;
  }
  
  public int getVersion()
  {
    return version;
  }
  
  public int getWinno()
  {
    return winno;
  }
  
  /**
   * count is the only field that can be changed after parsing; as an Integer it also accepts null.
   */
  public void setCount(final Integer count)
  {
    this.count = count;
  }
}
