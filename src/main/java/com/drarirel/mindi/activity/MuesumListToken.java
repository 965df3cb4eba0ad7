/*
 * Gson type token that keeps List<MuesumModel> at runtime, so Gson can build typed museum entries.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.MuesumModel;

import java.util.List;

class MuesumListToken extends TypeToken<List<MuesumModel>> {
   final StarPlayer player;

   MuesumListToken(StarPlayer player) {
      this.player = player;
   }
}
