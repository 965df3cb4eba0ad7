package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LeagueMaster;

import org.junit.Test;

import standin.EventsEvents;

public class LeagueFreePlayTest extends EventsAppTest {
    /**
     * At 3X the player holds no free league game (newamazoncard 0): the video's free play is hidden, and
     * "Play Free" is refused, no game and no gold taken.
     */
    @Test
    public void playFreeIsRefusedWithoutAFreeGameHeld() throws Exception {
        Dashboard lobby = lobby();
        EventsEvents.gameEnded(player, 1, true);
        EventsEvents.gameEnded(player, 1, true);
        LeagueMaster league = opened(lobby, LeagueMaster.class, () -> lobby.findViewById(R.id.lobby_league).performClick());
        idle(6000);
        league.findViewById(R.id.tap_to_continue).performClick();
        idle(1100);
        assertEquals(0, LeagueMaster.leagueType);
        assertEquals(View.GONE, league.findViewById(R.id.play_free).getVisibility());
        long gold = player.gold;
        league.findViewById(R.id.play_free_c).performClick();
        idle(3000);
        assertNotEquals(View.VISIBLE, league.findViewById(R.id.searching_frm).getVisibility());
        assertEquals(gold, player.gold);
    }
}
