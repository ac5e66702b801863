package com.mimenix.aigrow.util;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the I/O pool and their results are delivered on the Android main thread.
 */
public class AppSchedular implements IScheduler {
    @Override
    public Scheduler backgroundThread() {
        // The io pool grows as needed, which suits blocking network calls.
        return Schedulers.io();
    }

    @Override
    public Scheduler mainThread() {
        // Views may only be touched on this thread.
        return AndroidSchedulers.mainThread();
    }
}
