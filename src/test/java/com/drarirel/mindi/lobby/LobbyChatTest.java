/*
 * Logs in as a guest, types a line into the lobby's chat field and sends it, then waits for the
 * chat list's adapter to hold one item.
 */
package com.drarirel.mindi.lobby;

import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;

import org.junit.Test;

public class LobbyChatTest extends LobbyAppTest {

    @Test
    public void aChatLineReachesTheLobbysChat() throws Exception {
        Dashboard lobby = loginAsGuest();
        ((TextView) lobby.findViewById(R.id.lobby_chat_text)).setText("hello all");
        lobby.findViewById(R.id.lobby_chat_send).performClick();
        androidx.recyclerview.widget.RecyclerView chat = lobby.findViewById(R.id.lobby_chat_list);
        // The count must be exactly 1, so a line that shows twice also fails the wait.
        waitUntil("the chat line", 10000, () -> chat.getAdapter().getItemCount() == 1);
    }
}
