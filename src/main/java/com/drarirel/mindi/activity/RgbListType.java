/*
 * Tells Gson to read the config's RGB array as a List of Integer.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RgbListType extends TypeToken<List<Integer>> {
        final SplashScreen splashScreen;

        RgbListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
