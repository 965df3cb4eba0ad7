/*
 * Gson model of a listed app with no getters. package is a Java keyword, so the field is named
 * _package and @SerializedName maps it to the JSON key package.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreGameModel
{
  @Expose
  @SerializedName("appname")
  private String appname;
  @Expose
  @SerializedName("icon")
  private String icon;
  @Expose
  @SerializedName("package")
  private String _package;
  @Expose
  @SerializedName("status")
  private Integer status;
}
