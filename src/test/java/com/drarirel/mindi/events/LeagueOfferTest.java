package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;

public class LeagueOfferTest extends EventsAppTest {
    /** Too little gold to play: the gold offer opens; buying it stays unpaid (billing stand-in). */
    @Test
    public void withoutGoldPlayOpensTheOfferWhichStaysUnpaid() throws Exception {
        LeagueMaster league = opened(lobby(), LeagueMaster.class, EventSender::sendLeaderboardInfo);
        PrefrenceManager.setGold(900);
        idle(6000);
        league.findViewById(R.id.tap_to_continue).performClick();
        idle(1100);
        league.findViewById(R.id.play_now_frm).performClick();
        Dialog offer = dialogWith(R.id.buy_now);
        long gold = player.gold;
        idle(1100);
        offer.findViewById(R.id.buy_now).performClick();
        idle(2000);
        assertEquals(gold, player.gold);
        assertEquals(900, PrefrenceManager.getGold());
    }
}
