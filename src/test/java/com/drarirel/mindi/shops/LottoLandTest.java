/*
 * Opens the lotto screen from the lobby and checks the prizes listed, the first lotto's ten-number
 * grid under the bumper title, and that a closed lotto shows the jackpot pool view with an empty
 * winners list before any draw. Other shop tests reuse the static open helper.
 */
package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LottoLandScreen;

import org.junit.Test;

public class LottoLandTest extends ShopTest {

    /**
     * Waits 1.1 s on the lobby before clicking, then polls for the next activity the lobby starts
     * until it is a LottoLandScreen. The one-element array lets the lambda hand that activity
     * back.
     */
    static LottoLandScreen open(Dashboard lobby) throws Exception {
        idle(1100);
        lobby.findViewById(R.id.lobby_lotto).performClick();
        LottoLandScreen[] screen = new LottoLandScreen[1];
        waitUntil("lotto land", 10000, () -> (screen[0] = next(lobby, LottoLandScreen.class)) != null);
        return screen[0];
    }

    @Test
    public void openingALottoShowsItsNumbersAndAClosedOneNoWinnersBeforeADraw() throws Exception {
        // another player, whom no draw has made a winner
        server.newPlayer("Winner", "guest", 5000);
        Dashboard lobby = loginAsGuest();
        LottoLandScreen screen = open(lobby);
        // five lottos with their prizes
        assertEquals("100,000", ((TextView) screen.findViewById(R.id.win_price1)).getText().toString());
        assertEquals("500,000", ((TextView) screen.findViewById(R.id.win_price5)).getText().toString());
        screen.findViewById(R.id.t_type_1).performClick();
        RecyclerView grid = screen.findViewById(R.id.ticket_recycler);
        // The grid counts as ready only once its adapter is set and holds the ten numbers of the
        // first lotto.
        waitUntil("the number grid", 10000, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        assertEquals("BUMPER DRAW", ((TextView) screen.findViewById(R.id.txt_bumper_title)).getText().toString());
        idle(2000);
        screen.findViewById(R.id.back_menu_frm).performClick();
        // the closed lotto answers LLTI: before any draw, no winners
        screen.findViewById(R.id.t_type_5).performClick();
        // The title changing to JACKPOT POOL shows that the closed lotto's view has replaced the
        // number grid.
        waitUntil("yesterday's result", 10000, () -> ((TextView) screen.findViewById(R.id.txt_bumper_title)).getText()
                .toString().equals("JACKPOT POOL"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.back_menu_frm).getVisibility());
        waitUntil("no winners", 10000, () -> screen.findViewById(R.id.nodataFound).getVisibility() == View.VISIBLE);
        // The same recycler now holds the winners list, and zero rows agrees with the no-data view
        // shown above.
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
