/*
 * Walks the three tabs of the inbox. The test first sets up a buddy link and a private chat from
 * that buddy, then sendNextDeal opens the inbox. The first tab shows the buddy notification, and
 * the no button removes it. The second tab opens the chat in a dialog with the one received line;
 * sending adds a second line at once, and a second PC entry appears in the server log. The third
 * tab shows a 100000 offer in compact form, and buying it ends with the unpaid purchase toast.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MessageScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.socket.EventSender;

import standin.Player;

public class MessageScreenTest extends ProfileAreaTest {

    @Test
    public void inboxShowsNotificationsOpensAChatAndBuysAnOffer() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player buddy = other(lobby, 0);
        EventSender.sendFriendRequestEvent(PrefrenceManager.getUid(), buddy.id, 0, false);
        EventSender.sendPrivateChat(buddy.id, "Hello");
        // The short pause lets the chat arrive before the inbox is opened.
        idle(500);
        EventSender.sendNextDeal();
        MessageScreen inbox = opened(lobby, MessageScreen.class);
        RecyclerView list = inbox.findViewById(R.id.msg_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(buddy.name + " is now your buddy.", ((TextView) row(list, 0).findViewById(R.id.msg)).getText().toString());
        row(list, 0).findViewById(R.id.no).performClick();
        // Dismissing removes the row within the click, with no wait.
        assertEquals(0, list.getAdapter().getItemCount());

        inbox.findViewById(R.id.txt2).performClick();
        assertEquals("Hello", ((TextView) row(list, 0).findViewById(R.id.msg)).getText().toString());
        row(list, 0).performClick();
        Dialog chat = dialogWith(R.id.msg_recycler);
        RecyclerView lines = chat.findViewById(R.id.msg_recycler);
        assertEquals(1, lines.getAdapter().getItemCount());
        ((EditText) chat.findViewById(R.id.editname)).setText("Again?");
        chat.findViewById(R.id.send).performClick();
        // The sent line shows in the dialog straight away; the two PC entries waited on next are
        // the chat sent earlier through EventSender and this line.
        assertEquals(2, lines.getAdapter().getItemCount());
        waitUntil("the sent line", 10000, () -> server.log.stream().filter("PC"::equals).count() == 2);
        chat.findViewById(R.id.close).performClick();

        // an offer goes through Play billing, which the stand-in leaves unpaid
        inbox.findViewById(R.id.txt3).performClick();
        assertEquals(PrefrenceManager.formatCompact(100000), ((TextView) row(list, 0).findViewById(R.id.msg)).getText().toString());
        row(list, 0).findViewById(R.id.yes).performClick();
        waitUntil("the unpaid purchase", 10000, () -> inbox.getString(R.string.purchase_not_paid).equals(ShadowToast.getTextOfLatestToast()));
    }
}
