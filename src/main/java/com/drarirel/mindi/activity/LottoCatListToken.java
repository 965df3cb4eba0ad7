/*
 * Gson type token that keeps List<LottoCatModel> at runtime, so Gson can build a typed list of
 * category models.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.LottoCatModel;

import java.util.List;

class LottoCatListToken extends TypeToken<List<LottoCatModel>> {
   final LottoLandScreen screen;

   LottoCatListToken(LottoLandScreen screen) {
      this.screen = screen;
   }
}
