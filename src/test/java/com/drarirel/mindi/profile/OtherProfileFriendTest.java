/*
 * Sends a buddy request from another player's profile, then reopens the profile to find them a
 * buddy and removes them. The buddy count must go from 0 to 1 between the two opens. The imgbtnIC1
 * icon shows the state by the drawable it was made from: ic_remove while they are a buddy and
 * ic_add after the removal.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ProfileScreen;

import org.junit.Test;

import app.socket.EventSender;

import standin.Player;

public class OtherProfileFriendTest extends ProfileAreaTest {

    @Test
    public void addThenRemoveABuddyFromTheirProfile() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player other = other(lobby, 0);
        EventSender.sendOpenUserProfile(other.id);
        ProfileScreen profile = opened(lobby, ProfileScreen.class);
        assertEquals("0", ((TextView) profile.findViewById(R.id.txtBuddies)).getText().toString());
        profile.findViewById(R.id.imgbtn1).performClick();
        // the request is answered (1057): the button waits disabled
        waitUntil("the request's answer", 10000, () -> !profile.findViewById(R.id.imgbtn1).isEnabled());

        // The first profile is finished and a fresh one is opened, so the count and the icon come
        // from a new load of the profile.
        profile.finish();
        EventSender.sendOpenUserProfile(other.id);
        ProfileScreen again = opened(lobby, ProfileScreen.class);
        assertEquals("1", ((TextView) again.findViewById(R.id.txtBuddies)).getText().toString());
        ImageView icon = again.findViewById(R.id.imgbtnIC1);
        assertEquals(R.drawable.ic_remove, shadowOf(icon.getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.imgbtn1).performClick();
        waitUntil("the buddy removed", 10000, () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_add);
    }
}
