// Stand-in for Play services' sign-in activity (com.google.android.gms.auth.api.signin.internal.
// SignInHubActivity), started by GoogleSignInClient.getSignInIntent. It signs in the local test
// account named by the System property "stub.google.account" ("id,name,email" or
// "id,name,email,photoUrl"), read when it starts, and finishes with RESULT_OK and the account's
// fields; with the property unset or blank it finishes with RESULT_CANCELED and status code 12501
// (sign-in cancelled). Needs a manifest entry.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    public static final String EXTRA_ID = "stub.google.id";
    public static final String EXTRA_DISPLAY_NAME = "stub.google.displayName";
    public static final String EXTRA_EMAIL = "stub.google.email";
    public static final String EXTRA_PHOTO_URL = "stub.google.photoUrl";
    public static final String EXTRA_STATUS_CODE = "stub.google.statusCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("stub.google.account", "").trim();
        Intent result = new Intent();
        if (account.isEmpty()) {
            result.putExtra(EXTRA_STATUS_CODE, 12501);
            setResult(RESULT_CANCELED, result);
        } else {
            String[] parts = account.split(",", 4);
            result.putExtra(EXTRA_ID, parts[0].trim());
            result.putExtra(EXTRA_DISPLAY_NAME, parts.length > 1 ? parts[1].trim() : "");
            result.putExtra(EXTRA_EMAIL, parts.length > 2 ? parts[2].trim() : "");
            if (parts.length > 3) {
                result.putExtra(EXTRA_PHOTO_URL, parts[3].trim());
            }
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
