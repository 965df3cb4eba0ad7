/*
 * Captures the MsgModel type for Gson, which reads the generic superclass at runtime.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.MsgModel;

class MsgToken extends TypeToken<MsgModel> {
    final Dashboard dashboard;

    MsgToken(Dashboard dashboard) {
        this.dashboard = dashboard;
    }
}
