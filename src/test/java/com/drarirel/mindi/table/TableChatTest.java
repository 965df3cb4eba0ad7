/*
 * Opens a table and sends the first quick message, then an emoji, from the chat panel. It checks
 * that each shows at seat 0, the player's own, that the panel closes after the message, and that
 * the emoji is drawn from pl_emoji_22.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;

import org.junit.Test;

public class TableChatTest extends TableTest {
    @Test
    public void aQuickMessageAndAnEmojiReachTheTable() throws Exception {
        Playing table = sit(loginAsGuest(), "katte");
        View panel = table.findViewById(R.id.chat_panel);
        RecyclerView list = table.findViewById(R.id.chat_recycler);

        table.findViewById(R.id.chat_btn).performClick();
        waitUntil("the quick messages", 5000, () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.single_msg_lin).performClick();
        TextView said = table.findViewById(R.id.seat_chat_0);
        waitUntil("the message at the player's seat", 5000, () -> said.getText().toString().equals("Well played!"));
        assertEquals(View.GONE, panel.getVisibility());

        table.findViewById(R.id.chat_btn).performClick();
        table.findViewById(R.id.chat_tab_3).performClick();
        idle(200);
        // The second row of the emoji tab is the one expected to show pl_emoji_22.
        list.getChildAt(1).findViewById(R.id.Emoji).performClick();
        View emoji = table.findViewById(R.id.seat_emoji_0);
        waitUntil("the emoji at the player's seat", 5000, () -> emoji.getVisibility() == View.VISIBLE);
        // getIdentifier gives 0 for an unknown name, so a renamed drawable fails this check; the
        // shadow reports which resource the background was created from.
        assertEquals(table.getResources().getIdentifier("pl_emoji_22", "drawable", table.getPackageName()),
                org.robolectric.Shadows.shadowOf(emoji.getBackground()).getCreatedFromResId());
    }
}
