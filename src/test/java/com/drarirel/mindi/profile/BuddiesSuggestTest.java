/*
 * Adds a buddy from the suggestion tab for gems, then finds that buddy on the offline tab and
 * opens their profile. The gems are set to 20 both on the player record the test reads and in
 * PrefrenceManager, so the app and the later check start from the same count. The buddies helper
 * here is shared with the other buddies tests.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.BuddiesScreen;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ProfileScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;

public class BuddiesSuggestTest extends ProfileAreaTest {

    /** The lobby's buddies entry (BH) opens the screen on the online tab. */
    static BuddiesScreen buddies(Dashboard lobby) throws InterruptedException {
        EventSender.sendBonusHistory();
        return opened(lobby, BuddiesScreen.class);
    }

    @Test
    public void addASuggestedBuddyForGemsThenOpenItsProfile() throws Exception {
        Dashboard lobby = loginAsGuest();
        // the wallet holds gems, as a gems purchase would leave it
        me().gems = 20;
        PrefrenceManager.setGems(20);
        BuddiesScreen screen = buddies(lobby);
        RecyclerView list = screen.findViewById(R.id.player_profile);
        // A new guest has no buddies, so the online tab starts with no rows.
        assertEquals(0, list.getAdapter().getItemCount());
        screen.findViewById(R.id.txt4).performClick();
        waitUntil("the suggestions", 10000, () -> list.getAdapter().getItemCount() > 0);
        String name = ((TextView) row(list, 0).findViewById(R.id.user_name)).getText().toString();
        row(list, 0).findViewById(R.id.btn_add_buddy).performClick();
        // The add costs 5 gems in this test: the count goes from 20 to 15.
        waitUntil("the gems paid", 10000, () -> me().gems == 15);

        // The added buddy is expected on the offline tab as the only row, with the same name as
        // the suggestion that was tapped.
        screen.findViewById(R.id.txt2).performClick();
        waitUntil("the offline buddy", 10000, () -> list.getAdapter().getItemCount() == 1);
        assertEquals(name, ((TextView) row(list, 0).findViewById(R.id.user_name)).getText().toString());
        idle(1100); // taps within a second of the last are ignored
        row(list, 0).findViewById(R.id.user_img).performClick();
        ProfileScreen profile = opened(screen, ProfileScreen.class);
        assertEquals(name, ((TextView) profile.findViewById(R.id.name)).getText().toString());
    }
}
