/*
 * Gson type token that keeps List<QuestModel> at runtime, letting Gson build a typed quest list.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.model.QuestModel;

import java.util.List;

class QuestListTokenOne extends TypeToken<List<QuestModel>> {
   final Playing playing;

   QuestListTokenOne(Playing playing) {
      this.playing = playing;
   }
}
