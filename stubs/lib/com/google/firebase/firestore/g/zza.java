// Stand-in for Firestore's internal AsyncQueue (firebase-firestore is not served): zza(timerId,
// delayMs, task) runs the task after the delay on a single daemon thread and returns the pending
// task (zzb), whose zza() cancels it. zzc names the timers.
package com.google.firebase.firestore.g;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class zza {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "firestore-async-queue");
        thread.setDaemon(true);
        return thread;
    });

    public zzb zza(zzc timerId, long delayMs, Runnable task) {
        return new zzb(executor.schedule(task, delayMs, TimeUnit.MILLISECONDS));
    }

    public enum zzc {
        LISTEN_STREAM_CONNECTION_BACKOFF,
        LISTEN_STREAM_IDLE,
        WRITE_STREAM_CONNECTION_BACKOFF,
        WRITE_STREAM_IDLE
    }

    /** A scheduled task. */
    public static final class zzb {
        private final ScheduledFuture<?> future;

        zzb(ScheduledFuture<?> future) {
            this.future = future;
        }

        /** Cancels the task if it has not run yet. */
        public void zza() {
            future.cancel(false);
        }
    }
}
