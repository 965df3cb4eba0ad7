/*
 * Gson type token that keeps the full List<Integer> type at runtime, so parsed lists hold Integer
 * elements.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class IntegerListTokenOne extends TypeToken<List<Integer>> {
   final LottoLandScreen screen;

   IntegerListTokenOne(LottoLandScreen screen) {
      this.screen = screen;
   }
}
