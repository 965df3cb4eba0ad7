/*
 * Keeps a local copy of promo banner images in step with a JSON list of image URLs and records
 * where each one is stored. The constructor hands the work to a background thread, which reads the
 * saved URL-to-path JSON from preferences, drops entries (and their files) whose URL is no longer
 * listed, and then starts storeImageLocally. That method walks the list one index per call,
 * reusing files already on disk and loading the rest as bitmaps through Glide. The shared
 * savedPaths map collects the results and is written back to preferences only after the last
 * index.
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.socket.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerDownloader {

    private static String logTag = ">>BannerDownload ";
    /**
     * URL-to-absolute-path map for one run: it starts as the pruned saved map, grows as images are
     * stored, and then becomes the new saved value.
     */
    HashMap savedPaths;

    /**
     * Constructing the object starts the work at once on a new single-thread executor, so the
     * constructor returns before any banner is handled; shutdown lets that one queued task finish
     * before the thread ends.
     */
    public BannerDownloader(String bannerlinklist, GameHelper gameHelper) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> downloadBanners(bannerlinklist, gameHelper));
        executor.shutdown();
    }

    /**
     * Parses a JSON array of strings into a list; the raw ArrayList return relies on Gson building
     * an ArrayList for a List type.
     */
    private ArrayList parseImageList(String json) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(json, listType);


    }


    private void downloadBanners(String banner_list, GameHelper gameHelper) {

        savedPaths = new HashMap<>();
        JSONObject jBannerObj = new JSONObject();
        String savedMap = PrefrenceManager.getPromoBanner();
        try {

            // An empty saved value means nothing was stored before, so the object stays empty and
            // nothing is pruned.
            if (!savedMap.equals("")) {
                jBannerObj = new JSONObject(savedMap);
            }

            ArrayList<String> bannerImages = parseImageList(banner_list);
            // Null and empty entries are removed so they are neither loaded nor kept as keys; for
            // example ["a/x.png", "", null] becomes ["a/x.png"].
            if (bannerImages.contains(null)) {
                bannerImages.removeAll(Collections.singleton(null));
            }
            if (bannerImages.contains("")) {
                bannerImages.removeAll(Collections.singleton(""));
            }

            //removing unused banner
            DebugLog.log(logTag + " Remaining Banner Name " + jBannerObj.toString() + " All Image " + bannerImages.toString());
            // Example: saved {u1: p1, u2: p2} with list [u2, u3] deletes the file at p1 and drops
            // u1, keeps u2, and leaves u3 for download.
            for (Iterator<String> iterator = jBannerObj.keys(); iterator.hasNext(); ) {
                String key = iterator.next();

                if (!bannerImages.contains(key)) {
                    File dir = new File(jBannerObj.getString(key));

                    if (dir.exists()) {
                        dir.delete();
                    }
                    iterator.remove();
                    jBannerObj.remove(key);
                }
            }
            // Because the map is seeded from the pruned object, URLs skipped later as already on
            // disk still keep their stored path in the value that gets saved.
            savedPaths = new Gson().fromJson(jBannerObj.toString(), HashMap.class);

            // With an empty list nothing is loaded and the preference is not rewritten in this
            // run.
            if (bannerImages.size() != 0)
                storeImageLocally(bannerImages, 0, jBannerObj, gameHelper);

        } catch (JSONException e) {
            // A malformed saved value or a failed key lookup ends the whole run here, with nothing
            // saved.
            EventSender.reportExceptionAsync(Dashboard.currentActivity, logTag, "BannerDownload", e);
            e.printStackTrace();
        }


    }


    // Downloads the images one after another; once all are handled, the url-to-path map is saved.
    public void storeImageLocally(ArrayList<String> images, int index, JSONObject jBannerObj, GameHelper gameHelper) throws JSONException {
        DebugLog.log(logTag + " StoreImageLocalDevice called " + images.size());
        // The index goes up by one per call, and the next call is made only after the current
        // image is stored or skipped, so loads never overlap. A load that reaches neither
        // onResourceReady nor onLoadFailed ends the chain before the map is saved.
        if (index < images.size()) {

            // A URL counts as present only if it is in the saved object and the file at its
            // recorded path still exists; a recorded path whose file is gone is loaded again.
            Boolean isUrlPresent = false;

            if (jBannerObj.has(images.get(index))) {
                File file = new File(jBannerObj.getString(images.get(index)));
                isUrlPresent = file.exists() ? true : false;
            }
            DebugLog.log(logTag + "isUrlPresent :: " + isUrlPresent);
            if (!isUrlPresent) {

                // Glide delivers these callbacks on the main thread, so from the first network
                // load onward the chain, including the PNG writes, continues there.
                Glide.with(Dashboard.currentActivity)
                        .asBitmap()
                        .load(images.get(index))
                        .into(new CustomTarget<Bitmap>() {


                            @Override
                            public void onResourceReady(@NonNull Bitmap paramT, @Nullable Transition<? super Bitmap> transition) {
                                // The name is the text after the last '/', so "a/b/promo1.png" is
                                // saved as promo1.png in the banner directory; two URLs ending in
                                // the same name share one file, and the later one finds it
                                // present.
                                String fileName = images.get(index).substring(images.get(index).lastIndexOf('/') + 1);
                                DebugLog.log(logTag + " FileName " + fileName);
                                File bannerPath = new File(gameHelper.getBannerPath(Dashboard.currentActivity), fileName);
                                DebugLog.log(logTag + " " + bannerPath.getAbsolutePath() + " is exits " + bannerPath.exists());
                                // An existing file is kept, and in this branch its URL is
                                // added to savedPaths.
                                if (bannerPath.exists()) {
                                    savedPaths.put(images.get(index), bannerPath.getAbsolutePath());
                                    try {
                                        storeImageLocally(images, index + 1, jBannerObj, gameHelper);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    DebugLog.log(logTag + " Banner Already Present");

                                } else {
                                    // written turns true only after compress and flush both
                                    // return; if either throws, the partly written file is deleted
                                    // so a later run loads the image again.
                                    boolean written = false;
                                    try (FileOutputStream fos = new FileOutputStream(bannerPath)) {
                                        paramT.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                        written = true;
                                    } catch (Exception e) {
                                        bannerPath.delete();
                                        EventSender.reportExceptionAsync(Dashboard.currentActivity, logTag, "StoreImageLocalDevice 1", e);
                                        e.printStackTrace();
                                    }

                                    // The path is recorded only if writing the PNG above did not throw.
                                    if (written)
                                        savedPaths.put(images.get(index), bannerPath.getAbsolutePath());
                                    DebugLog.log(logTag + "Insert==>" + savedPaths);

                                    // The chain moves on whether or not the write worked, so one
                                    // bad image does not stop the rest.
                                    try {
                                        storeImageLocally(images, index + 1, jBannerObj, gameHelper);
                                    } catch (JSONException e) {
                                        EventSender.reportExceptionAsync(Dashboard.currentActivity, logTag, "StoreImageLocalDevice 2", e);
                                        e.printStackTrace();
                                    }


                                }

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable drawable) {
                                DebugLog.log(logTag + " onLoadCleared");
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                DebugLog.log(logTag + " onLoadFailed");
                                try {
                                    // A failed load skips to the next index; savedPaths gets no
                                    // new entry for this URL.
                                    storeImageLocally(images, index + 1, jBannerObj, gameHelper);
                                } catch (JSONException e) {
                                    EventSender.reportExceptionAsync(Dashboard.currentActivity, logTag, "StoreImageLocalDevice 3", e);
                                    e.printStackTrace();
                                }
                            }
                        });


            } else {

                DebugLog.log(logTag + " Available che Banner");
                // A cached image needs no load, so the next index is handled at once on the
                // current thread.
                storeImageLocally(images, index + 1, jBannerObj, gameHelper);
            }

        } else {


            DebugLog.log(logTag + "getBitmapFromURLList   " + new JSONObject(savedPaths).toString() + " Size " + new JSONObject(savedPaths).length());
            // This replaces the previous preference value wholesale, so it holds only URLs kept
            // from the saved map or stored in this run.
            PrefrenceManager.setPromoBanner(new JSONObject(savedPaths).toString());

        }

    }


}
