/*
 * The TypeToken subclass preserves the List<CardData> type at runtime, letting Gson deserialize a
 * JSON card array into it.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.CardData;

import java.util.List;

class QuestCardListToken extends TypeToken<List<CardData>> {

    QuestScreen screen;

    QuestCardListToken(QuestScreen questScreen){
        this.screen=questScreen;
    }
}
