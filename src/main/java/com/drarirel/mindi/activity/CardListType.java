/*
 * Tells Gson the full generic type List of StoreData.Card, so the splash screen can parse the
 * config's newspinner array.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.StoreData;

import java.util.List;

    class CardListType extends TypeToken<List<StoreData.Card>> {
        final SplashScreen splashScreen;

        CardListType(SplashScreen screen) {
            super();
            this.splashScreen = screen;
        }
    }
