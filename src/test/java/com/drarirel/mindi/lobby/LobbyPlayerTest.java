package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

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
    }
}
