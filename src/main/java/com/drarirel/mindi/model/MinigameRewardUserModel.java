/*
 * Gson model of a mini-game reward row with a nested Online flags object and a CardData reward rw.
 * It has no getters or setters, so nothing in this class exposes the parsed values.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinigameRewardUserModel
{
  /**
   * The field names keep their JSON keys exactly, including underscores and the capital M.
   */
  @Expose
  @SerializedName("Mini_game_event")
  private long Mini_game_event;
  @Expose
  @SerializedName("_id")
  private String _id;
  @Expose
  @SerializedName("flags")
  private Online flags;
  @Expose
  @SerializedName("free_gold_event")
  private long free_gold_event;
  @Expose
  @SerializedName("pn")
  private String pn;
  @Expose
  @SerializedName("pp")
  private String pp;
  @Expose
  @SerializedName("rank")
  private int rank;
  @Expose
  @SerializedName("rw")
  private CardData rw;
  @Expose
  @SerializedName("slote")
  private int slote;
  @Expose
  @SerializedName("sloterank")
  private int sloterank;
  @Expose
  @SerializedName("unique_id")
  private String unique_id;
  
  /**
   * Holds the single int _io from the flags object.
   */
  public class Online
  {
    @Expose
    @SerializedName("_io")
    private int _io;
    
    public Online() {}
  }
}
