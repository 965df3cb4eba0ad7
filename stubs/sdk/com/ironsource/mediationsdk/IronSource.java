// Stand-in for the IronSource mediation SDK's com.ironsource.mediationsdk.IronSource: the app only
// reports its activities' pause and resume, which the stand-in ignores.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
