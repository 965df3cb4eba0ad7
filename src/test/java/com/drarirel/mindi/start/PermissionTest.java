/*
 * Checks that the guest login waits on a runtime permission request run through Dexter. With the
 * permissions in ASKED denied, a denial answer must show a go-to-settings dialog, send no SP and
 * leave the login buttons enabled. A grant answer must reach the lobby and send SP. clickGuest and
 * answer split each attempt into the guest click with its confirmation dialog, then the permission
 * answer.
 */
package com.drarirel.mindi.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.SplashScreen;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PermissionTest extends AppTest {
    /**
     * These are denied up front; answer fills its results for whatever the request actually lists,
     * not for this array.
     */
    static final String[] ASKED = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS};

    @Test
    public void aDeniedPermissionStopsTheLoginAndAGrantedOneGoesOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ASKED);
        SplashScreen splash = startAtLogin();
        clickGuest(splash);
        answer(splash, PackageManager.PERMISSION_DENIED);
        // refused: the splash offers the settings and sends no login
        TextView settings = dialogWith(R.id.yes).findViewById(R.id.yes);
        assertEquals(splash.getString(R.string.go_to_setting), settings.getText().toString());
        assertFalse(server.log.contains("SP"));
        for (int id : new int[] {R.id.login_btn_1, R.id.login_btn_2, R.id.login_btn_3}) {
            assertTrue(splash.findViewById(id).isEnabled());
        }
        // The static settings dialog is dismissed so the second attempt starts from the plain
        // login screen.
        SplashScreen.alertDialog.dismiss();

        clickGuest(splash);
        answer(splash, PackageManager.PERMISSION_GRANTED);
        Dashboard[] lobby = new Dashboard[1];
        waitUntil("the lobby", 20000, () -> (lobby[0] = next(splash, Dashboard.class)) != null);
        assertTrue(server.log.contains("SP"));
    }

    static void clickGuest(SplashScreen splash) throws InterruptedException {
        idle(1100);
        splash.findViewById(R.id.login_btn_3).performClick();
        idle(1100);
        // The guest button first shows a dialog, and its close button is what lets the login
        // continue.
        dialogWith(R.id.btn_linear1).findViewById(R.id.close).performClick();
    }

    /** Runs Dexter's permission activity and answers its request as the user does. */
    static void answer(SplashScreen splash, int result) throws InterruptedException {
        Activity[] dexter = new Activity[1];
        // Polls the splash's started activities and builds DexterActivity from the first matching
        // intent; getNextStartedActivity consumes any other intent it returns, so those are
        // skipped.
        waitUntil("the permission request", 10000, () -> {
            android.content.Intent intent = shadowOf(splash).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(DexterActivity.class.getName())) {
                dexter[0] = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
            }
            return dexter[0] != null;
        });
        ShadowActivity.PermissionsRequest request = shadowOf(dexter[0]).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is also recorded on the application, so a later permission check by the
            // app sees it, not just the result array.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        dexter[0].onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // the system's permission dialog that Dexter's activity opened
        while (shadowOf(splash).peekNextStartedActivity() != null && shadowOf(splash).peekNextStartedActivity().getComponent() == null) {
            shadowOf(splash).getNextStartedActivity();
        }
        idle(500);
    }
}
