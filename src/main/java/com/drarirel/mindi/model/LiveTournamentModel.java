/*
 * Gson model with a nested Round1 type: round1 is a list of Round1 entries, each holding a player
 * list of userData. Every field has a getter and none has a setter, and the boxed fields stay null
 * when absent.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTournamentModel
{
  @Expose
  @SerializedName("bv")
  private Long bv;
  @Expose
  @SerializedName("count")
  private Integer count;
  @Expose
  @SerializedName("dtype")
  private Integer dtype;
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  @SerializedName("mode")
  private String mode;
  @Expose
  @SerializedName("round1")
  private List<Round1> round1;
  @Expose
  @SerializedName("winbv")
  private Long winbv;
  
  public Long getBv()
  {
    return bv;
  }
  
  public Integer getCount()
  {
    return count;
  }
  
  public Integer getDtype()
  {
    return dtype;
  }
  
  public String getId()
  {
    return id;
  }
  
  public String getMode()
  {
    return mode;
  }
  
  /**
   * Returns a raw List of Round1; callers cast each element and then call getPlayer.
   */
  public List getRound1()
  {
    return round1;
  }
  
  public Long getWinbv()
  {
    return winbv;
  }
  
  /**
   * Inner type for one round entry; getPlayer also returns a raw List, whose elements are
   * userData.
   */
  public class Round1
  {
    @Expose
    @SerializedName("player")
    private List<userData> player;
    
    public Round1() {}
    
    public List getPlayer()
    {
      return player;
    }
  }
}
