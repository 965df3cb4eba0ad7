package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LottoLandScreen;
import com.drarirel.mindi.profile.ProfileAreaTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

public class LottoScratchTest extends ShopTest {

    /** Opens the first lotto and taps the third number of its grid. */
    static void tapNumber(LottoLandScreen screen) throws InterruptedException {
        screen.findViewById(R.id.t_type_1).performClick();
        RecyclerView grid = screen.findViewById(R.id.ticket_recycler);
        waitUntil("the number grid", 10000, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        // taps count a second after the table's data has settled
        idle(2000);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_ticket).performClick();
    }

    /** A finger wiping the card row by row, top to bottom. */
    static void scratch(View card) {
        long t = SystemClock.uptimeMillis();
        int w = card.getWidth(), h = card.getHeight();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= h; y += h / 8) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y + h / 16, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
    }

    @Test
    public void scratchingTheCardBuysTheTicketWithGoldAndTheDrawPaysIt() throws Exception {
        // the scratch dialog's video icon wiggles without end: frames come on the looper's clock, not at once
        ShadowChoreographer.setPaused(true);
        // the lottos are drawn 60 s after the login
        System.setProperty("stub.server.lotto", "60");
        Dashboard lobby = loginAsGuest();
        long gold = player().gold;
        // Asha, on her own device, buys the same number of the first lotto
        ProfileAreaTest.onlineDevice("Asha");
        ProfileAreaTest.fromDevice("OTN", new JSONObject().put("ltid", "lotto0").put("tno", 25).put("amt", 100).put("gems", 0));
        ProfileAreaTest.toDevice("OTN");
        LottoLandScreen screen = LottoLandTest.open(lobby);
        tapNumber(screen);
        waitUntil("the scratch card", 10000, () -> LottoLandScreen.valueScratchView != null
                && LottoLandScreen.valueScratchView.getWidth() > 0);
        scratch(LottoLandScreen.valueScratchView);
        waitUntil("the ticket's gold", 10000, () -> player().gold == gold - 100);
        waitUntil("the lobby's gold", 10000, () -> PrefrenceManager.getGold() == gold - 100);
        TextView ticket = screen.findViewById(R.id.txt_ticket_packs1);
        waitUntil("the ticket shown", 10000, () -> ticket.getVisibility() == View.VISIBLE);
        assertEquals("25", ticket.getText().toString());

        // the draw: the only ticket bought wins its lotto's prize, and the lobby shows it (LLW)
        waitUntil("the draw", 20000, () -> player().gold > gold);
        android.app.Dialog won = dialogWith(R.id.buy_ticket);
        assertEquals("25", ((TextView) won.findViewById(R.id.ticket1)).getText().toString());
        assertEquals(View.VISIBLE, won.findViewById(R.id.you_won1).getVisibility());
        assertEquals(gold - 100 + 100000, player().gold);
        won.findViewById(R.id.cancel).performClick();
        assertFalse(won.isShowing());
        // collected: the lobby's gold counts the prize up
        waitUntil("the win counted in", 5000, () -> ((TextView) lobby.findViewById(R.id.lobby_gold)).getText().toString()
                .equals(PrefrenceManager.formatCompact(gold - 100 + 100000)));

        // the drawn lotto, opened again, lists the drawn number and its two holders, each with the prize paid
        screen.findViewById(R.id.close).performClick();
        LottoLandScreen drawn = LottoLandTest.open(lobby);
        drawn.findViewById(R.id.t_type_1).performClick();
        RecyclerView winners = drawn.findViewById(R.id.ticket_recycler);
        waitUntil("the winners", 10000, () -> winners.getAdapter() != null && winners.getAdapter().getItemCount() == 2
                && winners.findViewHolderForAdapterPosition(1) != null);
        assertEquals("25", ((TextView) drawn.findViewById(R.id.txt_win_ticket_pack)).getText().toString());
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            View row = winners.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            assertEquals(PrefrenceManager.formatCompact(100000), ((TextView) row.findViewById(R.id.txt_gold)).getText().toString());
        }
        assertEquals(java.util.Set.of(player().name, "Asha"), names);
    }
}
