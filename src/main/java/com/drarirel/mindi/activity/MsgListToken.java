/*
 * Captures the ArrayList<MsgModel> type for Gson, which reads the generic superclass at runtime.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.MsgModel;

import java.util.ArrayList;

class MsgListToken extends TypeToken<ArrayList<MsgModel>> {
    final Dashboard dashboard;

    MsgListToken(Dashboard dashboard) {
        this.dashboard = dashboard;
    }
}
