/*
 * Changes the profile picture from the gallery and follows it through cropping and upload. The
 * pick is answered with a file Uri to an 800 by 600 PNG written to the cache directory. The
 * profile then starts the crop activity for a result; the test runs that activity itself and
 * passes its result code and intent back to the profile. The path must start with profilepic/, and
 * PrefrenceManager must hold the same path.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.ProfileScreen;
import com.drarirel.mindi.util.PrefrenceManager;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@Config(shadows = FileImageDecoderShadow.class)
public class ChangePictureTest extends ProfileAreaTest {

    @Test
    public void galleryPictureIsCroppedUploadedAndShown() throws Exception {
        ProfileScreen profile = ownProfile();
        profile.findViewById(R.id.edit_avatar).performClick();
        next(profile, UCropActivity.class);
        dialogWith(R.id.frm1).findViewById(R.id.frm1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // The gallery pick goes through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File photo = new File(profile.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real PNG is written at quality 100, so the crop activity gets a file it can
            // decode.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // setup starts the crop activity on the crop intent, and its own result is then handed to
        // the profile as the crop's answer.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitUntil("the uploaded picture", 15000, () -> me().picture.startsWith("profilepic/"));
        assertEquals(me().picture, PrefrenceManager.getFimg());
    }
}
