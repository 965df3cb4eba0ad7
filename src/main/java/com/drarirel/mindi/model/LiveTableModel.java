/*
 * Gson model of a live table entry. Every field is a boxed or reference type, so absent keys stay
 * null. pi is a list of UserDataIndex, and istour is parsed without a getter.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTableModel
{
  @Expose
  @SerializedName("ap")
  private Integer ap;
  @Expose
  @SerializedName("bv")
  private Long bv;
  @Expose
  @SerializedName("dtype")
  private Integer dtype;
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  @SerializedName("istour")
  private Boolean istour;
  @Expose
  @SerializedName("mode")
  private String mode;
  @Expose
  @SerializedName("ms")
  private Integer ms;
  @Expose
  @SerializedName("pi")
  private List<UserDataIndex> pi;
  
  public Integer getAp()
  {
    return ap;
  }
  
  public Long getBv()
  {
    return bv;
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
  
  public Integer getMs()
  {
    return ms;
  }
  
  /**
   * Returns a raw List whose elements are UserDataIndex objects, as declared on the field.
   */
  public List getPi()
  {
    return pi;
  }
}
