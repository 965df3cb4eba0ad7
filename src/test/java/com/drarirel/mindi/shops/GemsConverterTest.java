/*
 * Checks that converting gold to gems on the converter screen takes 500 gold from the player's
 * server record, adds 5 gems there and in the app's stored count, and updates the screen's gems
 * and message labels.
 */
package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.GemsConverter;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GemsConverterTest extends ShopTest {

    @Test
    public void convertingGoldToGemsChangesBothWallets() throws Exception {
        Dashboard lobby = loginAsGuest();
        long gold = player().gold;
        // the lobby starts the converter without extras
        GemsConverter converter = Robolectric.buildActivity(GemsConverter.class, new Intent(lobby, GemsConverter.class)).setup().get();
        ViewGroup choices = converter.findViewById(R.id.convert_lin);
        // The second child of the choices list is expected to be the 500-gold choice, and that
        // same child is clicked next.
        assertEquals("500 gold → 5 gems", ((TextView) choices.getChildAt(1)).getText().toString());
        choices.getChildAt(1).performClick();
        // Polling the stored gem count makes the wallet asserts run only after the conversion has
        // reached the app.
        waitUntil("the gems", 10000, () -> PrefrenceManager.getGems() == 5);
        assertEquals(gold - 500, player().gold);
        assertEquals(5, player().gems);
        assertEquals("Gems 5", ((TextView) converter.findViewById(R.id.gems_text)).getText().toString());
        assertEquals("Converted to 5 gems", ((TextView) converter.findViewById(R.id.msg_text)).getText().toString());
    }
}
