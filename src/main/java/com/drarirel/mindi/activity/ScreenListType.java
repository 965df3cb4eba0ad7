/*
 * Tells Gson to read the config's SCR array as a List of Long.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ScreenListType extends TypeToken<List<Long>> {
        final SplashScreen splashScreen;

        ScreenListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
