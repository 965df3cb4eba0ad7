/*
 * Buys an emoji pack with notes through the lobby shop. It checks that the first pack shows its
 * price before the purchase and its running mark after, and that 5 of the player's 20 notes are
 * spent both on the server and on screen.
 */
package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.EmojiSoundFeature;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

public class EmojiSoundFeatureTest extends ShopTest {

    @Test
    public void buyingAPackWithNotesShowsItRunningAndTheNotesLeft() throws Exception {
        Dashboard lobby = loginAsGuest();
        // Set on the server record and locally so both sides start from 20 notes.
        player().notes = 20;
        PrefrenceManager.setNotes(20);
        // the shop's second card asks for the emoji packs
        lobby.findViewById(R.id.lobby_shop).performClick();
        dialogWith(R.id.bg_title_shop).findViewById(R.id.shop_frm2).performClick();
        EmojiSoundFeature[] shop = new EmojiSoundFeature[1];
        waitUntil("the emoji shop", 10000, () -> (shop[0] = next(lobby, EmojiSoundFeature.class)) != null);
        RecyclerView packs = shop[0].findViewById(R.id.emoji_recycler);
        // Lets the list lay out so the first row's holder exists.
        idle(100);
        View first = packs.findViewHolderForAdapterPosition(0).itemView;
        // The price is shown while the pack isn't bought.
        assertEquals(View.VISIBLE, first.findViewById(R.id.price_lin).getVisibility());
        idle(1100);
        // the second offer is 5 notes for a day
        first.findViewById(R.id.buy_emoji2).performClick();
        // The holder is looked up afresh on each poll, since the list may rebind after the
        // purchase.
        waitUntil("the pack running", 10000, () -> packs.findViewHolderForAdapterPosition(0) != null
                && packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.emoji_purchased).getVisibility() == View.VISIBLE);
        // 20 notes minus the 5-note offer leaves 15.
        assertEquals(15, player().notes);
        waitUntil("the notes shown", 5000, () -> ((android.widget.TextView) shop[0].findViewById(R.id.notes_text)).getText().toString().equals("15"));
        // The price is hidden once the pack is running.
        assertEquals(View.GONE, packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price_lin).getVisibility());
    }
}
