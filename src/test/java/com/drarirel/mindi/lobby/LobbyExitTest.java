/*
 * Presses back in the lobby, closes the first dialog that appears, confirms exit in the second and
 * checks that the lobby is finishing.
 */
package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;

import org.junit.Test;

public class LobbyExitTest extends LobbyAppTest {

    @Test
    public void theExitConfirmClosesTheApp() throws Exception {
        Dashboard lobby = loginAsGuest();
        lobby.onBackPressed();
        dialogWith(R.id.star_linear).findViewById(R.id.close).performClick();
        assertExits(dialogWith(R.id.yes).findViewById(R.id.yes)::performClick);
        assertTrue(lobby.isFinishing());
    }
}
