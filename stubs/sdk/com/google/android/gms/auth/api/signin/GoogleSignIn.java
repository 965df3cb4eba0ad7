// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignIn. The result Intent
// of the stand-in SignInHubActivity carries either the account's fields or a status code; a missing
// Intent reads as status 12500 (sign-in failed).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(SignInHubActivity.EXTRA_ID)) {
            int statusCode = data == null ? 12500 : data.getIntExtra(SignInHubActivity.EXTRA_STATUS_CODE, 12500);
            return Tasks.forException(new ApiException(statusCode));
        }
        String photoUrl = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO_URL);
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_ID),
                data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME), data.getStringExtra(SignInHubActivity.EXTRA_EMAIL),
                photoUrl == null ? null : Uri.parse(photoUrl)));
    }
}
