/*
 * Named Gson TypeToken whose captured type is ThemeModel; ThemeStore builds one to parse a paid
 * theme's data.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.ThemeModel;

class ThemeModelTypeToken extends TypeToken<ThemeModel> {
    final ThemeStore themeStore;

    ThemeModelTypeToken(ThemeStore themeStore) {
        this.themeStore = themeStore;
    }
}
