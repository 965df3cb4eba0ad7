package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.widget.ImageView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import standin.Player;

public class LobbyPlayerTest extends LobbyAppTest {

    @Test
    public void theLobbyShowsThePlayerTheServerHolds() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        assertEquals(player.name, text(lobby, R.id.lobby_user_name));
        assertEquals(PrefrenceManager.formatCompact(player.gold), text(lobby, R.id.lobby_gold));
        // a new player's picture is the first of the server's avatars, which the lobby loads from the server
        assertEquals("avatars/1.png", PrefrenceManager.getFimg());
        ImageView picture = lobby.findViewById(R.id.lobby_user_pic);
        waitUntil("the picture", 10000, () -> picture.getDrawable() != null);
    }
}
