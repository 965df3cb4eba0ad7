package com.drarirel.mindi.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ProfileScreen;
import com.drarirel.mindi.util.PrefrenceManager;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.socket.EventSender;

import standin.Player;

public class EditNameTest extends ProfileAreaTest {

    @Test
    public void editNameRenamesThePlayer() throws Exception {
        ProfileScreen profile = ownProfile();
        profile.findViewById(R.id.icon1).performClick();
        Dialog dialog = dialogWith(R.id.yes);
        ((EditText) dialog.findViewById(R.id.editname)).setText("Sunny Day");
        dialog.findViewById(R.id.yes).performClick();
        waitUntil("the new name", 10000, () -> ((TextView) profile.findViewById(R.id.name)).getText().toString().equals("Sunny Day"));
        assertEquals("Sunny Day", me().name);
        assertFalse(dialog.isShowing());
    }
}
