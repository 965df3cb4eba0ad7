/*
 * Gson type token that keeps List<StoreData.Card> at runtime, so store cards parse as typed
 * elements.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.StoreData;

import java.util.List;

class MessageStoreCardListToken extends TypeToken<List<StoreData.Card>> {
   final MessageScreen screen;

   MessageStoreCardListToken(MessageScreen screen) {
      this.screen = screen;
   }
}
