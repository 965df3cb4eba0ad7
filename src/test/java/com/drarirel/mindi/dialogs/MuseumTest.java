/*
 * Buys House of Luck and the central museum open through the features entry's chain of tutorials,
 * then claims the first museum shelf and starts Star Player from the intro cards. Reflection into
 * the test server's LobbyEvents gives the player every piece of the first shelf. The hourly bonus
 * adds the 1000 gold that, on top of the starting balance, pays for both purchases. The expected
 * gold traces as the starting amount plus 1000, less 2000 for House of Luck and 3000 for the
 * museum.
 */
package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.StarPlayer;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Method;

import standin.Player;

public class MuseumTest extends LobbyAppTest {

    @Test
    public void theFeaturesEntryLeadsToTheCentralMuseumWhichShowsTheAlbumAndStarPlayer() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        long gold = player.gold;
        // the player holds each piece of the first shelf
        Method bonus = Class.forName("standin.LobbyEvents").getDeclaredMethod("bonus", Player.class);
        bonus.setAccessible(true);
        Object b = bonus.invoke(null, player);
        java.lang.reflect.Field pieces = b.getClass().getDeclaredField("pieces");
        pieces.setAccessible(true);
        // Sets indices 0 to 4 to 1, so the player holds one of each of the first five pieces.
        java.util.Arrays.fill((int[]) pieces.get(b), 0, 5, 1);

        // the hourly bonus makes the gold for both (House of Luck 2000, the museum more than 3000)
        lobby.findViewById(R.id.lobby_hourly).performClick();
        dialogWith(R.id.collect).findViewById(R.id.collect).performClick();
        waitUntil("UHT", 5000, () -> PrefrenceManager.getGold() == gold + 1000);
        // the features entry's tutorials: the laboratory, House of Luck (bought open), then the museum (bought open)
        HouseOfLuckTest.featureTutorial(lobby);
        dialogWith(R.id.cupboard_recycle).findViewById(R.id.close).performClick();
        Dialog features = HouseOfLuckTest.featureTutorial(lobby);
        dialogWith(R.id.house_point).findViewById(R.id.close).performClick();
        features.findViewById(R.id.close).performClick();
        HouseOfLuckTest.featureTutorial(lobby);
        // the museum opens once its pieces' pictures are downloaded
        Dialog museum = dialogWith(R.id.recycler_muesum);
        // A non-empty 5.png under the app data path shows that the picture download wrote its file
        // before the museum dialog came up.
        assertTrue(new File(GameHelper.getInstance().getAppDataPath(lobby, "Museum/Museum/2/Disable"), "5.png").length() > 0);
        assertEquals(gold + 1000 - 2000 - 3000, player.gold);
        assertTrue(Dashboard.centralMuseumUnlocked);
        RecyclerView shelves = museum.findViewById(R.id.recycler_muesum);
        assertEquals(2, shelves.getAdapter().getItemCount());
        waitUntil("the first shelf", 5000, () -> shelves.findViewHolderForAdapterPosition(0) != null);

        // the full shelf's reward is claimed: its notes are paid and the shelf can't be claimed again
        View row = shelves.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.frm_collect_btn).getVisibility());
        idle(1100);
        row.findViewById(R.id.ll_claim_btn_enable).performClick();
        waitUntil("CMR", 5000, () -> text(lobby, R.id.lobby_notes).equals(PrefrenceManager.formatCompact(50)));
        assertEquals(50, player.notes);
        // Position 0 is looked up again on each check, because after the claim the row can be
        // rebound to a different view holder.
        waitUntil("the album", 5000, () -> shelves.findViewHolderForAdapterPosition(0) != null
                && shelves.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_claim_btn_disable).getVisibility() == View.VISIBLE);

        // the intro's first card plays Star Player
        museum.findViewById(R.id.btn_intro).performClick();
        RecyclerView intro = museum.findViewById(R.id.recycle_info);
        waitUntil("the intro cards", 5000, () -> intro.findViewHolderForAdapterPosition(0) != null);
        TextView play = intro.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_btn);
        assertEquals("Play Now", play.getText().toString());
        idle(1100);
        play.performClick();
        waitUntil("StarPlayer", 10000, () -> next(lobby, StarPlayer.class) != null);
        museum.findViewById(R.id.close).performClick();
        assertFalse(museum.isShowing());
    }
}
