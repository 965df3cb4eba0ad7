/*
 * Started service that loops the mfather_back_sound track. onCreate builds a looping player, each
 * onStartCommand call starts it, and onDestroy stops and releases it, so the player must not be
 * used after destruction.
 */
package com.drarirel.mindi.util;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.drarirel.mindi.R;

public class EventBackgroundSound extends Service {
    MediaPlayer player;
    @Override
    public void onCreate() {
        super.onCreate();
        // create the mediaplayer
        player = MediaPlayer.create(this, R.raw.mfather_back_sound);
        player.setLooping(true);
        player.setVolume(100,100);
        }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        // START_STICKY lets the system recreate the service and resume the loop after killing it.
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startid) {

    }

    @Override
    public void onDestroy() {
        player.stop();
        player.release();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means only starting the service can use it.
        return null;
    }
}
