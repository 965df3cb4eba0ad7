package com.drarirel.mindi.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Maintenance;
import com.drarirel.mindi.activity.Playing;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Player;

/** What reaches a player from others and the server: the unread count, a buddy's invite at the table, maintenance. */
public class TableNoticesTest extends ProfileAreaTest {

    @Test
    public void messagesCountInvitesShowAtTheTableAndMaintenanceClosesIt() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player asha = onlineDevice("Asha");
        // a buddy request (SFR): the server counts it unread (URMC), on the lobby's Messages entry
        fromDevice("SFR", new JSONObject().put("s", asha.id).put("r", me().id).put("sfs", false).put("iscom", 0));
        waitUntil("the unread count", 10000, () -> ((TextView) lobby.findViewById(R.id.lobby_messages)).getText().toString()
                .equals(lobby.getString(R.string.lobby_messages_unread, 1)));

        // at the table, Asha's invite (ITP, sent on as ITPP) shows its text (no challenge popup while playing)
        idle(1100);
        lobby.findViewById(R.id.lobby_play).performClick();
        Dialog mode = dialogWith(R.id.create_table_btn);
        idle(1100);
        mode.findViewById(R.id.create_table_btn).performClick();
        Playing table = opened(lobby, Playing.class);
        LinearLayout hand = table.findViewById(R.id.my_cards);
        fromDevice("ITP", new JSONObject().put("uid", me().id).put("tbid", "T1").put("mode", "katte").put("bv", 500));
        Dialog invite = dialogWith(R.id.msg);
        assertEquals("Asha invites you to play.", ((TextView) invite.findViewById(R.id.msg)).getText().toString());
        invite.findViewById(R.id.yes).performClick();

        // the server goes into maintenance: the card played is refused, its text shown, and the table opens Maintenance
        server.config.getJSONObject("config").put("StartAfterTimer", 0).put("RemoveAfterTimer", 3);
        waitUntil("the player's turn", 20000, () -> enabled(hand) != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        enabled(hand).performClick();
        Dialog refusal = dialogWith(R.id.msg);
        assertEquals("The game is under maintenance.", ((TextView) refusal.findViewById(R.id.msg)).getText().toString());
        waitUntil("maintenance from the table", 10000, () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(Maintenance.class.getName())
                    && (started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        });
    }

    private static View enabled(LinearLayout hand) {
        for (int i = 0; i < hand.getChildCount(); i++) {
            if (hand.getChildAt(i).isEnabled()) {
                return hand.getChildAt(i);
            }
        }
        return null;
    }
}
