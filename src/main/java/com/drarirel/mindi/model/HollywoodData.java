package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model. id, name, no and yes have getters, while type is parsed only. no and yes are
 * strings.
 */
public class HollywoodData
{
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  @SerializedName("name")
  private String name;
  @Expose
  @SerializedName("no")
  private String no;
  @Expose
  @SerializedName("type")
  private String type;
  @Expose
  @SerializedName("yes")
  private String yes;
  
  public String getId()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }
  
  public String getNo()
  {
    return no;
  }
  
  public String getYes()
  {
    return yes;
  }
}
