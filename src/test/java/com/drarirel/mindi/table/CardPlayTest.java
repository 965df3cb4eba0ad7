package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.socket.EventSender;

public class CardPlayTest extends TableTest {
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int seatCard(int i) {
        return new int[]{R.id.seat_card_0, R.id.seat_card_1, R.id.seat_card_2, R.id.seat_card_3}[i];
    }

    @Test
    public void thePlayerPlaysOnlyOnTheirTurnAndFollowsTheLedSuit() throws Exception {
        Playing table = sit(loginAsGuest(), "katte");
        boolean refused = false;
        while (awaitTurn(table)) {
            // the k cards before the player's came from the k seats before theirs: the first of them was led
            int onTable = 0;
            for (int i = 1; i < 4; i++) {
                onTable += text(table.findViewById(seatCard(i))).isEmpty() ? 0 : 1;
            }
            String led = onTable == 0 ? "" : text(table.findViewById(seatCard(4 - onTable)));
            List<String> hand = new ArrayList<>();
            for (View card : cards(table)) {
                hand.add(text(card));
            }
            String suit = led.isEmpty() ? "" : led.substring(0, led.indexOf('-') + 1);
            boolean follows = !suit.isEmpty() && hand.stream().anyMatch(c -> c.startsWith(suit));
            for (View card : cards(table)) {
                // with the led suit in hand, only its cards can be played
                assertEquals(text(card), !follows || text(card).startsWith(suit), card.isEnabled());
            }
            String offSuit = hand.stream().filter(c -> follows && !c.startsWith(suit)).findFirst().orElse(null);
            if (!refused && offSuit != null) {
                // the request itself, past the disabled card: the server refuses it and the hand stays
                EventSender.sendTableCouponCode(offSuit);
                idle(500);
                assertEquals("", text(table.findViewById(R.id.seat_card_0)));
                assertEquals(hand.size(), cards(table).size());
                assertFalse(playable(table).isEmpty());
                refused = true;
            }
            View card = playable(table).get(0);
            String played = text(card);
            card.performClick();
            // the card is on its way: nothing more can be played until the next turn
            assertTrue(playable(table).isEmpty());
            waitUntil("the card on the table", 5000, () -> cards(table).size() == hand.size() - 1);
            assertFalse(cards(table).stream().anyMatch(c -> text(c).equals(played)));
        }
        assertTrue(refused);
    }
}
