/*
 * Checks the gold offer shown when the player can't afford a league game. The stored gold is
 * lowered to 900 after the league screen opens, and play is pressed. The test checks the offer's
 * texts against the first gold pack, taps buy, and confirms that neither gold count changed.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

public class LeagueOfferTest extends EventsAppTest {
    /**
     * Too little gold to play: the gold offer opens, beside the store's first gold pack (10,000 gold, the
     * offer 20,000: 100% more, its extra too); buying it stays unpaid (billing stand-in).
     */
    @Test
    public void withoutGoldPlayOpensTheOfferWhichStaysUnpaid() throws Exception {
        Dashboard lobby = lobby();
        LeagueMaster league = opened(lobby, LeagueMaster.class, () -> lobby.findViewById(R.id.lobby_league).performClick());
        // Only the app's stored gold is lowered; the server-side player's gold is left as it was,
        // and the check at the end confirms the purchase changed neither.
        PrefrenceManager.setGold(900);
        // Six seconds pass before the tap_to_continue view is tapped, and a further pause comes
        // before play is pressed.
        idle(6000);
        league.findViewById(R.id.tap_to_continue).performClick();
        idle(1100);
        league.findViewById(R.id.play_now_frm).performClick();
        Dialog offer = dialogWith(R.id.buy_now);
        assertEquals("100%\nMore", ((TextView) offer.findViewById(R.id.into_tag)).getText().toString());
        assertEquals("Extra 100% More", ((TextView) offer.findViewById(R.id.premium_txt_2)).getText().toString());
        // Expected amounts go through the same formatCompact as the screen, so the texts match
        // whatever compact format it gives.
        assertEquals(PrefrenceManager.formatCompact(10000), ((TextView) offer.findViewById(R.id.normal_txt)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(20000), ((TextView) offer.findViewById(R.id.gold_txt)).getText().toString());
        long gold = player.gold;
        idle(1100);
        offer.findViewById(R.id.buy_now).performClick();
        idle(2000);
        // The player's gold is unchanged and the stored gold is still 900 after buy is tapped.
        assertEquals(gold, player.gold);
        assertEquals(900, PrefrenceManager.getGold());
    }
}
