/*
 * Wraps the table's static animationHandler to record each message 1008 payload as it passes,
 * still forwarding a copy to the original handler. The test then plays the first playable card at
 * each turn until the game ends. Each of the 13 recorded hands is then checked against the rule in
 * the test's name for its winning seat, and the tens and trump cuts are counted across them.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HandWinnerTest extends TableTest {
    static String suit(String card) {
        return card.substring(0, card.indexOf('-'));
    }

    /**
     * Parses the text after the first hyphen, so a card written X-12 has rank 12; a rank that is
     * not a number throws NumberFormatException.
     */
    static int rank(String card) {
        return Integer.parseInt(card.substring(card.indexOf('-') + 1));
    }

    @Test
    public void eachHandGoesToTheHighestTrumpElseTheHighestCardOfTheLedSuit() throws Exception {
        Playing table = sit(loginAsGuest(), "katte");
        // the hands as the dispatcher hands them to the table (HWIN, 1008)
        List<JSONObject> hands = new ArrayList<>();
        Handler tableHandler = Playing.animationHandler;
        Playing.animationHandler = new Handler(Looper.getMainLooper(), msg -> {
            try {
                if (msg.what == 1008) {
                    hands.add(new JSONObject((String) msg.obj).getJSONObject("data"));
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Message.obtain(msg) copies the message, because the one delivered here is recycled
            // once this callback returns.
            tableHandler.sendMessage(Message.obtain(msg));
            return true;
        });
        String shown = "";
        int tens = 0;
        boolean trumped = false;
        while (awaitTurn(table)) {
            if (!hands.isEmpty()) {
                JSONObject last = hands.get(hands.size() - 1);
                String[] names = {"You", "Bot 1", "Bot 2", "Bot 3"};
                assertEquals(names[last.getInt("si")] + " takes the hand",
                        ((TextView) table.findViewById(R.id.hand_winner_txt)).getText().toString());
            }
            playable(table).get(0).performClick();
            idle(100);
        }
        assertEquals(13, hands.size());
        for (JSONObject hand : hands) {
            JSONArray cards = hand.getJSONArray("cards");
            String trump = hand.getString("trump");
            JSONObject best = cards.getJSONObject(0);
            for (int i = 0; i < 4; i++) {
                String c = cards.getJSONObject(i).getString("c");
                String b = best.getString("c");
                // A trump beats any non-trump or a lower trump; otherwise a card beats the best
                // only in the same suit with a higher rank, so an off-suit non-trump never wins.
                // For example, with trump S and best D-12, S-2 wins but C-14 does not.
                boolean beats = suit(c).equals(trump) ? !suit(b).equals(trump) || rank(c) > rank(b)
                        : suit(c).equals(suit(b)) && rank(c) > rank(b);
                if (beats) {
                    best = cards.getJSONObject(i);
                }
                tens += rank(c) == 10 ? 1 : 0;
                trumped |= !trump.isEmpty() && suit(c).equals(trump) && !suit(c).equals(hand.getString("led"));
            }
            assertEquals(hand.toString(), best.getInt("si"), hand.getInt("si"));
        }
        assertEquals(4, tens);
        JSONArray counted = hands.get(12).getJSONArray("tens");
        assertEquals(4, counted.getInt(0) + counted.getInt(1));
        assertTrue("a hand was cut by the trump", trumped);
    }
}
