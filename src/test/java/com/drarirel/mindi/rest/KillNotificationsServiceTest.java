/*
 * Two tests of the notification-clearing service. The first checks that after login the lobby has
 * bound one service connection and started KillNotificationsService. The second posts two
 * notifications and drives the service through create, bind and start with Robolectric's
 * ServiceController. It then checks that onTaskRemoved leaves no notification.
 */
package com.drarirel.mindi.rest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.KillNotificationsService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class KillNotificationsServiceTest extends AppTest {
    @Test
    public void theLobbyBindsAndThenStartsTheService() throws Exception {
        Dashboard lobby = loginAsGuest();
        // Lets the lobby's pending bind and start run before they are inspected.
        idle(200);
        // The bound connection is recorded on the application's shadow, the started service on the
        // lobby's.
        assertEquals(1, shadowOf(lobby.getApplication()).getBoundServiceConnections().size());
        Intent started = shadowOf(lobby).getNextStartedService();
        assertEquals(KillNotificationsService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theServiceClearsTheNotificationsWhenTheTaskIsRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The builder below names this channel, so it is created first.
        notifications.createNotificationChannel(new NotificationChannel("game", "game", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(app, "game").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // Posted under the service's own id and under 1, so an empty manager at the end shows
        // every posted notification is cleared.
        notifications.notify(KillNotificationsService.NOTIFICATION_ID, notification);
        notifications.notify(1, notification);

        // bound (BIND_AUTO_CREATE) and then started, as the lobby does
        Intent intent = new Intent(app, KillNotificationsService.class);
        ServiceController<KillNotificationsService> service = Robolectric.buildService(KillNotificationsService.class, intent).create().bind();
        // Counted before start and removal, so the drop to zero below comes from onTaskRemoved.
        assertEquals(1, shadowOf(notifications).size());
        // Called directly with flags 0 and start id 1; the service asks to be restarted if killed.
        assertEquals(Service.START_STICKY, service.get().onStartCommand(intent, 0, 1));

        // Removing the task is what must clear the notifications.
        service.get().onTaskRemoved(intent);
        assertEquals(0, shadowOf(notifications).size());
    }
}
