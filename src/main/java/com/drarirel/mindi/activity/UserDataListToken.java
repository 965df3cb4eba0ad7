/*
 * Gson type token that keeps List<userData> at runtime, letting Gson build a typed list of user
 * records.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.userData;

import java.util.List;

class UserDataListToken extends TypeToken<List<userData>> {
   final LottoLandScreen screen;

   UserDataListToken(LottoLandScreen screen) {
      this.screen = screen;
   }
}
