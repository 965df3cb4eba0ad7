/*
 * Checks the daily quest list: the first quest is complete and can be claimed, the second cannot;
 * claiming pays 500 gold, disables the row and shows the congratulations dialog; a day change
 * resets the progress; and a GQD payload with an empty list gives an empty list. QuestCouponTest
 * reuses the quest and shadowLayout helpers.
 */
package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.QuestScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.socket.EventSender;

public class QuestScreenTest extends ShopTest {

    /**
     * Returns the item view of the quest row at index. Scrolling and then draining the main looper
     * lets the RecyclerView bind that row, because findViewHolderForAdapterPosition returns null
     * for a row that is not laid out.
     */
    static View quest(QuestScreen screen, int index) {
        RecyclerView list = screen.findViewById(R.id.quest_item);
        list.scrollToPosition(index);
        shadowLayout();
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * Runs every task now queued on the main looper, including the layout pass that the scroll
     * requested.
     */
    static void shadowLayout() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void claimingACompletedQuestsChestCreditsItsGoldUntilTheDayChanges() throws Exception {
        // a day lasts 40 s
        System.setProperty("stub.server.day", "40");
        Dashboard lobby = loginAsGuest();
        long gold = player().gold;
        EventSender.sendGetQuestDetails();
        QuestScreen[] screen = new QuestScreen[1];
        waitUntil("the quest screen", 10000, () -> (screen[0] = next(lobby, QuestScreen.class)) != null);
        View first = quest(screen[0], 0);
        assertEquals("Hold 5K Gold", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("5,000 Out Of 5,000", ((TextView) first.findViewById(R.id.complete_txt)).getText().toString());
        assertTrue(first.findViewById(R.id.claim_btn).isEnabled());
        assertFalse(quest(screen[0], 1).findViewById(R.id.claim_btn).isEnabled());
        // below an hour left, the row's timer counts down
        assertTrue(((TextView) first.findViewById(R.id.timer)).getText().toString().matches("00:[45]\\d:\\d\\d"));

        // The gold is checked first on the server record and then in the app's stored value, which
        // updates once the reply arrives.
        first.findViewById(R.id.claim_btn).performClick();
        waitUntil("the chest's gold", 10000, () -> player().gold == gold + 500);
        waitUntil("the lobby's gold", 10000, () -> PrefrenceManager.getGold() == gold + 500);
        // The row is looked up again through quest on each poll, because a rebind can give it a
        // new view.
        waitUntil("the claimed row", 10000, () -> !quest(screen[0], 0).findViewById(R.id.claim_btn).isEnabled());
        assertEquals("Congratulations!!!", ((TextView) dialogWith(R.id.msg).findViewById(R.id.title)).getText().toString());

        // the day changes: the quests start again (QDU)
        waitUntil("the quests' reset", 20000, () -> "0 Out Of 5,000".equals(((TextView) quest(screen[0], 0).findViewById(R.id.complete_txt)).getText().toString()));
        assertFalse(quest(screen[0], 0).findViewById(R.id.claim_btn).isEnabled());

        // a GQD answer with no quests opens an empty list
        screen[0].finish();
        // Starts a second QuestScreen directly with a GQD event string in the data extra whose
        // list is empty, so its adapter ends up with zero rows.
        QuestScreen empty = Robolectric.buildActivity(QuestScreen.class, new Intent(lobby, QuestScreen.class)
                .putExtra("data", "{\"en\":\"GQD\",\"data\":{\"list\":[]}}")).setup().get();
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.quest_item)).getAdapter().getItemCount());
    }
}
