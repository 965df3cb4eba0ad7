// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount: the local
// test account a sign-in returns.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Unlike Play services, it has no ID token or server auth code.
 */
public class GoogleSignInAccount {

    private final String id;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String displayName, String email, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
