/*
 * Renames the player from the name dialog of the profile. The test checks that the new name
 * reaches the screen and the player record, and that the dialog closes.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.ProfileScreen;

import org.junit.Test;

public class EditNameTest extends ProfileAreaTest {

    @Test
    public void editNameRenamesThePlayer() throws Exception {
        ProfileScreen profile = ownProfile();
        profile.findViewById(R.id.icon1).performClick();
        Dialog dialog = dialogWith(R.id.yes);
        ((EditText) dialog.findViewById(R.id.editname)).setText("Sunny Day");
        dialog.findViewById(R.id.yes).performClick();
        // The name view is waited on instead of read at once, because the rename does not show
        // within the click.
        waitUntil("the new name", 10000, () -> ((TextView) profile.findViewById(R.id.name)).getText().toString().equals("Sunny Day"));
        assertEquals("Sunny Day", me().name);
        assertFalse(dialog.isShowing());
    }
}
