/*
 * Opens the invite screen for a table recorded for the guest and searches for a stranger by PI
 * plus their id. The one row found must name the stranger. The done button must be enabled once
 * that row shows.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.InviteToPlay;

import org.json.JSONObject;
import org.junit.Test;

import app.socket.EventSender;

import standin.Player;
import standin.ProfileEvents;

public class InviteToPlaySearchTest extends ProfileAreaTest {

    /** The search button comes back once a player is found, for the next search. */
    @Test
    public void searchesAgainAfterAPlayerIsFound() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player stranger = other(lobby, 0);
        // An entry for the guest in ProfileEvents.tables gives the invite a table, T1, with its
        // mode, bv and dtype.
        ProfileEvents.tables.put(me().id, new JSONObject().put("tbid", "T1").put("mode", "katte").put("bv", 500).put("dtype", 1));
        EventSender.sendInviteTablePlay(0, false);
        InviteToPlay invite = opened(lobby, InviteToPlay.class);
        RecyclerView list = invite.findViewById(R.id.player_data);
        ((EditText) invite.findViewById(R.id.editname)).setText("PI" + stranger.id);
        invite.findViewById(R.id.done).performClick();
        waitUntil("the found player", 10000, () -> list.getAdapter().getItemCount() == 1
                && ((TextView) row(list, 0).findViewById(R.id.user_name)).getText().toString().equals(stranger.name));
        assertTrue(invite.findViewById(R.id.done).isEnabled());
    }
}
