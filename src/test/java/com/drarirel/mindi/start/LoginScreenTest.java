/*
 * Exercises the login screen without completing a login. It covers which button rows the server's
 * logintype list shows, and the terms dialog whose accept button depends on the check box. It also
 * checks the tutorial language radio buttons saved to preferences, and that a cancelled Facebook
 * or failed Google sign-in leaves all three buttons enabled with no SP sent.
 */
package com.drarirel.mindi.start;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The login screen's choices; none of these tests logs in. */
public class LoginScreenTest extends AppTest {
    @Test
    public void theButtonsFollowLogintypeAndTheTermsNeedTheCheckBox() throws Exception {
        JSONObject config = server.config.getJSONObject("config");
        Object offered = config.get("logintype");
        // Only google and guest are offered, so the first row must be gone and the other two
        // shown; the server's original value is kept in offered.
        config.put("logintype", new JSONArray().put("google").put("guest"));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitUntil("the login buttons", 20000, () -> splash.findViewById(R.id.login_lin).getVisibility() == View.VISIBLE);
        // Puts the server's list back once the screen has shown its buttons, so the shared config
        // is unchanged for what follows.
        config.put("logintype", offered);
        Dialog terms = dialogWith(R.id.accept_terms);
        assertEquals(View.GONE, splash.findViewById(R.id.btn_lin1).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_lin2).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_lin3).getVisibility());

        View accept = terms.findViewById(R.id.accept_terms);
        // The accept button starts disabled and becomes enabled by ticking the check box; clicking
        // it then closes the dialog.
        assertFalse(accept.isEnabled());
        ((CheckBox) terms.findViewById(R.id.check_box)).setChecked(true);
        assertTrue(accept.isEnabled());
        accept.performClick();
        assertFalse(terms.isShowing());
    }

    @Test
    public void theLanguageChoiceIsSaved() throws Exception {
        SplashScreen splash = startAtLogin();
        RadioButton[] radios = {splash.findViewById(R.id.r_btn1), splash.findViewById(R.id.r_btn2), splash.findViewById(R.id.r_btn3)};
        // The third and second buttons save gu and hi, and choosing one unchecks the others, as
        // the final checks show.
        radios[2].performClick();
        assertEquals("gu", PrefrenceManager.getTutorialLanguage());
        radios[1].performClick();
        assertEquals("hi", PrefrenceManager.getTutorialLanguage());
        assertFalse(radios[0].isChecked() || radios[2].isChecked());
        assertTrue(radios[1].isChecked());
    }

    @Test
    public void aCancelledOrFailedLoginLeavesTheButtonsUsable() throws Exception {
        System.clearProperty("stub.facebook.account");
        System.clearProperty("stub.google.account");
        SplashScreen splash = startAtLogin();
        View[] buttons = {splash.findViewById(R.id.login_btn_1), splash.findViewById(R.id.login_btn_2), splash.findViewById(R.id.login_btn_3)};

        buttons[0].performClick();   // Facebook: the login is cancelled
        // Lets the cancelled login settle on the main looper before the buttons are checked.
        idle(1100);
        for (View b : buttons) {
            assertTrue(b.isEnabled());
        }
        buttons[1].performClick();   // Google: sign-in fails with status 12501
        GoogleLoginTest.signIn(splash);
        idle(1100);
        for (View b : buttons) {
            assertTrue(b.isEnabled());
        }
        // No SP event appears in the server's log, so neither failed attempt logged in.
        assertFalse(server.log.contains("SP"));
    }
}
