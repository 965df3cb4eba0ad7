package com.drarirel.mindi.dialogs2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import standin.Player;

/** The popups the server opens in the lobby: VIP unlock, Lottoland and weekly winners, daily winners. */
public class WinnerPopupsTest extends DialogsAppTest {

    @Test
    public void serverPopupsShowThePlayersWins() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player me = playerOf(lobby);

        // UVL: VIP level 2 to 3
        server.send(me, "UVL", new JSONObject().put("vipLevel", 2).put("newLevel", 3));
        Dialog vip = dialogWith(R.id.unlock_txt);
        assertEquals("RHOMBUS", ((TextView) vip.findViewById(R.id.name1)).getText().toString());
        assertEquals("TRAPEZOID", ((TextView) vip.findViewById(R.id.name2)).getText().toString());
        vip.findViewById(R.id.close).performClick();
        assertFalse(vip.isShowing());

        // LLW: of three draws the player won the second
        JSONArray all = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            all.put(new JSONObject().put("name", "Draw " + i).put("winno", 10 * i));
        }
        server.send(me, "LLW", new JSONObject().put("alllotoland", all).put("date", "01-01-2027")
                .put("lottoland", new JSONArray().put(new JSONObject().put("name", "Draw 2").put("TM", 500))));
        Dialog lotto = dialogWith(R.id.buy_ticket);
        assertEquals("20", ((TextView) lotto.findViewById(R.id.ticket2)).getText().toString());
        assertEquals(View.VISIBLE, lotto.findViewById(R.id.you_won2).getVisibility());
        lotto.findViewById(R.id.cancel).performClick();
        assertFalse(lotto.isShowing());
        // collected: the lobby's gold counts the 500 won up
        assertEquals(PrefrenceManager.formatCompact(PrefrenceManager.getGold() - 500), text(lobby, R.id.lobby_gold));
        waitUntil("the win counted in", 5000, () -> text(lobby, R.id.lobby_gold).equals(PrefrenceManager.formatCompact(PrefrenceManager.getGold())));
        waitUntil("the profile update", 5000, () -> server.log.contains("UUP"));

        // WWV: rank 1 with the week's gold, shared to Facebook
        server.send(me, "WWV", new JSONObject().put("rank", 1).put("wg", me.gold).put("pp", me.picture).put("pn", me.name));
        Dialog weekly = dialogWith(R.id.share_on_fb);
        assertEquals(me.name, ((TextView) weekly.findViewById(R.id.txt_name)).getText().toString());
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
