/*
 * Gson model of a chest, with nested Pay and Rw types for its pay list and rw object, and each
 * field mapped to a JSON key through @SerializedName. isvideo and unlockdate are parsed without
 * getters. Only lefttime has a setter, so it is the one value callers can update after parsing.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChestModel
{
  @Expose
  @SerializedName("againopen")
  private int againopen;
  @Expose
  @SerializedName("chestname")
  private String chestname;
  @Expose
  @SerializedName("gems")
  private int gems;
  /**
   * The JSON key is spelled iscalim, while the field and getter use isclaim; a key spelled isclaim
   * would leave this field at 0.
   */
  @Expose
  @SerializedName("iscalim")
  private int isclaim;
  @Expose
  @SerializedName("isopen")
  private int isopen;
  @Expose
  @SerializedName("isvideo")
  private Boolean isvideo;
  @Expose
  @SerializedName("lefttime")
  private long lefttime;
  @Expose
  @SerializedName("pay")
  private List<Pay> pay;
  @Expose
  @SerializedName("rw")
  private Rw rw;
  @Expose
  @SerializedName("time")
  private long time;
  @Expose
  @SerializedName("unlock")
  private int unlock;
  @Expose
  @SerializedName("unlockdate")
  private String unlockdate;
  
  public int getAgainopen()
  {
    return againopen;
  }
  
  public String getChestname()
  {
    return chestname;
  }
  
  public int getGems()
  {
    return gems;
  }
  
  public int getIsclaim()
  {
    return isclaim;
  }
  
  public int getIsopen()
  {
    return isopen;
  }
  
  public long getLefttime()
  {
    return lefttime;
  }
  
  /**
   * Returns a raw List whose elements are Pay objects, as declared on the field, so callers cast
   * each one.
   */
  public List getPay()
  {
    return pay;
  }
  
  public Rw getRw()
  {
    return rw;
  }
  
  public long getTime()
  {
    return time;
  }
  
  public int getUnlock()
  {
    return unlock;
  }
  
  public void setLefttime(final long lefttime)
  {
    this.lefttime = lefttime;
  }
  
  /**
   * One pay entry, with an int gems and a long s, each read through its getter.
   */
  public class Pay
  {
    @Expose
    @SerializedName("gems")
    private int gems;
    @Expose
    @SerializedName("s")
    private long s;
    
    public Pay() {}
    
    public int getGems()
    {
      return gems;
    }
    
    public long getS()
    {
      return s;
    }
  }
  
  /**
   * The rw object's gold, max and min, all primitive ints that read as 0 when absent.
   */
  public class Rw
  {
    @Expose
    @SerializedName("gold")
    private int gold;
    @Expose
    @SerializedName("max")
    private int max;
    @Expose
    @SerializedName("min")
    private int min;
    
    public Rw() {}
    
    public int getGold()
    {
      return gold;
    }
    
    public int getMax()
    {
      return max;
    }
    
    public int getMin()
    {
      return min;
    }
  }
}
