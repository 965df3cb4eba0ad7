/*
 * Base class for the shop tests; each test shown extends it. player reads the server's record for
 * the uid the app has stored, the two find methods search a view tree for text, and alertMessage
 * reads the newest dialog's message.
 */
package com.drarirel.mindi.shops;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.robolectric.shadows.ShadowDialog;

import standin.Player;

/** Helpers for the shop tests: the logged-in player on the server, views found by their text, the latest alert. */
abstract class ShopTest extends AppTest {

    /**
     * Returns the server's own record, so tests set balances on it directly and read the results
     * back from it.
     */
    static Player player() {
        return server.player(PrefrenceManager.getUid());
    }

    /**
     * Depth-first, parent before children, children in index order. It returns the first TextView
     * whose text contains the given text and, unless id is 0, whose id matches; otherwise null.
     * For example, "Pack 1" matches a label reading "Pack 1  24H 00M".
     */
    static View find(View view, int id, String text) {
        if ((id == 0 || view.getId() == id) && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), id, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), 0, text);
    }

    /** The message of the latest alert shown (alert_popup), or null. */
    static String alertMessage() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when the newest one is not showing, or when it has
        // no msg view, so callers can poll until it is non-null.
        if (d == null || !d.isShowing() || d.findViewById(com.drarirel.mindi.R.id.msg) == null) {
            return null;
        }
        return ((TextView) d.findViewById(com.drarirel.mindi.R.id.msg)).getText().toString();
    }
}
