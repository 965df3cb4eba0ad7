/*
 * Opens the VIP club from the lobby for a player given 1500 VIP points. It checks the first and
 * last headers, the second level's name and progress text, the points bar, and that the
 * how-to-earn button shows its dialog.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.VipLevel;

import org.junit.Test;

public class VipLevelTest extends ProfileAreaTest {

    @Test
    public void vipClubShowsLevelPointsBonusesAndHowToEarn() throws Exception {
        Dashboard lobby = loginAsGuest();
        // Set on the server record before the screen opens so its data carries the points.
        me().vipPoints = 1500;
        lobby.findViewById(R.id.lobby_vip).performClick();
        VipLevel vip = opened(lobby, VipLevel.class);
        // every header shows its own title, the first included
        assertEquals("VIP", ((TextView) vip.findViewById(R.id.txt_header1)).getText().toString());
        assertEquals("Referral", ((TextView) vip.findViewById(R.id.txt_header5)).getText().toString());
        // the levels are named as the level-up dialog (UVL) names them
        assertEquals("RHOMBUS", ((TextView) vip.findViewById(R.id.name2)).getText().toString());
        // The expected text for these points; the bar below holds the raw points, 1500, not this
        // percentage.
        assertEquals("30%", ((TextView) vip.findViewById(R.id.progress_txt2)).getText().toString());
        assertEquals(1500, ((android.widget.SeekBar) vip.findViewById(R.id.progress)).getProgress());
        vip.findViewById(R.id.how_to_earn).performClick();
        // The dialog is found by its vip_girl view and must be showing.
        assertTrue(dialogWith(R.id.vip_girl).isShowing());
    }
}
