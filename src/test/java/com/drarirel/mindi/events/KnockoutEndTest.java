package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.EventKnockOut;

import org.json.JSONObject;
import org.junit.Test;

import app.socket.EventSender;

public class KnockoutEndTest extends EventsAppTest {
    /** Notes updates (UUN) reach the wallet; the knockout won to its target is paid and ends (LE), which takes Play away. */
    @Test
    public void theEventsEndTakesPlayAway() throws Exception {
        EventKnockOut ko = opened(lobby(), EventKnockOut.class, () -> EventSender.sendExitDialogEvent(false));
        player.notes = 40;
        server.send(player, "UUN", new JSONObject().put("notes", 40).put("notesAdded", 40));
        waitUntil("the notes", 10000, () -> text(ko, R.id.ko_wallet).endsWith("Notes 40"));
        // the player's tenth knockout win, as the table reports it
        long gold = player.gold;
        for (int i = 0; i < 10; i++) {
            standin.EventsEvents.gameEnded(player, 10, true);
        }
        waitUntil("the end", 10000, () -> ko.findViewById(R.id.ko_ended).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ko.findViewById(R.id.ko_play).getVisibility());
        assertEquals(gold + 5000, player.gold);
    }
}
