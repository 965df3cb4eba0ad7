/*
 * Gson model of one team's end-of-game result: win flag, gold, extra gold, the team's players and
 * a nested Score breakdown. Score is an inner class reached through getScore, and its getTotal
 * combines four of its counts.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WinnerTeam {
    @Expose
    @SerializedName("extragold")
    private Integer extragold;
    @Expose
    @SerializedName("gold")
    private Integer gold;
    @Expose
    @SerializedName("iswin")
    private Boolean iswin;
    @Expose
    @SerializedName("players")
    private ArrayList<Player> players;
    @Expose
    @SerializedName("score")
    private Score score;

    public Integer getExtragold() {
        return extragold;
    }

    public Boolean getIswin() {
        return iswin;
    }

    /**
     * Returns a raw ArrayList, so callers lose the Player element type and must cast each entry.
     */
    public ArrayList getPlayers() {
        return players;
    }

    public Score getScore() {
        return score;
    }

    public class Score {
        @Expose
        @SerializedName("cmindi")
        private Integer cmindi;
        @Expose
        @SerializedName("fmindi")
        private Integer fmindi;
        @Expose
        @SerializedName("iswin")
        private Boolean iswin;
        @Expose

        @SerializedName("kmindi")
        private Integer kmindi;
        @Expose

        @SerializedName("lmindi")
        private Integer lmindi;
        @Expose

        @SerializedName("thwin")
        private Integer thwin;
        @Expose

        @SerializedName("tmwin")
        private Integer tmwin;

        public Integer getCmindi() {
            return cmindi;
        }



        public Integer getFmindi() {
            return fmindi;
        }

        public Integer getKmindi() {
            return kmindi;
        }

        public Integer getLmindi() {
            return lmindi;
        }

        public Integer getThwin() {
            return thwin;
        }





        /**
         * Adds cmindi, fmindi, kmindi and lmindi but not thwin or tmwin; for example 1, 0, 2 and 1
         * give 4.
         */
        public Integer getTotal() {

            // Each getter is unboxed for the sum, so a null count, such as a response without
            // lmindi, throws NullPointerException.
            return getCmindi()+getFmindi()+getKmindi()+getLmindi();

        }


    }
}
