/*
 * Gson type token that keeps the full List<Integer> type at runtime for Gson parsing.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PlayingIntegerListToken extends TypeToken<List<Integer>> {
   final Playing playing;

   PlayingIntegerListToken(Playing playing) {
      this.playing = playing;
   }
}
