// Stand-in for com.google.android.gms.common.api.OptionalPendingResult (Google Play services base,
// not served here): isDone and get, as LoginActivity calls them after silentSignIn.
package com.google.android.gms.common.api;

public abstract class OptionalPendingResult<R extends Result> extends PendingResult<R> {

    public abstract boolean isDone();

    public abstract R get();
}
