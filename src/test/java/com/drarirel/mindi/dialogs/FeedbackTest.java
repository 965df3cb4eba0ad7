/*
 * Plays the lobby's rate-us and feedback dialogs through taps, as a player would. A back press
 * opens the rating dialog. Four stars mark the app rated and start the store page, while two stars
 * open the feedback dialog. The settings dialog also leads to feedback, where a malformed address
 * is refused with a toast and a valid one closes the dialog and shows the report message.
 */
package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends LobbyAppTest {

    @Test
    public void rateUsAndFeedbackFromTheSettings() throws Exception {
        Dashboard lobby = loginAsGuest();
        // rate us: back press offers it; three stars or more mark the app rated and open its store page
        lobby.onBackPressed();
        Dialog rate = dialogWith(R.id.star_linear);
        // Submit stays disabled until a star is chosen.
        assertFalse(rate.findViewById(R.id.submit).isEnabled());
        rate.findViewById(R.id.star4).performClick();
        rate.findViewById(R.id.submit).performClick();
        assertFalse(rate.isShowing());
        assertTrue(PrefrenceManager.isRated());
        // getNextStartedActivity takes the intent the submit started; its data is the store URL
        // for this package.
        assertEquals("market://details?id=" + lobby.getPackageName(), shadowOf(lobby).getNextStartedActivity().getDataString());
        // Runs 22 looper steps of 50 ms (1100 ms of looper time) before the next back press.
        idle(1100);

        // fewer stars lead to the feedback dialog instead
        lobby.onBackPressed();
        // The first rating dialog is closed by now, and dialogWith only takes dialogs still
        // showing, so it is not found again.
        rate = dialogWith(R.id.star_linear);
        rate.findViewById(R.id.star2).performClick();
        rate.findViewById(R.id.submit).performClick();
        // The id feedback names both a view in the feedback dialog and the text field filled
        // below.
        Dialog feedback = dialogWith(R.id.feedback);
        feedback.findViewById(R.id.close).performClick();
        assertFalse(feedback.isShowing());

        // feedback from the settings: a bad address is refused, a good one is sent and the dialog closes
        lobby.findViewById(R.id.lobby_settings).performClick();
        Dialog settings = dialogWith(R.id.select_lang_txt);
        // This settings entry closes the settings dialog and opens the feedback dialog.
        settings.findViewById(R.id.back_frm3).performClick();
        assertFalse(settings.isShowing());
        feedback = dialogWith(R.id.feedback);
        ((EditText) feedback.findViewById(R.id.feedback)).setText("More tables please");
        ((EditText) feedback.findViewById(R.id.email)).setText("player@mail");
        feedback.findViewById(R.id.send).performClick();
        // "player@mail" has no dot after the @, so it is refused with this toast and the dialog
        // stays open.
        assertEquals(lobby.getString(R.string.feedback_email_validation), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.email)).setText("player@mail.com");
        feedback.findViewById(R.id.send).performClick();
        // Copied into a final local because feedback has been reassigned, and the lambda below
        // cannot capture it.
        Dialog feedbackDialog = feedback;
        waitUntil("the feedback saved", 5000, () -> !feedbackDialog.isShowing());
        // Once the feedback is sent, a message dialog shows report_msg.
        assertEquals(lobby.getString(R.string.report_msg), ((TextView) dialogWith(R.id.msg).findViewById(R.id.msg)).getText().toString());
    }
}
