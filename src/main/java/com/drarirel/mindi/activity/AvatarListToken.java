/*
 * Captures the ArrayList<AvatarModel> type for Gson, which reads the generic superclass at
 * runtime.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.AvatarModel;

import java.util.ArrayList;

class AvatarListToken extends TypeToken<ArrayList<AvatarModel>> {
    final Dashboard dashboard;

    AvatarListToken(Dashboard dashboard) {
        this.dashboard = dashboard;
    }
}
