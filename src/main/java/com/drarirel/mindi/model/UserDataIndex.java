/*
 * Gson wrapper that parses the "ui" key into a userData, returned unchanged by getUi.
 */
package com.drarirel.mindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDataIndex {
    @SerializedName("ui")
    @Expose
    private userData ui;

    public userData getUi() {
        return ui;
    }
}
