/*
 * Sends a chat line from another player's profile and reopens the chat to find the line kept. The
 * first dialog starts empty and shows the line as soon as it is sent. After that dialog closes,
 * the second open must show a different dialog whose list holds that one line. So the test
 * searches every shown dialog except the first instead of taking the latest.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ProfileScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.socket.EventSender;

import standin.Player;

public class OtherProfileChatTest extends ProfileAreaTest {

    @Test
    public void chatSendsAndReopensWithTheHistory() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player other = other(lobby, 0);
        EventSender.sendOpenUserProfile(other.id);
        ProfileScreen profile = opened(lobby, ProfileScreen.class);
        profile.findViewById(R.id.imgbtn2).performClick();
        Dialog chat = dialogWith(R.id.msg_recycler);
        RecyclerView lines = chat.findViewById(R.id.msg_recycler);
        assertEquals(0, lines.getAdapter().getItemCount());
        ((EditText) chat.findViewById(R.id.editname)).setText("Good game!");
        chat.findViewById(R.id.send).performClick();
        assertEquals(1, lines.getAdapter().getItemCount());
        // The pause gives the sent line time before the dialog closes.
        idle(500);
        chat.findViewById(R.id.close).performClick();

        profile.findViewById(R.id.imgbtn2).performClick();
        waitUntil("the history", 10000, () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d != chat && d.isShowing()
                && d.findViewById(R.id.msg_recycler) != null
                && ((RecyclerView) d.findViewById(R.id.msg_recycler)).getAdapter().getItemCount() == 1));
    }
}
