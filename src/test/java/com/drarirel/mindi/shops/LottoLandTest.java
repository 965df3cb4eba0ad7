package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LottoLandScreen;
import com.drarirel.mindi.util.ScratchCardView;

import org.junit.Test;

import java.util.List;

import app.socket.EventSender;

public class LottoLandTest extends ShopTest {

    static LottoLandScreen open(Dashboard lobby) throws Exception {
        EventSender.sendGetLeagueList();
        LottoLandScreen[] screen = new LottoLandScreen[1];
        waitUntil("lotto land", 10000, () -> (screen[0] = next(lobby, LottoLandScreen.class)) != null);
        return screen[0];
    }

    static ScratchCardView scratchCard(View view) {
        if (view instanceof ScratchCardView) {
            return (ScratchCardView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScratchCardView found = scratchCard(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Wipes the card with one stroke across it, as a finger does. */
    static void scratch(ScratchCardView card) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, card.getWidth() - 1, card.getHeight() - 1, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, card.getWidth() - 1, card.getHeight() - 1, 0));
    }

    /** Runs what is due on the main looper, without moving its clock, until the condition holds. */
    static void runUntil(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void openingALottoAndScratchingACardBuysATicketForGold() throws Exception {
        Dashboard lobby = loginAsGuest();
        long gold = player().gold;
        LottoLandScreen screen = open(lobby);
        // five lottos with their prizes
        assertEquals("100,000", ((TextView) screen.findViewById(R.id.win_price1)).getText().toString());
        assertEquals("500,000", ((TextView) screen.findViewById(R.id.win_price5)).getText().toString());
        screen.findViewById(R.id.t_type_1).performClick();
        RecyclerView grid = screen.findViewById(R.id.ticket_recycler);
        waitUntil("the number grid", 10000, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        // taps wait a second after the numbers are set up
        idle(2000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_ticket).performClick();
        // the scratch dialog's frames are not run here: its card is laid out by hand, then scratched
        Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ScratchCardView[] view = new ScratchCardView[1];
        runUntil("the scratch card", () -> (view[0] = scratchCard(card.findViewById(R.id.scratch_frm))) != null);
        view[0].measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view[0].layout(0, 0, view[0].getMeasuredWidth(), view[0].getMeasuredHeight());
        scratch(view[0]);
        runUntil("the ticket bought", () -> player().gold == gold - 100
                && screen.findViewById(R.id.txt_ticket_packs1).getVisibility() == View.VISIBLE);
        assertEquals("11", ((TextView) screen.findViewById(R.id.txt_ticket_packs1)).getText().toString());
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_ticket).isEnabled());
    }
}
