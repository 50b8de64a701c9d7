// Stand-in for com.google.android.gms.common.api.Api (Google Play services base, not served here):
// only the handle that Auth.GOOGLE_SIGN_IN_API and GoogleApiClient.Builder.addApi need.
package com.google.android.gms.common.api;

public final class Api<O> {
}
