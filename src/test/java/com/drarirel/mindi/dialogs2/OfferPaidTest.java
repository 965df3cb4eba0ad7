package com.drarirel.mindi.dialogs2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.drarirel.mindi.PaidBilling;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import standin.Player;

/** The exit offer's gold pack bought with billing set paid: HPG credits it, the lobby sums it up and shows the wallet. */
@Config(shadows = PaidBilling.class)
public class OfferPaidTest extends DialogsAppTest {

    @Test
    public void aPaidOfferIsCreditedAndSummedUp() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player me = playerOf(lobby);
        long gold = me.gold;
        lobby.findViewById(R.id.lobby_offer).performClick();
        Dialog offer = dialogWith(R.id.buy_btn);
        idle(1100);
        offer.findViewById(R.id.buy_btn).performClick();

        // the pack (twice the wallet's gold, 10 gems and 20 notes below level 5) is in the wallet and summed up
        Dialog summary = dialogWith(R.id.total_chips);
        assertEquals(gold * 3, me.gold);
        assertEquals(10, me.gems);
        assertEquals(20, me.notes);
        assertEquals(PrefrenceManager.formatCompact(gold * 2), ((TextView) summary.findViewById(R.id.total_chips)).getText().toString());
        waitUntil("the lobby's wallet", 5000, () -> PrefrenceManager.formatCompact(gold * 3).equals(text(lobby, R.id.lobby_gold))
                && "20".equals(text(lobby, R.id.lobby_notes)));
        assertEquals("", PrefrenceManager.getPurchaseId());
    }
}
