/*
 * Tells Gson to read the config's TABLE_SLOT array as a List of Long.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TableSlotListType extends TypeToken<List<Long>> {
        final SplashScreen splashScreen;

        TableSlotListType(SplashScreen screen) {
            this.splashScreen = screen;
        }
    }
