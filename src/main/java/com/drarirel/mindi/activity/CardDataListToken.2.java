package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.CardData;

import java.util.List;

/**
 * Subclassing TypeToken fixes List<CardData> so Gson builds a typed list.
 */
class CardDataListToken extends TypeToken<List<CardData>> {

    QuestScreen screen;

    CardDataListToken(QuestScreen questScreen){
        this.screen=questScreen;
    }
}
