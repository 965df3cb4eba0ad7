package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.GemsConverter;
import com.drarirel.mindi.activity.HollywoodTable;
import com.drarirel.mindi.activity.MiniGame;
import com.drarirel.mindi.lobby.LobbyAppTest;

import org.junit.Test;

public class FreeChipsTest extends LobbyAppTest {

    @Test
    public void eachFreeChipsGameOpensItsPlace() throws Exception {
        Dashboard lobby = loginAsGuest();
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        Dialog chips = dialogWith(R.id.free_chips_bg);
        chips.findViewById(R.id.play_now1).performClick();
        assertFalse(chips.isShowing());
        waitUntil("the Hollywood table", 5000, () -> next(lobby, HollywoodTable.class) != null);
        idle(1100);
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        chips = dialogWith(R.id.free_chips_bg);
        chips.findViewById(R.id.imgs3).performClick();
        assertEquals(MiniGame.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        chips = dialogWith(R.id.free_chips_bg);
        chips.findViewById(R.id.cards4).performClick();
        assertEquals(GemsConverter.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        chips = dialogWith(R.id.free_chips_bg);
        chips.findViewById(R.id.close_img).performClick();
        assertFalse(chips.isShowing());
    }
}
