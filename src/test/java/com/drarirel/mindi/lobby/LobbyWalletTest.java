/*
 * Raises a guest's gold by 2500 and notes by 40 on the server's player object. It then sends UG
 * and UUN events carrying the new values and waits until both lobby labels show the
 * compact-formatted totals.
 */
package com.drarirel.mindi.lobby;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;

import standin.Player;

public class LobbyWalletTest extends LobbyAppTest {

    @Test
    public void aWalletChangeFromTheServerChangesTheLobby() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        // The fields are raised before sending so the wait below compares the labels with these
        // same totals.
        player.gold += 2500;
        player.notes += 40;
        server.send(player, "UG", new JSONObject().put("gold", player.gold));
        server.send(player, "UUN", new JSONObject().put("notes", player.notes).put("notesAdded", 40));
        waitUntil("the new gold and notes", 10000, () -> text(lobby, R.id.lobby_gold).equals(PrefrenceManager.formatCompact(player.gold))
                && text(lobby, R.id.lobby_notes).equals(PrefrenceManager.formatCompact(player.notes)));
    }
}
