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

public class OwnProfileTest extends ProfileAreaTest {

    @Test
    public void ownProfileShowsTheServersPlayerAndCopiesItsId() throws Exception {
        ProfileScreen profile = ownProfile();
        Player me = me();
        assertEquals(me.name, ((TextView) profile.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.txtlblplayerId)).getText().toString().endsWith("PI" + me.id));
        assertEquals("-", ((TextView) profile.findViewById(R.id.txtGame1)).getText().toString());
        profile.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PI" + me.id, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
