/*
 * Searches for players by id on the search tab of the buddies screen. A known id with the PI
 * prefix must give one row, named after that player, with an enabled add button. An unknown id
 * must still get an answer that enables the done button again. That second wait also needs two
 * FFBU entries in the server log, one per search, so the second request is known to have gone out.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.BuddiesScreen;
import com.drarirel.mindi.activity.Dashboard;

import org.junit.Test;

import standin.Player;

public class BuddiesSearchTest extends ProfileAreaTest {

    @Test
    public void searchByIdFindsThePlayerAndAnUnknownIdReleasesTheButton() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player other = other(lobby, 0);
        BuddiesScreen screen = BuddiesSuggestTest.buddies(lobby);
        screen.findViewById(R.id.txt4).performClick();
        EditText input = screen.findViewById(R.id.editname);
        RecyclerView found = screen.findViewById(R.id.search_recycle);
        // The search text is the player's id with PI in front.
        input.setText("PI" + other.id);
        screen.findViewById(R.id.done).performClick();
        waitUntil("the found player", 10000, () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals(other.name, ((TextView) row(found, 0).findViewById(R.id.user_name)).getText().toString());
        assertTrue(row(found, 0).findViewById(R.id.btn_add_buddy).isEnabled());

        // The pause puts more than a second between the two taps on done.
        idle(1100);
        input.setText("PI999999");
        screen.findViewById(R.id.done).performClick();
        waitUntil("the answer to an unknown id", 10000, () -> screen.findViewById(R.id.done).isEnabled() && server.log.stream().filter("FFBU"::equals).count() == 2);
    }
}
