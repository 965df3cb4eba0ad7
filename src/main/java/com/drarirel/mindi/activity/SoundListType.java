/*
 * Tells Gson to read the config's PML_Sound array as a List of String.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SoundListType extends TypeToken<List<String>> {
        final SplashScreen splashScreen;

        SoundListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
