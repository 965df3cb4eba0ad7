/*
 * Captures the List<StoreData.Card> type for Gson, which reads the generic superclass at runtime.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.StoreData;

import java.util.List;

class CardListToken extends TypeToken<List<StoreData.Card>> {
    final Dashboard dashboard;

    CardListToken(Dashboard dashboard) {
        this.dashboard = dashboard;
    }
}
