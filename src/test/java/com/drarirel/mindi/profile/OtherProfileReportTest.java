/*
 * Reports another player from their profile. The report dialog's email field is filled with that
 * player's id, and the test types a reason and sends it. A second dialog with the report message
 * must then show, and the report dialog must close.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ProfileScreen;

import org.junit.Test;

import app.socket.EventSender;

import standin.Player;

public class OtherProfileReportTest extends ProfileAreaTest {

    @Test
    public void reportIsSentAndConfirmed() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player other = other(lobby, 0);
        EventSender.sendOpenUserProfile(other.id);
        ProfileScreen profile = opened(lobby, ProfileScreen.class);
        profile.findViewById(R.id.imgbtn4).performClick();
        Dialog report = dialogWith(R.id.feedback);
        // The id field is already filled, so only the reason is typed.
        assertEquals(other.id, ((EditText) report.findViewById(R.id.email)).getText().toString());
        ((EditText) report.findViewById(R.id.feedback)).setText("Rude chat");
        report.findViewById(R.id.send).performClick();
        Dialog done = dialogWith(R.id.msg);
        assertEquals(profile.getString(R.string.report_msg), ((TextView) done.findViewById(R.id.msg)).getText().toString());
        assertFalse(report.isShowing());
    }
}
