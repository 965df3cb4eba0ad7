/*
 * Gson type token describing List<QuestModel>, used by QuestScreen to deserialize the quest list
 * sent with message 1221.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.QuestModel;

import java.util.List;

class QuestModelListToken extends TypeToken<List<QuestModel>> {

     QuestScreen screen;

    QuestModelListToken(QuestScreen questScreen){
        this.screen=questScreen;
    }
}
