package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.QuestScreen;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.profile.ProfileAreaTest;
import com.drarirel.mindi.util.GameHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The app opened by a table's link joins that private table beside its creator; the Quests entry marks a chest that can be claimed. */
public class LobbyLinkQuestsTest extends LobbyAppTest {

    @Test
    public void aLinksTableIsJoinedAndTheQuestsEntryMarksAClaimableChest() throws Exception {
        Dashboard[] lobby = {loginAsGuest()};
        // a private table Ravi made on his own device (CPT), its code the table's id; its link opens the running app
        ProfileAreaTest.onlineDevice("Ravi");
        ProfileAreaTest.fromDevice("CPT", new JSONObject().put("bv", 1000).put("mode", "hide").put("ms", 4).put("dtype", 1));
        String code = ProfileAreaTest.toDevice("GTI").getString("_id");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mindi.page.link/join?tablecode=" + code));
        Robolectric.buildActivity(SplashScreen.class, link).setup();

        // the lobby joins the link's table (SplashScreen's 1254, JTOFC): Ravi's table opens, the player seated as his partner, and Ravi sees it (JT)
        waitUntil("the linked table", 20000, () -> {
            Intent started = shadowOf(lobby[0]).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(Playing.class.getName());
        });
        JSONObject joined = new JSONObject(GameHelper.rejoinTableData).getJSONObject("data");
        assertEquals(code, joined.getString("_id"));
        assertEquals(2, joined.getInt("si"));
        assertEquals("Ravi", joined.getJSONArray("pi").getJSONObject(0).getJSONObject("ui").getString("pn"));
        assertEquals(playerOf(lobby[0]).id, ProfileAreaTest.toDevice("JT").getJSONObject("ui").getJSONObject("ui").getString("uid"));

        // a new player holds 5K gold: the first quest's chest can be claimed (QC at login), and the entry says so
        waitUntil("the quest mark", 10000, () -> text(lobby[0], R.id.lobby_quests).equals(lobby[0].getString(R.string.lobby_quests_claimable)));
        lobby[0].findViewById(R.id.lobby_quests).performClick();
        QuestScreen[] quests = new QuestScreen[1];
        waitUntil("the quests", 10000, () -> (quests[0] = next(lobby[0], QuestScreen.class)) != null);
        RecyclerView list = quests[0].findViewById(R.id.quest_item);
        waitUntil("the quest rows", 5000, () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.claim_btn).performClick();
        // all its chests claimed: the mark goes
        waitUntil("the mark cleared", 10000, () -> text(lobby[0], R.id.lobby_quests).equals(lobby[0].getString(R.string.lobby_quests)));
    }
}
