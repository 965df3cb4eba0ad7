/*
 * Watches Facebook access token changes for the splash screen; when the current token becomes null
 * it hides that screen's loading dialog and stores the guest login type.
 */
package com.drarirel.mindi.activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.DebugLog;

class AccessTokenChangeTracker extends AccessTokenTracker {
        final SplashScreen splashScreen;

        @Override
        protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            DebugLog.log(splashScreen.logPrefix + "AccessToken " + oldAccessToken + " " + currentAccessToken);
            // Only a cleared token is acted on; a new or refreshed token is just logged together
            // with the old one.
            if (currentAccessToken == null) {
                splashScreen.loadingDialog.hide();
                PrefrenceManager.setType(GameHelper.loginTypeGuest);
            }
        }

        AccessTokenChangeTracker(SplashScreen screen) {
            super();
            this.splashScreen = screen;
        }
    }
