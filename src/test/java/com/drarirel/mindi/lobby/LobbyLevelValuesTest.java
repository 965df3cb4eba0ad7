package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

/** The login's level values, and a game's: the XP prompt names the next level's unlock and the points still needed. */
public class LobbyLevelValuesTest extends LobbyAppTest {

    @Test
    public void thePromosCloseOffersTheVideosXpTowardTheNextLevelsUnlock() throws Exception {
        // a video gives 1000 XP: a new player's whole level 1 (0 of 1000), and level 2 unlocks two decks
        server.config.getJSONObject("config").put("popupforxp", 1000).put("ISUNLOCK", true);
        Dashboard lobby = loginAsGuest();
        Dialog promo = dialogWith(R.id.prmo_img);
        promo.findViewById(R.id.close_btn).performClick();
        Dialog xp = dialogWith(R.id.special_back);
        assertEquals(View.VISIBLE, xp.findViewById(R.id.special_back).getVisibility());
        assertEquals("Play With 2 Deck?", ((TextView) xp.findViewById(R.id.title)).getText().toString());
        assertEquals("0/1000", ((TextView) xp.findViewById(R.id.txt_per)).getText().toString());
        assertTrue(((TextView) xp.findViewById(R.id.unlock_title)).getText().toString().contains("Earn " + PrefrenceManager.formatCompact(1000) + " more"));

        // a game at the first boot gives 10 XP: the result's newxp is kept, and the next promo's close shows it
        xp.findViewById(R.id.close_xpd).performClick();
        playAGame(lobby);
        dialogWith(R.id.prmo_img).findViewById(R.id.close_btn).performClick();
        xp = dialogWith(R.id.special_back);
        assertEquals("10/1000", ((TextView) xp.findViewById(R.id.txt_per)).getText().toString());
        assertTrue(((TextView) xp.findViewById(R.id.unlock_title)).getText().toString().contains("Earn 990 more"));
    }
}
