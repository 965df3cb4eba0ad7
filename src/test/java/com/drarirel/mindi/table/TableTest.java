package com.drarirel.mindi.table;

import android.view.View;
import android.widget.LinearLayout;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;

import java.util.ArrayList;
import java.util.List;

import app.socket.EventSender;

/** The table reached as the lobby reaches it: the mode selection's PLAYGAME request, then GTI opens Playing. */
abstract class TableTest extends AppTest {
    static final long BOOT = 500;

    /** Sends the request the mode selection's boot row sends (DashboardHelper.onBootPlaced) and returns the table. */
    static Playing sit(Dashboard lobby, String mode) throws InterruptedException {
        EventSender.sendPlayPracticeGame(BOOT, mode, 4, 1, 0, 0);
        return table(lobby);
    }

    /** The table the lobby opens, once its cards are dealt. */
    static Playing table(Dashboard lobby) throws InterruptedException {
        Playing[] table = new Playing[1];
        waitUntil("the table", 20000, () -> (table[0] = next(lobby, Playing.class)) != null);
        waitUntil("the deal", 20000, () -> cards(table[0]).size() > 0);
        return table[0];
    }

    static List<View> cards(Playing table) {
        LinearLayout hand = table.findViewById(R.id.my_cards);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < hand.getChildCount(); i++) {
            cards.add(hand.getChildAt(i));
        }
        return cards;
    }

    static List<View> playable(Playing table) {
        List<View> enabled = new ArrayList<>();
        for (View card : cards(table)) {
            if (card.isEnabled()) {
                enabled.add(card);
            }
        }
        return enabled;
    }

    /** Waits for the player's turn (some card playable) or the game's end; true on the player's turn. */
    static boolean awaitTurn(Playing table) throws InterruptedException {
        waitUntil("the player's turn", 20000, () -> table.isFinishing() || !playable(table).isEmpty());
        return !table.isFinishing();
    }
}
