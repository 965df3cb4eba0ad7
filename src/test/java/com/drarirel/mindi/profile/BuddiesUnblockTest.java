/*
 * Blocks another player through EventSender before the buddies screen opens. The test then checks
 * that the blocked tab lists exactly that player, with the row's invite button labelled unblock.
 * Pressing that button must leave the tab with no rows.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.BuddiesScreen;
import com.drarirel.mindi.activity.Dashboard;

import org.junit.Test;

import app.socket.EventSender;

import standin.Player;

public class BuddiesUnblockTest extends ProfileAreaTest {

    @Test
    public void blockedTabUnblocksAPlayer() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player other = other(lobby, 0);
        EventSender.sendBlockUser(other.id);
        BuddiesScreen screen = BuddiesSuggestTest.buddies(lobby);
        RecyclerView list = screen.findViewById(R.id.player_profile);
        screen.findViewById(R.id.txt3).performClick();
        waitUntil("the blocked player", 10000, () -> list.getAdapter().getItemCount() == 1);
        // The blocked tab reuses the btn_invite view and only its label changes.
        TextView unblock = row(list, 0).findViewById(R.id.btn_invite);
        assertEquals(screen.getString(R.string.unblock), unblock.getText().toString());
        unblock.performClick();
        waitUntil("the emptied blocked tab", 10000, () -> list.getAdapter().getItemCount() == 0);
    }
}
