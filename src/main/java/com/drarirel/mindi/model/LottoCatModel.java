/*
 * Gson model of a lotto category. amt, id, name, over, playerCount and wamt have getters, while
 * led, lsd, status and tikit are parsed only.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LottoCatModel
{
  @Expose
  @SerializedName("amt")
  private Integer amt;
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  @SerializedName("led")
  private String led;
  @Expose
  @SerializedName("lsd")
  private String lsd;
  @Expose
  @SerializedName("name")
  private String name;
  /**
   * Boxed Boolean, so getOver returns null when the key is absent.
   */
  @Expose
  @SerializedName("over")
  private Boolean over;
  /**
   * The JSON key pcount maps to playerCount, which is read through getPlayerCount.
   */
  @Expose
  @SerializedName("pcount")
  private Integer playerCount;
  @Expose
  @SerializedName("status")
  private String status;
  @Expose
  @SerializedName("tikit")
  private Integer tikit;
  @Expose
  @SerializedName("wamt")
  private Integer wamt;
  
  public Integer getAmt()
  {
    return amt;
  }
  
  public String getId()
  {
    return id;
  }
  
  public String getName()
  {
    return name;
  }
  
  public Boolean getOver()
  {
    return over;
  }
  
  public Integer getPlayerCount()
  {
    return playerCount;
  }
  
  public Integer getWamt()
  {
    return wamt;
  }
}
