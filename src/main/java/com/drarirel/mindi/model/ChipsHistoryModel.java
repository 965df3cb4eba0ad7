/*
 * Gson model of a gold history entry holding gold, previous_gold and total_gold values and a type
 * string tp. id and isheart are parsed but have no getters.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChipsHistoryModel
{
  @Expose
  @SerializedName("gold")
  private long gold;
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  @SerializedName("isgems")
  private Integer isgems;
  @Expose
  @SerializedName("isheart")
  private int isheart;
  /**
   * The JSON key previous_gold maps to the camel-case field previousGold; total_gold likewise maps
   * to totalGold.
   */
  @Expose
  @SerializedName("previous_gold")
  private long previousGold;
  @Expose
  @SerializedName("total_gold")
  private long totalGold;
  @Expose
  @SerializedName("tp")
  private String tp;
  
  public long getGold()
  {
    return gold;
  }
  
  public Integer getIsgems()
  {
    return isgems;
  }
  
  public long getPreviousGold()
  {
    return previousGold;
  }
  
  public long getTotalGold()
  {
    return totalGold;
  }
  
  public String getTp()
  {
    return tp;
  }
}
