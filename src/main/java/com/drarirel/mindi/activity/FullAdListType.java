/*
 * Tells Gson to read the config's FullAd array as a List of String.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FullAdListType extends TypeToken<List<String>> {
        final SplashScreen splashScreen;

        FullAdListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
