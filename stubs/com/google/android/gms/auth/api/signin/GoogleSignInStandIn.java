// Stand-in for Google sign-in (Play services auth, not served here): the GoogleSignInApi behind
// Auth.GoogleSignInApi. No Google account is reached. The account a sign-in returns is the one the
// run names:
//   - from code (a test, a debug hook): GoogleSignInStandIn.setAccount(email, displayName[, idToken,
//     serverAuthCode, photoUrl]);
//   - or typed into the small screen that getSignInIntent opens (GoogleSignInStandInActivity).
// getSignInResultFromIntent gives that account, or a cancelled result when none is named.
// silentSignIn gives the last account signed in (kept in memory and in SharedPreferences);
// signOut and revokeAccess forget it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInStandIn implements GoogleSignInApi {

    public static final GoogleSignInStandIn API = new GoogleSignInStandIn();

    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static final String PREFS = "google_sign_in_stand_in";

    private static GoogleSignInAccount namedAccount;

    private static GoogleSignInAccount lastAccount;

    private static Context signInContext;

    private GoogleSignInStandIn() {
    }

    public static void setAccount(String email, String displayName) {
        setAccount(email, displayName, null, null, null);
    }

    public static synchronized void setAccount(String email, String displayName, String idToken,
            String serverAuthCode, String photoUrl) {
        namedAccount = account(email, displayName, idToken, serverAuthCode, photoUrl);
    }

    static synchronized GoogleSignInAccount namedAccount() {
        return namedAccount;
    }

    private static GoogleSignInAccount account(String email, String displayName, String idToken,
            String serverAuthCode, String photoUrl) {
        if (email == null || email.isEmpty()) {
            return null;
        }
        return new GoogleSignInAccount(email, displayName, idToken, serverAuthCode,
                photoUrl == null ? null : Uri.parse(photoUrl));
    }

    @Override
    public synchronized Intent getSignInIntent(GoogleApiClient client) {
        signInContext = client.getContext();
        return new Intent(client.getContext(), GoogleSignInStandInActivity.class);
    }

    /**
     * Reads nothing from the intent, unlike the real API, which takes the account from the
     * intent's extras: any non-null intent yields the account last named here, else a cancelled
     * status.
     */
    @Override
    public synchronized GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = namedAccount();
        if (data == null || account == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        lastAccount = account;
        if (signInContext != null) {
            prefs(signInContext).edit()
                    .putString("email", account.getEmail())
                    .putString("displayName", account.getDisplayName())
                    .putString("idToken", account.getIdToken())
                    .putString("serverAuthCode", account.getServerAuthCode())
                    .putString("photoUrl", account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString())
                    .apply();
        }
        return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
    }

    /**
     * Returns a result that is already done, taken from memory or saved preferences; the real call
     * may stay pending while it checks with Google.
     */
    @Override
    public synchronized OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        if (lastAccount == null) {
            SharedPreferences prefs = prefs(client.getContext());
            lastAccount = account(prefs.getString("email", null), prefs.getString("displayName", null),
                    prefs.getString("idToken", null), prefs.getString("serverAuthCode", null),
                    prefs.getString("photoUrl", null));
        }
        GoogleSignInResult result = lastAccount != null
                ? new GoogleSignInResult(lastAccount, Status.RESULT_SUCCESS)
                : new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
        return new StandInPendingResult<>(result);
    }

    @Override
    public PendingResult<Status> signOut(GoogleApiClient client) {
        forgetLastAccount(client);
        return new StandInPendingResult<>(Status.RESULT_SUCCESS);
    }

    /**
     * Does the same as signOut here; the real call also revokes the app's granted access at
     * Google.
     */
    @Override
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        forgetLastAccount(client);
        return new StandInPendingResult<>(Status.RESULT_SUCCESS);
    }

    private static synchronized void forgetLastAccount(GoogleApiClient client) {
        lastAccount = null;
        prefs(client.getContext()).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
