/*
 * Gson model of one leaderboard row. It holds player fields, league points, trophies, rank and
 * slot rank, a counters object of nested type Counter, a level of type userData and an rw reward
 * of type CardData. amazon and gold are parsed without getters, and no field has a setter.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaderBoardModel
{
  @Expose
  @SerializedName("amazon")
  private Integer amazon;
  @Expose
  @SerializedName("ccf")
  private String ccf;
  @Expose
  @SerializedName("counters")
  private Counter counters;
  @Expose
  @SerializedName("gold")
  private long gold;
  @Expose
  @SerializedName("_id")
  private String id;
  /**
   * Stored as a primitive int, but getIskingpass returns an Integer, so the result is never null
   * and defaults to 0.
   */
  @Expose
  @SerializedName("iskingpass")
  private int iskingpass;
  /**
   * The JSON key league_point keeps its underscore in the field name; the getter is
   * getLeaguePoint.
   */
  @Expose
  @SerializedName("league_point")
  private long league_point;
  @Expose
  @SerializedName("level")
  private userData level;
  @Expose
  @SerializedName("pn")
  private String pn;
  @Expose
  @SerializedName("pp")
  private String pp;
  @Expose
  @SerializedName("rank")
  private Integer rank;
  @Expose
  @SerializedName("rw")
  private CardData rw;
  @Expose
  @SerializedName("slote")
  private Integer slote;
  @Expose
  @SerializedName("sloterank")
  private Integer sloterank;
  /**
   * The field and the JSON key are both spelled thropy, and getThropy keeps that spelling.
   */
  @Expose
  @SerializedName("thropy")
  private long thropy;
  
  public Integer getIskingpass()
  {
    return iskingpass;
  }
  
  public String getCcf()
  {
    return ccf;
  }
  
  public Counter getCounters()
  {
    return counters;
  }
  
  public String getId()
  {
    return id;
  }
  
  public long getLeaguePoint()
  {
    return league_point;
  }
  
  public userData getLevel()
  {
    return level;
  }
  
  public String getPn()
  {
    return pn;
  }
  
  public String getPp()
  {
    return pp;
  }
  
  public Integer getRank()
  {
    return rank;
  }
  
  public CardData getRw()
  {
    return rw;
  }
  
  public Integer getSlote()
  {
    return slote;
  }
  
  public Integer getSloterank()
  {
    return sloterank;
  }
  
  public long getThropy()
  {
    return thropy;
  }
  
  /**
   * Wraps the tlp value of counters; getCounters().getTlp() fails if counters is absent and
   * returns null if tlp is absent.
   */
  public class Counter
  {
    @Expose
    @SerializedName("tlp")
    private Integer tlp;
    
    public Counter() {}
    
    public Integer getTlp()
    {
      return tlp;
    }
  }
}
