/*
 * Subclassing TypeToken keeps List<CardData> at runtime, so Gson can parse a JSON array into a
 * list of cards.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.CardData;

import java.util.List;

class LottoCardListToken extends TypeToken<List<CardData>> {
   final LottoLandScreen screen;

   LottoCardListToken(LottoLandScreen screen) {
      this.screen = screen;
   }
}
