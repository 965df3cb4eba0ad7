/*
 * Tells Gson to read the config's AllThemeName array as a List of String.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ThemeNameListType extends TypeToken<List<String>> {
        final SplashScreen splashScreen;

        ThemeNameListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
