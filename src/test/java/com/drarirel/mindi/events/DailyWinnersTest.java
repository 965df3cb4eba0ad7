package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.WeeklyWinner;

import org.junit.Test;

import app.socket.EventSender;

public class DailyWinnersTest extends EventsAppTest {
    @Test
    public void dailyWinnersShowTodayAndTheCountdown() throws Exception {
        WeeklyWinner daily = opened(lobby(), WeeklyWinner.class, () -> EventSender.sendDownloadEvent("SCREEN"));
        assertEquals("Daily Winner", text(daily, R.id.title));
        assertEquals("Today", text(daily, R.id.tap_txt1));
        assertEquals(player.name, text(daily, R.id.player_name1));
        assertFalse(text(daily, R.id.timer_draw).isEmpty());
    }
}
