package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.WeeklyWinner;

import org.junit.Test;

public class WeeklyWinnersTest extends EventsAppTest {
    /** The settings' weekly winners lock reads the config's level; the first entry opens this week's podium, own xp and the days left; the last-week tab shows its own podium. */
    @Test
    public void weeklyWinnersShowThePodiumAndTheLastWeekTab() throws Exception {
        Dashboard lobby = lobby();
        player.xp = 1234;
        lobby.findViewById(R.id.lobby_settings).performClick();
        android.app.Dialog settings = dialogWith(R.id.back_frm1);
        assertEquals("Level 5", ((android.widget.TextView) settings.findViewById(R.id.lock_txt)).getText().toString());
        idle(1100);
        WeeklyWinner weekly = opened(lobby, WeeklyWinner.class, settings.findViewById(R.id.back_frm1)::performClick);
        assertEquals("Weekly Winner", text(weekly, R.id.title));
        assertEquals(player.name, text(weekly, R.id.player_name1));
        assertEquals("1234", text(weekly, R.id.xp_value));
        assertEquals(View.GONE, weekly.findViewById(R.id.user_rel_profile).getVisibility());
        assertFalse(text(weekly, R.id.timer_draw).isEmpty());
        weekly.findViewById(R.id.tap_txt2).performClick();
        assertEquals(player.name, text(weekly, R.id.player_name1));
    }
}
