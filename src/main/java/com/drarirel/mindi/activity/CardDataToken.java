/*
 * Captures the CardData type for Gson, which reads the generic superclass at runtime.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.CardData;

class CardDataToken extends TypeToken<CardData> {
    final Dashboard dashboard;

    CardDataToken(Dashboard dashboard) {
        this.dashboard = dashboard;
    }
}
