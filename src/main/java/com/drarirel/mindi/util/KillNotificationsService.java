/*
 * Service that clears this app's notifications. Creating it cancels the one notification with
 * NOTIFICATION_ID, and removing the app's task from recents cancels all of them. Binding returns a
 * ServiceBinder holding the service instance. Starting returns START_STICKY so the system restarts
 * it after a kill. Each lifecycle callback logs through DebugLog with the tag prefix.
 */
package com.drarirel.mindi.util;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KillNotificationsService extends Service {
    final String tag = ">>>>>SERVICE";

    /**
     * Notification ID
     */
    public static int NOTIFICATION_ID = 666;


    private NotificationManager notificationManager;
    private final IBinder binder;

    public KillNotificationsService() {
        // Built once per instance, so every onBind call returns the same binder.
        binder = new ServiceBinder(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.log(tag + "onBind called ");
        return binder;

    }

    @Override
    public void onCreate() {
        DebugLog.log(tag + "onCreate called ");
        this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs once per creation, so a notification posted later with this ID stays until the task
        // is removed.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public void onDestroy() {
        DebugLog.log(tag + "onDestroy called ");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        DebugLog.log(tag + "onStartCommand called ");
        return START_STICKY;

    }


    /**
     * Cancels all notifications when the app is removed from recents.
     *
     * @param rootIntent
     */
    @Override
   public void onTaskRemoved(Intent rootIntent) {
        DebugLog.log(tag + "onTaskRemoved called ");
        super.onTaskRemoved(rootIntent);

        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Any exception here is only printed, so onTaskRemoved always returns normally.
            manager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Just handy subclass to hold reference to Service
     */
    public class ServiceBinder extends Binder {
        /**
         * Typed as Service, so callers must cast it to reach KillNotificationsService members.
         */
        public final Service service;

        public ServiceBinder(Service service) {
            this.service = service;
        }
    }
}
