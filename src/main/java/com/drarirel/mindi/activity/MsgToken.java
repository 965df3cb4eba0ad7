package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.MsgModel;

/**
 * The subclass captures MsgModel as a Gson type for deserialization.
 */
class MsgToken extends TypeToken<MsgModel> {
    final Dashboard this$0;

    MsgToken(Dashboard dashboard) {
        this.this$0 = dashboard;
    }
}
