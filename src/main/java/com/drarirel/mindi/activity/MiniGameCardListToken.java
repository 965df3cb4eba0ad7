/*
 * Gson type token that keeps List<CardData> at runtime, letting Gson build a typed card list.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.CardData;

import java.util.List;

class MiniGameCardListToken extends TypeToken<List<CardData>> {
   final MiniGame game;

   MiniGameCardListToken(MiniGame game) {
      this.game = game;
   }
}
