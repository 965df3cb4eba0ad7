/*
 * Checks the stored promo banners. After login, the saved JSON maps each banner URL to a
 * downloaded local file. A new BannerDownloader given a shorter list removes the unlisted banner's
 * entry and deletes its file, keeping the listed one.
 */
package com.drarirel.mindi.rest;

import static org.junit.Assert.*;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import app.download.BannerDownloader;

public class BannerDownloadTest extends AppTest {
    @Test
    public void listedBannersAreStoredAndUnlistedOnesDropped() throws Exception {
        // the login's banner list (the stand-in's three promos) is saved as the lobby opens
        loginAsGuest();
        String offer = server.url() + "/banners/offer.png";
        String vip = server.url() + "/banners/vip.png";
        // Polls the stored JSON text until it names vip.png before parsing it.
        waitUntil("the login's banners", 20000, () -> PrefrenceManager.getPromoBanner().contains("vip.png"));
        // Keys are banner URLs and values are local file paths.
        JSONObject saved = new JSONObject(PrefrenceManager.getPromoBanner());
        File offerFile = new File(saved.getString(offer));
        // A non-zero length shows the file's content was written, not just the entry.
        assertTrue(offerFile.length() > 0);
        assertTrue(new File(saved.getString(vip)).length() > 0);

        // Only the vip URL is listed, so offer.png becomes unlisted.
        new BannerDownloader(new JSONArray().put(vip).toString(), GameHelper.getInstance());
        waitUntil("the offer banner dropped", 20000, () -> !PrefrenceManager.getPromoBanner().contains("offer.png"));
        // The File kept from before checks that the file itself is deleted, not only its entry.
        assertFalse(offerFile.exists());
        assertTrue(new JSONObject(PrefrenceManager.getPromoBanner()).has(vip));
    }
}
