package com.drarirel.mindi.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Holds the app's typefaces. The splash screen creates one instance at start, which loads them
 * from the bundled font file; every screen reads the static fields afterwards. typeface is the
 * face nearly every text uses, and secondary its bold form for the few texts set apart from it.
 */
public class AppFonts {

    public static Typeface typeface;
    public static Typeface secondary;

    public AppFonts(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        secondary = Typeface.create(typeface, Typeface.BOLD);
    }
}
