// Stand-in for the Facebook SDK's com.facebook.AccessToken: the token of the local test account
// (System property "stub.facebook.account", see LoginButton). Changing the current token tells
// every tracking AccessTokenTracker, on the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class AccessToken {

    private static AccessToken currentAccessToken;

    final String userId;
    final String name;
    final String email;
    private final String token;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.token = "local-token-" + userId;
    }

    public String getToken() {
        return token;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken oldAccessToken = currentAccessToken;
        currentAccessToken = accessToken;
        if (oldAccessToken != accessToken) {
            new Handler(Looper.getMainLooper()).post(() -> AccessTokenTracker.notifyChanged(oldAccessToken, accessToken));
        }
    }

    @Override
    public String toString() {
        return "{AccessToken token:" + token + " userId:" + userId + "}";
    }
}
