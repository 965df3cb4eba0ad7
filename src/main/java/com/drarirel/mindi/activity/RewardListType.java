/*
 * Tells Gson to read the config's Reward array as a List of String.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RewardListType extends TypeToken<List<String>> {
        final SplashScreen splashScreen;

        RewardListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
