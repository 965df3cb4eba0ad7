/*
 * Gson model of a player entry that combines parsed JSON fields with a deep link and three state
 * flags that have no JSON mapping. enabled starts true, and pending and selected start false.
 * selected, enabled and deepLink have setters. pending has none, so outside this package it can
 * only be read.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteModel
{
  String deepLink;
  @Expose
  @SerializedName("gold")
  private long gold;
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  @SerializedName("iskingpass")
  private Integer iskingpass;
  @Expose
  @SerializedName("ispgame")
  private Integer ispgame;
  @Expose
  @SerializedName("level")
  private Level level;
  @Expose
  @SerializedName("pn")
  private String pn;
  @Expose
  @SerializedName("pp")
  private String pp;
  /**
   * These initialisers set the defaults that the getters return until a setter changes them.
   */
  boolean enabled = true;
  boolean pending = false;
  boolean selected = false;
  @Expose
  @SerializedName("tbid")
  private String tbid;
  
  public Integer getIskingpass()
  {
    return iskingpass;
  }
  
  public long getGold()
  {
    return gold;
  }
  
  public String getId()
  {
    return id;
  }
  
  public Integer getIspgame()
  {
    return ispgame;
  }
  
  public Level getLevel()
  {
    return level;
  }
  
  public String getDeepLink()
  {
    return deepLink;
  }
  
  public String getPn()
  {
    return pn;
  }
  
  public String getPp()
  {
    return pp;
  }
  
  public String getTbid()
  {
    return tbid;
  }
  
  public boolean isPending()
  {
    return pending;
  }
  
  public boolean isSelected()
  {
    return selected;
  }
  
  public boolean isEnabled()
  {
    return enabled;
  }
  
  public void setSelected(final boolean selected)
  {
    this.selected = selected;
  }
  
  public void setDeepLink(final String deepLink)
  {
    this.deepLink = deepLink;
  }
  
  public void setEnabled(final boolean enabled)
  {
    this.enabled = enabled;
  }
  
  /**
   * Nested level object; clvl is read through getLevel().getClvl(), and getLevel returns null if
   * the JSON has no level.
   */
  public class Level
  {
    @Expose
    @SerializedName("clvl")
    private int clvl;
    
    public Level() {}
    
    public int getClvl()
    {
      return clvl;
    }
  }
}
