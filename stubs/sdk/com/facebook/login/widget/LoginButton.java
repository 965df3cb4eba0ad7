// Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton, a Button inflated from
// layouts. A click logs in the local test account named by the System property
// "stub.facebook.account" ("id,name" or "id,name,email"), read at click time: the registered
// callback gets onSuccess with that account's token, or onCancel when the property is unset or
// blank. The callback runs on the main looper.
package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {

    private List<String> permissions = new ArrayList<>();
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> logIn());
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void logIn() {
        String account = System.getProperty("stub.facebook.account", "").trim();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (account.isEmpty()) {
                callback.onCancel();
                return;
            }
            String[] parts = account.split(",", 3);
            AccessToken accessToken = new AccessToken(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "",
                    parts.length > 2 ? parts[2].trim() : null);
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken));
        });
    }
}
