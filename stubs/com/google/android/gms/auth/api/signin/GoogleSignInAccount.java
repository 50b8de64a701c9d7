// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Play services
// auth, not served here): the getters LoginActivity reads.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Holds only five fields; the real class also gives an id, given and family names and granted
 * scopes.
 */
public class GoogleSignInAccount {

    private final String email;
    private final String displayName;
    private final String idToken;
    private final String serverAuthCode;
    private final Uri photoUrl;

    GoogleSignInAccount(String email, String displayName, String idToken, String serverAuthCode, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
        this.serverAuthCode = serverAuthCode;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
