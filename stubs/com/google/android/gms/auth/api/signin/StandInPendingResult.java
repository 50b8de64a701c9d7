// Part of the Google sign-in stand-in (Play services auth is not served here): a result that is
// already there when the call returns, as every stand-in sign-in call finishes locally.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

final class StandInPendingResult<R extends Result> extends OptionalPendingResult<R> {

    private final R result;

    StandInPendingResult(R result) {
        this.result = result;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public R get() {
        return result;
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
