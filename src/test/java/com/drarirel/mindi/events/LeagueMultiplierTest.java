package com.drarirel.mindi.events;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LeagueMaster;

import org.junit.Test;

import app.socket.EventSender;
import standin.EventsEvents;

public class LeagueMultiplierTest extends EventsAppTest {
    @Test
    public void aWonLeagueGameRaisesTheMultiplier() throws Exception {
        LeagueMaster league = opened(lobby(), LeagueMaster.class, EventSender::sendLeaderboardInfo);
        EventsEvents.gameEnded(player, 1, true);
        EventSender.sendLeaderboardInfo();
        waitUntil("the second multiplier", 10000,
                () -> league.findViewById(R.id.select_multiplayer2).getVisibility() == View.VISIBLE);
    }
}
