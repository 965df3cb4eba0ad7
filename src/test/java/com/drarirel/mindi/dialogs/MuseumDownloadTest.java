package com.drarirel.mindi.dialogs;

import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.LoadingDialog;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import app.socket.EventSender;

public class MuseumDownloadTest extends LobbyAppTest {

    /** The config's zip folder doesn't hold the museum's pictures: the loader goes and the museum is no longer marked loading. */
    @Test
    public void aMuseumDownloadThatFailsLetsTheLoaderGo() throws Exception {
        server.config.getJSONObject("config").put("zipurl", server.url() + "/none/");
        AtomicBoolean asked = new AtomicBoolean();
        server.route("none", (path, query, body) -> {
            asked.set(true);
            return null;
        });
        loginAsGuest();
        EventSender.sendMyInfoEvent();
        waitUntil("the download", 10000, asked::get);
        waitUntil("the loader gone", 10000, () -> !LoadingDialog.isLoaderVisible && !Dashboard.centralMuseumLoading);
    }
}
