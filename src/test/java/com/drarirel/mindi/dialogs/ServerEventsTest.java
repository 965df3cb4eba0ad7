package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MiniGame;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;

import standin.Player;

import static org.robolectric.Shadows.shadowOf;

public class ServerEventsTest extends LobbyAppTest {

    @Test
    public void mindiMasterAndPromo() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);

        // the Mindi-master entry: the event's time left runs on the lobby and in the dialog, with the player's points
        lobby.findViewById(R.id.lobby_master).performClick();
        Dialog master = dialogWith(R.id.point_event);
        assertEquals("0/100", ((TextView) master.findViewById(R.id.point_event)).getText().toString());
        assertEquals(100, ((SeekBar) master.findViewById(R.id.seekBar)).getMax());
        assertEquals(PrefrenceManager.formatCompact(5000), ((TextView) master.findViewById(R.id.reward_txt)).getText().toString());
        String left = text(lobby, R.id.lobby_master_timer);
        assertTrue(left, left.startsWith("01H "));
        assertEquals(left, ((TextView) master.findViewById(R.id.event_timer)).getText().toString());
        master.findViewById(R.id.close).performClick();
        assertFalse(master.isShowing());

        // a promo banner: a tap opens the place it promotes
        server.send(player, "PB", new JSONObject().put("url", server.url() + "/files/promo.png").put("type", "MiniGame"));
        Dialog promo = dialogWith(R.id.prmo_img);
        promo.findViewById(R.id.prmo_img).performClick();
        assertFalse(promo.isShowing());
        assertEquals(MiniGame.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }
}
