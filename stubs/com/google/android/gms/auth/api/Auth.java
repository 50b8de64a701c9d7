// Stand-in for com.google.android.gms.auth.api.Auth (Google Play services auth, not served here):
// the sign-in API entry points the app uses. GoogleSignInApi is the local stand-in in
// GoogleSignInStandIn (the account comes from the run, see there).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = GoogleSignInStandIn.API;

    private Auth() {
    }
}
