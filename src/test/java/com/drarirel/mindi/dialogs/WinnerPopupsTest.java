package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import standin.Player;

/** The popups the server opens in the lobby: the weekly winners at the week's close, the daily winners. */
public class WinnerPopupsTest extends DialogsAppTest {

    @Test
    public void serverPopupsShowThePlayersWins() throws Exception {
        System.setProperty("stub.server.week", "30");
        Dashboard lobby = loginAsGuest();
        Player me = playerOf(lobby);
        long gold = me.gold;
        playAGame(lobby);
        long won = Math.max(0, me.gold - gold);
        me.xp = 1000000;

        // WWV: the week closes (stub.server.week) with the player first of the week and what its game won
        Dialog weekly = dialogWith(R.id.share_on_fb);
        assertEquals(me.name, ((TextView) weekly.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(com.drarirel.mindi.util.PrefrenceManager.formatCompact(won), ((TextView) weekly.findViewById(R.id.user_chips)).getText().toString());
        weekly.findViewById(R.id.share_on_fb).performClick();
        java.lang.reflect.Field share = Dashboard.class.getDeclaredField("shareDialog");
        share.setAccessible(true);
        assertNotNull(share.get(lobby));
        weekly.findViewById(R.id.close).performClick();
        assertFalse(weekly.isShowing());

        // DWL from the mode selection: today's winners beside the tables
        lobby.findViewById(R.id.lobby_play).performClick();
        Dialog mode = dialogWith(R.id.daily_recycle_frm);
        // the server's own answer comes first; the test's list then replaces it
        waitUntil("the server's winners", 5000, () -> mode.findViewById(R.id.daily_recycle_frm).getVisibility() == View.VISIBLE);
        // the player, second today, is not in the list: the own rank row shows under it
        JSONObject first = new JSONObject().put("_id", "top").put("pn", "Top").put("pp", "").put("rank", 1)
                .put("dxp", me.xp + 100).put("iskingpass", 0);
        JSONObject mine = new JSONObject().put("_id", me.id).put("pn", me.name).put("pp", me.picture).put("rank", 2)
                .put("dxp", me.xp).put("iskingpass", 0);
        server.send(me, "DWL", new JSONObject().put("isfrom", "MODEPOPUP")
                .put("cwl", new JSONObject().put("users", new JSONArray().put(first))).put("ownuser", mine));
        RecyclerView list = mode.findViewById(R.id.daily_recycle);
        waitUntil("the winners", 5000, () -> list.getAdapter().getItemCount() == 1
                && "2".equals(((TextView) ownRow(mode.getWindow().getDecorView(), list).findViewById(R.id.rank)).getText().toString()));
        assertEquals(View.VISIBLE, ownRow(mode.getWindow().getDecorView(), list).getVisibility());
        mode.findViewById(R.id.close).performClick();
        assertFalse(mode.isShowing());
    }

    /** The own-rank row: the user_rel_profile that is not one of the list's items. */
    static View ownRow(View root, RecyclerView list) {
        if (root == list) {
            return null;
        }
        if (root.getId() == R.id.user_rel_profile) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = ownRow(group.getChildAt(i), list);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
