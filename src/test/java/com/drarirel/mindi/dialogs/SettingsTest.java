package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;


public class SettingsTest extends LobbyAppTest {

    @Test
    public void togglesLinksLanguageAndLogout() throws Exception {
        Dashboard lobby = loginAsGuest();
        // the hourly bonus changes the wallet after the login's data (SPDATA)
        lobby.findViewById(R.id.lobby_hourly).performClick();
        Dialog hourly = dialogWith(R.id.collect);
        hourly.findViewById(R.id.collect).performClick();
        waitUntil("UHT", 5000, () -> !hourly.isShowing());
        long gold = playerOf(lobby).gold;
        lobby.findViewById(R.id.lobby_settings).performClick();
        Dialog settings = dialogWith(R.id.select_lang_txt);
        // sound and music are kept on the device, the notification setting by the server (SU)
        boolean sound = PrefrenceManager.isSound(), music = PrefrenceManager.isVibrate();
        settings.findViewById(R.id.check1).performClick();
        settings.findViewById(R.id.check2).performClick();
        assertEquals(!sound, PrefrenceManager.isSound());
        assertEquals(!music, PrefrenceManager.isVibrate());
        boolean push = PrefrenceManager.isNotification();
        settings.findViewById(R.id.check3).performClick();
        waitUntil("SU", 5000, () -> PrefrenceManager.isNotification() != push);
        assertEquals(!push, ((CheckBox) settings.findViewById(R.id.check3)).isChecked());
        // the challenge toggle: the server's answer (UUP) turns the saved setting
        boolean challenge = PrefrenceManager.isChallenge();
        settings.findViewById(R.id.challenge).performClick();
        waitUntil("UUP", 5000, () -> PrefrenceManager.isChallenge() != challenge);

        // terms, privacy and delete account open their pages from the config
        settings.findViewById(R.id.btn_terms).performClick();
        assertEquals(server.url() + "/terms", shadowOf(lobby).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btn_privacy).performClick();
        assertEquals(server.url() + "/privacy", shadowOf(lobby).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.delete_btn).performClick();
        assertTrue(shadowOf(lobby).getNextStartedActivity().getDataString().startsWith(server.url() + "/delete"));

        // a language: saved, told to the server and the lobby restarts in it
        settings.findViewById(R.id.flag2).performClick();
        assertEquals("en", PrefrenceManager.getLanguageCode());
        Intent restart = shadowOf(lobby).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        settings.findViewById(R.id.flag1).performClick();
        assertEquals("tr", PrefrenceManager.getLanguageCode());
        // the lobby restarts in Turkish, with the wallet the server last sent
        Dashboard turkish = Robolectric.buildActivity(Dashboard.class, shadowOf(lobby).getNextStartedActivity()).setup().get();
        assertEquals("Seviye 1", text(turkish, R.id.lobby_level));
        assertEquals(PrefrenceManager.formatCompact(gold), text(turkish, R.id.lobby_gold));
        assertEquals(gold, PrefrenceManager.getGold());

        settings.findViewById(R.id.close).performClick();
        assertFalse(settings.isShowing());

        // logout forgets the player and restarts the app at the splash
        lobby.findViewById(R.id.lobby_settings).performClick();
        settings = dialogWith(R.id.select_lang_txt);
        assertExits(settings.findViewById(R.id.fb_btn)::performClick);
        assertEquals("", PrefrenceManager.getUid());
        assertEquals("", PrefrenceManager.getType());
        assertEquals(SplashScreen.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }
}
