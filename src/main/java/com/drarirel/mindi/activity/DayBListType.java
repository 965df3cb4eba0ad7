/*
 * Tells Gson to read the config's day_b array as a List of Integer.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class DayBListType extends TypeToken<List<Integer>> {
    final SplashScreen splashScreen;

    DayBListType(SplashScreen screen) {
        this.splashScreen = screen;
    }
}
