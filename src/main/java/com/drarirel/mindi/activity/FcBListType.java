/*
 * Tells Gson to read the config's FC_b array as a List of Integer.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FcBListType extends TypeToken<List<Integer>> {
        final SplashScreen splashScreen;

        FcBListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
