/*
 * Captures the List<CardData> type for Gson, which reads the generic superclass at runtime.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.CardData;

import java.util.List;

class CardDataListToken extends TypeToken<List<CardData>> {
    final Dashboard dashboard;

    CardDataListToken(Dashboard dashboard) {
        this.dashboard = dashboard;
    }
}
