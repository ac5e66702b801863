// Part of the play-services-plus stand-in (not served by any registry): a PendingResult that
// already has its result, handed straight to a callback unless it was cancelled.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.TimeUnit;

class CompletedPendingResult<R extends Result> extends PendingResult<R> {

    private final R result;
    private boolean canceled;

    CompletedPendingResult(R result) {
        this.result = result;
    }

    @Override
    public R await() {
        return result;
    }

    @Override
    public R await(long time, TimeUnit unit) {
        return result;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Runs the callback on the caller's thread. Play services posts it to the client's looper.
     */
    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        if (!canceled) {
            callback.onResult(result);
        }
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
    }
}
