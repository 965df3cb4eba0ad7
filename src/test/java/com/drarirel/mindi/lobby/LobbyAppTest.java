package com.drarirel.mindi.lobby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.WinnerScreen;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.Player;

/** The lobby's tests: one test per class, as the app keeps its state in statics (one JVM per class). */
public abstract class LobbyAppTest extends AppTest {

    protected static Player playerOf(Dashboard lobby) throws Exception {
        return server.player(new JSONObject(lobby.getIntent().getStringExtra("SPDATA")).getJSONObject("data").getString("_id"));
    }

    protected static String text(Dashboard lobby, int id) {
        return ((TextView) lobby.findViewById(id)).getText().toString();
    }

    /**
     * Plays one game as a player does: Play, the first boot's table, auto play to the end, back to the lobby. The
     * table and the result screen end (onDestroy) as on a device, so the next game opens a table of its own; returns
     * the result screen.
     */
    public static WinnerScreen playAGame(Dashboard lobby) throws Exception {
        idle(1100);
        lobby.findViewById(R.id.lobby_play).performClick();
        android.app.Dialog mode = dialogWith(R.id.create_table_btn);
        idle(1100);
        mode.findViewById(R.id.create_table_btn).performClick();
        List<ActivityController<Playing>> table = new ArrayList<>();
        waitUntil("the table", 20000, () -> started(Playing.class, table));
        waitUntil("the deal", 20000, () -> ((LinearLayout) table.get(0).get().findViewById(R.id.my_cards)).getChildCount() > 0);
        table.get(0).get().findViewById(R.id.auto_play_btn).performClick();
        waitUntil("the game's end", 20000, table.get(0).get()::isFinishing);
        List<ActivityController<WinnerScreen>> result = new ArrayList<>();
        waitUntil("the result", 10000, () -> started(WinnerScreen.class, result));
        table.get(0).destroy();
        result.get(0).get().findViewById(R.id.lobby_btn).performClick();
        result.get(0).destroy();
        return result.get(0).get();
    }

    /** True when the next screen started (by any screen) is of this type; adds its controller, set up, to the list. */
    private static <T extends Activity> boolean started(Class<T> type, List<ActivityController<T>> found) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent != null && found.add(Robolectric.buildActivity(type, intent).setup());
    }
}
