package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.GameHelper;

import org.junit.Test;

import java.io.File;

import standin.Player;

public class MuseumTest extends LobbyAppTest {

    @Test
    public void theTutorialUnlocksTheCentralMuseumWhichShowsTheAlbum() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        long gold = player.gold;
        // the pieces' pictures, as the museum download leaves them
        for (int shelf = 1; shelf <= 2; shelf++) {
            for (String state : new String[]{"Enable", "Disable"}) {
                File dir = new File(GameHelper.getInstance().getAppDataPath(lobby, "Museum/Museum/" + shelf + "/" + state + "/"));
                dir.mkdirs();
                for (int piece = 1; piece <= 5; piece++) {
                    new File(dir, piece + ".png").createNewFile();
                }
            }
        }

        lobby.dialogs.showSpecialFeatureDialog(true, 2, true);
        Dialog features = dialogWith(R.id.btn_play1);
        ViewGroup root = (ViewGroup) features.getWindow().getDecorView();
        int children = root.getChildCount();
        waitUntil("the tutorial", 5000, () -> root.getChildCount() == children + 1);
        root.getChildAt(children).performClick();
        Dialog museum = dialogWith(R.id.recycler_muesum);
        assertEquals(gold - 3000, player.gold);
        assertTrue(Dashboard.centralMuseumUnlocked);
        RecyclerView shelves = museum.findViewById(R.id.recycler_muesum);
        assertEquals(2, shelves.getAdapter().getItemCount());
        waitUntil("the first shelf", 5000, () -> shelves.findViewHolderForAdapterPosition(0) != null);
        museum.findViewById(R.id.close).performClick();
        assertFalse(museum.isShowing());
    }
}
