/*
 * Gson model of a boot entry, with each field mapped to the JSON key in its @SerializedName. It is
 * read-only: info has no getter and no field has a setter.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BootModel
{
  /**
   * bv, gems, winbv and winbv3 are primitive longs, so missing keys read as 0; the Integer fields
   * read as null.
   */
  @Expose
  @SerializedName("bv")
  private long bv;
  @Expose
  @SerializedName("chest")
  private String chest;
  @Expose
  @SerializedName("deduct")
  private Integer deduct;
  @Expose
  @SerializedName("gems")
  private long gems;
  @Expose
  @SerializedName("info")
  private String info;
  @Expose
  @SerializedName("level")
  private Integer level;
  @Expose
  @SerializedName("position")
  private Integer position;
  @Expose
  @SerializedName("trophy")
  private Integer trophy;
  @Expose
  @SerializedName("winbv")
  private long winbv;
  @Expose
  @SerializedName("winbv3")
  private long winbv3;
  @Expose
  @SerializedName("xp")
  private Integer xp;
  
  public long getBv()
  {
    return bv;
  }
  
  public String getChest()
  {
    return chest;
  }
  
  /**
   * Returns an Integer; unboxing a null result into an int throws NullPointerException.
   */
  public Integer getDeduct()
  {
    return deduct;
  }
  
  public long getGems()
  {
    return gems;
  }
  
  public Integer getLevel()
  {
    return level;
  }
  
  public Integer getPosition()
  {
    return position;
  }
  
  public Integer getTrophy()
  {
    return trophy;
  }
  
  public long getWinbv()
  {
    return winbv;
  }
  
  public long getWinbv3()
  {
    return winbv3;
  }
  
  public Integer getXp()
  {
    return xp;
  }
}
