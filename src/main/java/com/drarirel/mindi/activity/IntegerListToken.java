/*
 * Captures the List<Integer> type for Gson, which reads the generic superclass at runtime.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class IntegerListToken extends TypeToken<List<Integer>> {
    final Dashboard dashboard;

    IntegerListToken(Dashboard dashboard) {
        this.dashboard = dashboard;
    }
}
