/*
 * Checks the own profile screen against the player record the test server keeps. It logs in as a
 * guest, sets XP and two finished games on that record, and only then asks for the profile. It
 * reads the opened screen's name, games played, success ratio, last two results, VIP bar and
 * player id, then checks what the copy button puts on the clipboard.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ProfileScreen;

import org.junit.Test;

import app.socket.EventSender;

import standin.Player;
import standin.ProfileEvents;

public class OwnProfileTest extends ProfileAreaTest {

    @Test
    public void ownProfileShowsStatsLastResultsAndCopiesTheId() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player me = me();
        // Set on the server record before the profile request so the reply carries it; the VIP bar
        // below expects progress 25 from these 250.
        me.xp = 250;
        // two finished games, as the table records them
        ProfileEvents.result(me, true);
        // One win, then one loss: 1 of 2 games gives the 50% ratio, and the recording order gives
        // W in the first slot and L in the second.
        ProfileEvents.result(me, false);
        // Sent only after the record is changed, so the profile data reflects the XP and both
        // results.
        EventSender.sendMyProfileEvent();
        ProfileScreen profile = opened(lobby, ProfileScreen.class);
        assertEquals(me.name, ((TextView) profile.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) profile.findViewById(R.id.txtGamePlayed)).getText().toString());
        assertEquals("50%", ((TextView) profile.findViewById(R.id.txtSuccessRatio)).getText().toString());
        assertEquals("W", ((TextView) profile.findViewById(R.id.txtGame1)).getText().toString());
        assertEquals("L", ((TextView) profile.findViewById(R.id.txtGame2)).getText().toString());
        assertEquals(25, ((SeekBar) profile.findViewById(R.id.seekbar_vip)).getProgress());
        // The label may hold text before the id, so only its end is compared; the id is shown with
        // the PI prefix.
        assertTrue(((TextView) profile.findViewById(R.id.txtlblplayerId)).getText().toString().endsWith("PI" + me.id));
        profile.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the prefixed id, with nothing around it.
        assertEquals("PI" + me.id, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
