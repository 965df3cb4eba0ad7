/*
 * Opens the quest panel at a table and checks that it is visible with three quests, the first
 * titled "Hold 5K Gold".
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;

import org.junit.Test;

public class TableQuestTest extends TableTest {
    @Test
    public void theQuestButtonListsTheServersQuestsAtTheTable() throws Exception {
        Playing table = sit(loginAsGuest(), "katte");
        RecyclerView quests = table.findViewById(R.id.quest_recycler);

        table.findViewById(R.id.quest_btn).performClick();
        // getAdapter() is null until an adapter is set, so it is tested first; getItemCount below
        // counts every quest, whether laid out or not.
        waitUntil("the quests", 5000, () -> quests.getAdapter() != null && quests.getChildCount() > 0);
        assertEquals(3, quests.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, table.findViewById(R.id.quest_panel).getVisibility());
        assertEquals("Hold 5K Gold", ((TextView) quests.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
