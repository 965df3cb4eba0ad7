/*
 * Gson model of an avatar entry, with each field mapped to the JSON key in its @SerializedName.
 * Every field has a getter, and only count has a setter, so the other values come from parsing
 * alone.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AvatarModel
{
  @Expose
  @SerializedName("count")
  private Integer count;
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  @SerializedName("img")
  private String img;
  @Expose
  @SerializedName("isavatar")
  private Integer isavatar;
  /**
   * Primitive int, so a missing key leaves 0, while the Integer and Long fields stay null.
   */
  @Expose
  @SerializedName("level")
  private int level;
  @Expose
  @SerializedName("price")
  private Integer price;
  @Expose
  @SerializedName("total")
  private Long total;
  @Expose
  @SerializedName("txt")
  private String txt;
  @Expose
  @SerializedName("type")
  private Integer type;
  @Expose
  @SerializedName("unlock")
  private ArrayList<String> unlock;
  
  public Integer getCount()
  {
    return count;
  }
  
  public String getId()
  {
    return id;
  }
  
  public String getImg()
  {
    return img;
  }
  
  public Integer getIsavatar()
  {
    return isavatar;
  }
  
  public int getLevel()
  {
    return level;
  }
  
  public Integer getPrice()
  {
    return price;
  }
  
  public Long getTotal()
  {
    return total;
  }
  
  public String getTxt()
  {
    return txt;
  }
  
  public Integer getType()
  {
    return type;
  }
  
  /**
   * Returns the unlock names (String elements).
   */
  public ArrayList<String> getUnlock()
  {
    // Returns the parsed list object itself, so changes made by callers are seen by this model.
    return unlock;
  }
  
  /**
   * Boxed parameter, so count can also be set back to null.
   */
  public void setCount(final Integer count)
  {
    this.count = count;
  }
}
