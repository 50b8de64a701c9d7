// Stand-in for com.google.android.gms.common.api.PendingResult (Google Play services base, not
// served here): only setResultCallback, which the app calls.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
