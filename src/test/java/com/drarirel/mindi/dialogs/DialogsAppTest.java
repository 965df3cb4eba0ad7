package com.drarirel.mindi.dialogs;

import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.DashboardHelper;
import com.drarirel.mindi.lobby.LobbyAppTest;

/** The lobby's dialogs: one test class per group, as the app keeps its state in statics. */
public abstract class DialogsAppTest extends LobbyAppTest {

    /** The lobby's dialog builder, for the dialogs the lobby opens itself rather than from an entry. */
    protected static DashboardHelper dialogs(Dashboard lobby) throws Exception {
        java.lang.reflect.Field f = Dashboard.class.getDeclaredField("dialogs");
        f.setAccessible(true);
        return (DashboardHelper) f.get(lobby);
    }
}
