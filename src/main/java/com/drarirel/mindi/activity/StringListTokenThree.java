/*
 * Gson type token that keeps ArrayList<String> at runtime, so Gson parses a string list.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTokenThree extends TypeToken<ArrayList<String>> {
   final Playing playing;

   StringListTokenThree(Playing playing) {
      this.playing = playing;
   }
}
