package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;

import org.junit.Test;

public class LobbyDialogsTest extends LobbyAppTest {

    @Test
    public void theLobbysOwnDialogsShow() throws Exception {
        Dashboard lobby = loginAsGuest();
        // play: the boot list comes from the server first (MBV), then the mode selection opens
        lobby.findViewById(R.id.lobby_play).performClick();
        dialogWith(R.id.daily_recycle_frm).dismiss();
        assertTrue(server.log.contains("MBV"));
        idle(1100);
        lobby.findViewById(R.id.lobby_private_table).performClick();
        dialogWith(R.id.deck_type).dismiss();
        lobby.findViewById(R.id.lobby_settings).performClick();
        dialogWith(R.id.select_lang_txt).dismiss();
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        dialogWith(R.id.free_chips_bg).dismiss();
        lobby.findViewById(R.id.lobby_shop).performClick();
        Dialog shop = dialogWith(R.id.bg_title_shop);
        // a new player's themes are locked up to the level the config names
        assertEquals("Level 3", ((TextView) shop.findViewById(R.id.ic_lock_txt1)).getText().toString());
        shop.dismiss();
        // so the lobby's own Themes entry shows them locked in the shop, and opens no store
        idle(1100);
        lobby.findViewById(R.id.lobby_themes).performClick();
        assertEquals(View.VISIBLE, dialogWith(R.id.bg_title_shop).findViewById(R.id.theme_trans1).getVisibility());
        assertFalse(server.log.contains("GTD"));
    }
}
