package com.mimenix.aigrow.util;

import io.reactivex.Scheduler;

/**
 * Supplies the RxJava schedulers for background work and main-thread delivery.
 */
public interface IScheduler {
    Scheduler backgroundThread();
    Scheduler mainThread();
}
