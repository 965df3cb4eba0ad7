/*
 * Tells Gson to read the config's logintype array as a List of String names.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LoginTypeListType extends TypeToken<List<String>> {
        final SplashScreen splashScreen;

        LoginTypeListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
