/*
 * Tells Gson to read the config's extra15per array as an ArrayList of Long values.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ExtraPercentListType extends TypeToken<ArrayList<Long>> {
        final SplashScreen splashScreen;

        ExtraPercentListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
