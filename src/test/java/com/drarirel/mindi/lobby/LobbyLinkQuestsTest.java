package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.QuestScreen;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.util.GameHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.LobbyOfferEvents;

/** The app opened by a table's link joins that private table; the Quests entry marks a chest that can be claimed. */
public class LobbyLinkQuestsTest extends LobbyAppTest {

    @Test
    public void aLinksTableIsJoinedAndTheQuestsEntryMarksAClaimableChest() throws Exception {
        // a private table another player made (CPT), and the app opened by its link
        LobbyOfferEvents.privateTables.put("LINK1", new JSONObject().put("bv", 1000).put("mode", "hide"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mindi.page.link/join?tablecode=LINK1"));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, link).setup().get();
        waitUntil("the login buttons", 20000, () -> splash.findViewById(R.id.login_lin).getVisibility() == View.VISIBLE);
        waitUntil("the socket's websocket", 10000, server::upgraded);
        android.app.Dialog terms = dialogWith(R.id.accept_terms);
        ((android.widget.CheckBox) terms.findViewById(R.id.check_box)).setChecked(true);
        terms.findViewById(R.id.accept_terms).performClick();
        idle(1100);
        splash.findViewById(R.id.login_btn_3).performClick();
        idle(1100);
        dialogWith(R.id.btn_linear1).findViewById(R.id.close).performClick();
        Dashboard[] lobby = new Dashboard[1];
        waitUntil("the lobby", 20000, () -> (lobby[0] = next(splash, Dashboard.class)) != null);

        // the lobby joins the link's table (JTOFC): a table of its boot and mode opens
        waitUntil("the linked table", 20000, () -> {
            Intent started = shadowOf(lobby[0]).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(Playing.class.getName());
        });
        JSONObject joined = new JSONObject(GameHelper.rejoinTableData).getJSONObject("data");
        assertEquals(1000, joined.getLong("bv"));
        assertEquals("hide", joined.getString("mode"));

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
