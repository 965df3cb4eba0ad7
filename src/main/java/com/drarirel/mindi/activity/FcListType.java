/*
 * Tells Gson to read the config's FC array as a List of Integer.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FcListType extends TypeToken<List<Integer>> {
        final SplashScreen splashScreen;

        FcListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
