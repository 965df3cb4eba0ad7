package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;

import org.junit.Test;

import java.security.Permission;

public class LobbyExitTest extends LobbyAppTest {

    @Test
    public void theExitConfirmClosesTheApp() throws Exception {
        Dashboard lobby = loginAsGuest();
        lobby.onBackPressed();
        dialogWith(R.id.star_linear).findViewById(R.id.close).performClick();
        // the app ends with System.exit: caught here, so the test JVM lives on
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialogWith(R.id.yes).findViewById(R.id.yes).performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(lobby.isFinishing());
    }
}
