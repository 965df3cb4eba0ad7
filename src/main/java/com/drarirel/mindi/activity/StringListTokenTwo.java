/*
 * Gson type token that keeps ArrayList<String> at runtime, so Gson parses a string list.
 */
package com.drarirel.mindi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTokenTwo extends TypeToken<ArrayList<String>> {
   final Playing playing;

   StringListTokenTwo(Playing playing) {
      this.playing = playing;
   }
}
