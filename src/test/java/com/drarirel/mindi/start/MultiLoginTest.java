package com.drarirel.mindi.start;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.util.Base64;
import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.SplashScreen;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import app.socket.Crypto;
import io.socket.client.IO;
import io.socket.client.Socket;

public class MultiLoginTest extends AppTest {
    /** The same Facebook account logs in on a second device: the first is told (ODL) and shows the multi-login popup. */
    @Test
    public void aLoginOnAnotherDeviceShowsTheMultiLoginPopup() throws Exception {
        System.setProperty("stub.facebook.account", "fb-77,Ravi Shah,ravi@example.com");
        SplashScreen splash = startAtLogin();
        splash.findViewById(R.id.login_btn_1).performClick();
        Dashboard[] lobby = new Dashboard[1];
        waitUntil("the lobby", 20000, () -> (lobby[0] = next(splash, Dashboard.class)) != null);

        // the second device: its own socket, the same account
        String sp = new JSONObject().put("en", "SP").put("data", new JSONObject().put("ult", "FB").put("fid", "fb-77")
                .put("DId", "second-device")).toString();
        // The SP payload is encrypted with Crypto.encrypt and Base64-encoded on one line, then
        // emitted as a req event from the connect listener, so it is sent only after the socket
        // has connected.
        String sealed = Base64.encodeToString(Crypto.encrypt(new byte[16], new byte[32], sp.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        Socket other = IO.socket(server.url());
        other.on(Socket.EVENT_CONNECT, args -> other.emit("req", sealed));
        other.connect();
        try {
            Dialog popup = dialogWith(R.id.center_main_linear);
            assertEquals("Your account is open on another device.", ((TextView) popup.findViewById(R.id.msg)).getText().toString());
        } finally {
            // Disconnected in finally, so the extra socket is closed even when the popup check
            // fails.
            other.disconnect();
        }
    }
}
