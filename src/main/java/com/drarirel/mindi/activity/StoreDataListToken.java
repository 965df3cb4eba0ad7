/*
 * Gson type token that keeps List<StoreData> at runtime, letting Gson build typed store entries.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.StoreData;

import java.util.List;

class StoreDataListToken extends TypeToken<List<StoreData>> {
   final Playing playing;

   StoreDataListToken(Playing playing) {
      this.playing = playing;
   }
}
