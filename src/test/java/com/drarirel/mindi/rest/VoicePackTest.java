/*
 * Starts at login and waits until the audio folder holds exactly VOICECOUNT files and no
 * audio.zip, then checks that every voice file has content.
 */
package com.drarirel.mindi.rest;

import static org.junit.Assert.*;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.util.GameHelper;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VoicePackTest extends AppTest {
    @Test
    public void theSplashDownloadsAndUnpacksTheVoicePack() throws Exception {
        File audio = new File(GameHelper.getInstance().getAppDataPath(RuntimeEnvironment.getApplication(), "audio"));
        int count = server.config.getJSONObject("config").getInt("VOICECOUNT");
        startAtLogin();
        // Both conditions, so the archive must be unpacked and also removed.
        waitUntil("the unpacked voice pack", 10000, () -> audio.list().length == count
                && !new File(audio, "audio.zip").exists());
        for (int i = 1; i <= count; i++) {
            // 44 bytes is a standard WAV header, so a larger file holds audio data past the
            // header.
            assertTrue(new File(audio, "voice" + i + ".wav").length() > 44);
        }
    }
}
