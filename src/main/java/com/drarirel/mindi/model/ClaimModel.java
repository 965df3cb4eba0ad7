/*
 * Gson model whose fields are renamed from their JSON keys, for example bcId to id and lefttime to
 * time. It has no getters or setters.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimModel
{
  @Expose
  @SerializedName("bcId")
  private String id;
  @Expose
  @SerializedName("ispurchase")
  private int purchase;
  @Expose
  @SerializedName("isselect")
  private int select;
  @Expose
  @SerializedName("lefttime")
  private long time;
  @Expose
  @SerializedName("type")
  private String type;
}
