/*
 * Gson model of a gift item. Only img and price have getters, while id, isenabled, ispopuler and
 * type are parsed but not exposed.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftModel
{
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  @SerializedName("img")
  private String img;
  @Expose
  @SerializedName("isenabled")
  private Integer isenabled;
  @Expose
  @SerializedName("ispopuler")
  private Integer ispopuler;
  @Expose
  @SerializedName("price")
  private Integer price;
  @Expose
  @SerializedName("type")
  private String type;
  
  public String getImg()
  {
    return img;
  }
  
  /**
   * Integer, so a missing price returns null.
   */
  public Integer getPrice()
  {
    return price;
  }
}
