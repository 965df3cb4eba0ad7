/*
 * Takes a profile picture with the camera. Editing the avatar leads to a dialog whose frm2 entry
 * starts an image capture for a result. The test answers that request with a 160 by 120 bitmap in
 * the data extra. It then waits until the player's picture path starts with profilepic/, which
 * marks the finished upload. FileImageDecoderShadow is active so images can be decoded from files.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.ProfileScreen;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@Config(shadows = FileImageDecoderShadow.class)
public class CameraPictureTest extends ProfileAreaTest {

    @Test
    public void cameraThumbnailIsUploaded() throws Exception {
        ProfileScreen profile = ownProfile();
        profile.findViewById(R.id.edit_avatar).performClick();
        next(profile, UCropActivity.class);
        dialogWith(R.id.frm2).findViewById(R.id.frm2).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // a camera app without EXTRA_OUTPUT returns only the thumbnail, in "data"
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        waitUntil("the uploaded picture", 15000, () -> me().picture.startsWith("profilepic/"));
    }
}
