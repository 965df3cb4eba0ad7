/*
 * Blocks and then unblocks another player from their profile, with imgbtn3 pressed once for each.
 * Blocking must disable both imgbtn2 and imgbtn1, and unblocking must enable both again. Each time
 * the test waits on imgbtn2 and then checks imgbtn1.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ProfileScreen;

import org.junit.Test;

import app.socket.EventSender;

import standin.Player;

public class OtherProfileBlockTest extends ProfileAreaTest {

    @Test
    public void blockDisablesChatAndUnblockRestoresIt() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player other = other(lobby, 0);
        EventSender.sendOpenUserProfile(other.id);
        ProfileScreen profile = opened(lobby, ProfileScreen.class);
        profile.findViewById(R.id.imgbtn3).performClick();
        waitUntil("the block", 10000, () -> !profile.findViewById(R.id.imgbtn2).isEnabled());
        assertFalse(profile.findViewById(R.id.imgbtn1).isEnabled());
        profile.findViewById(R.id.imgbtn3).performClick();
        waitUntil("the unblock", 10000, () -> profile.findViewById(R.id.imgbtn2).isEnabled());
        assertTrue(profile.findViewById(R.id.imgbtn1).isEnabled());
    }
}
