package com.drarirel.mindi.util;

import android.app.Activity;

/**
 * Installed as the default handler by each screen. An uncaught exception is logged with the name
 * of the screen that installed the handler, then passed to the system's handler, so the process
 * still ends the usual way. A handler replacing an earlier CrashHandler takes over that one's
 * system handler, so screens opened one after another do not build a chain.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final String screenName;
    private final Thread.UncaughtExceptionHandler systemHandler;

    public CrashHandler(Activity activity) {
        this.screenName = activity.getClass().getSimpleName();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        this.systemHandler = current instanceof CrashHandler ? ((CrashHandler) current).systemHandler : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        DebugLog.log(">>CRASH " + screenName + " " + thread.getName() + " " + android.util.Log.getStackTraceString(throwable));
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, throwable);
        }
    }
}
