package com.drarirel.mindi.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ProfileScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Player;

/** The profile area's test helpers: the logged-in player, others the server makes, list rows. */
public abstract class ProfileAreaTest extends AppTest {

    static Player me() {
        return server.player(PrefrenceManager.getUid());
    }

    /** Asks for buddy suggestions (the Buddies screen's GSFL), which makes the server hold other players. */
    static Player other(Activity from, int index) throws InterruptedException {
        if (server.players().size() < 3) {
            EventSender.sendGameSpinFreeList();
            waitUntil("suggested players", 10000, () -> server.players().size() >= 3);
            idle(300);
            shadowOf(from).getNextStartedActivity();
        }
        int i = 0;
        for (Player p : server.players()) {
            if (p != me() && i++ == index) {
                return p;
            }
        }
        return null;
    }

    /** A socket of another device and the events the server sent it ({en, data}, decrypted). */
    static Socket device;
    static final List<JSONObject> deviceEvents = new CopyOnWriteArrayList<>();

    /** Another player online on a device of its own: its socket logs in as a guest (SP) under this name. */
    public static Player onlineDevice(String name) throws Exception {
        device = IO.socket(server.url());
        device.on("res", args -> {
            try {
                deviceEvents.add(new JSONObject(BoosterDialog.decryptMessage(args[0].toString())));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        device.connect();
        fromDevice("SP", new JSONObject().put("ult", "guest").put("DId", name).put("pn", name));
        Player[] found = new Player[1];
        waitUntil("the other device's login", 10000, () -> (found[0] = server.players().stream()
                .filter(p -> name.equals(p.deviceId)).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** A request from the other device, as the app sends one. */
    public static void fromDevice(String en, JSONObject data) throws JSONException {
        device.emit("req", BoosterDialog.encryptMessage(new JSONObject().put("en", en).put("data", data).toString()));
    }

    /** The data of the last event en the other device got, waiting for one. */
    public static JSONObject toDevice(String en) throws InterruptedException {
        JSONObject[] found = new JSONObject[1];
        waitUntil(en + " on the other device", 10000, () -> {
            deviceEvents.stream().filter(e -> e.optString("en").equals(en)).forEach(e -> found[0] = e.optJSONObject("data"));
            return found[0] != null;
        });
        return found[0];
    }

    /** The item view at position, after laying the list out (lists in dialogs are not laid out by themselves). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the activity that from starts next. */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), 10000, () -> (found[0] = next(from, type)) != null);
        return type.cast(found[0]);
    }

    /** The lobby menu's profile entry (MP) opens the own profile. */
    static ProfileScreen ownProfile() throws InterruptedException {
        Dashboard lobby = loginAsGuest();
        EventSender.sendMyProfileEvent();
        return opened(lobby, ProfileScreen.class);
    }

}
