/*
 * Started service that loops one background track while it runs. onCreate picks league_sound when
 * Dashboard.leagueType is 1 and event_sound for any other value. onStartCommand then starts
 * playback, and onDestroy stops and releases the player. The track is fixed when the service is
 * created, so a later change to leagueType only matters once the service is created again.
 */
package com.drarirel.mindi.util;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;

public class EventBackgroundMusic extends Service {
    MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        // create the mediaplayer
        if(Dashboard.leagueType==1) {
             player = MediaPlayer.create(this, R.raw.league_sound);
        }else {
             player = MediaPlayer.create(this, R.raw.event_sound);
        }
        player.setLooping(true);
        player.setVolume(100,100);
        }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate again.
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
        // Null means the service cannot be bound and is only used by starting it.
        return null;
    }
}
