/*
 * Gson type token that keeps List<StoreData.Card> at runtime, so store cards parse as typed
 * elements.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.StoreData;

import java.util.List;

class StoreCardListToken extends TypeToken<List<StoreData.Card>> {
   final LottoLandScreen screen;

   StoreCardListToken(LottoLandScreen screen) {
      this.screen = screen;
   }
}
