/*
 * Tells Gson to read the config's PML array as a List of String.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PmlStringListType extends TypeToken<List<String>> {
        final SplashScreen splashScreen;

        PmlStringListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
