package com.drarirel.mindi.lobby;

import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.activity.Dashboard;

import org.json.JSONObject;

import standin.Player;

/** The lobby's tests: one test per class, as the app keeps its state in statics (one JVM per class). */
public abstract class LobbyAppTest extends AppTest {

    protected static Player playerOf(Dashboard lobby) throws Exception {
        return server.player(new JSONObject(lobby.getIntent().getStringExtra("SPDATA")).getJSONObject("data").getString("_id"));
    }

    protected static String text(Dashboard lobby, int id) {
        return ((TextView) lobby.findViewById(id)).getText().toString();
    }
}
