/*
 * Checks zzl's backoff only through what it logs at FINE. A handler on the logger named zzl
 * collects each message, and five tasks are scheduled back to back. Each logged line is then
 * parsed for its jittered delay and its base delay. The first task must run at once, and only the
 * last of the later tasks may run.
 */
package com.google.firebase.firestore.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The backoff zzl: delays 0, initial, ×1.5, ..., clamped to the maximum; one pending task. */
public class BackoffTest {
    /**
     * Group 1 is the delay actually used and group 2 the base it was jittered from; matches()
     * needs the whole message to fit, so any other message on this logger fails the check at the
     * loop below.
     */
    private static final Pattern LOGGED = Pattern.compile("Backing off for (\\d+)ms \\(base delay: (\\d+)ms\\)");

    @Test
    public void delaysGrowByHalfFromZeroToTheMaximumAndAPendingTaskIsCancelledFirst() throws Exception {
        Logger logger = Logger.getLogger("zzl");
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // FINE lets the backoff's messages through, and without parent handlers they reach only
        // this handler.
        logger.setLevel(Level.FINE);
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        try {
            List<String> ran = Collections.synchronizedList(new ArrayList<>());
            CountDownLatch firstRan = new CountDownLatch(1);
            // the factor passed (2.0) is ignored: zzl always grows by 1.5
            zzl backoff = new zzl(new zza(), zza.zzc.WRITE_STREAM_CONNECTION_BACKOFF, 200, 2.0, 400);

            backoff.zza(() -> {
                ran.add("first");
                firstRan.countDown();
            });
            assertTrue(firstRan.await(1, TimeUnit.SECONDS)); // base 0: runs at once, nothing logged
            long scheduled = System.nanoTime();
            // Each call comes while the previous task is still pending, so it takes that task's
            // place; none of these three tasks ever runs.
            for (int i = 1; i <= 3; i++) {
                String name = "cancelled " + i;
                backoff.zza(() -> ran.add(name));
            }
            backoff.zza(() -> ran.add("last"));
            // every delay is at most 1.5 × 400 ms; wait past that
            Thread.sleep(Math.max(0, 900 - (System.nanoTime() - scheduled) / 1_000_000));

            assertEquals(List.of("first", "last"), ran);
            List<Long> bases = new ArrayList<>();
            for (String message : logged) {
                Matcher m = LOGGED.matcher(message);
                assertTrue(message, m.matches());
                long delay = Long.parseLong(m.group(1));
                long base = Long.parseLong(m.group(2));
                assertTrue(message, delay >= base / 2 && delay <= base * 3 / 2);
                bases.add(base);
            }
            // With a 200 ms start and 400 ms maximum the bases trace 200, then 200 × 1.5 = 300,
            // then 450 clamped to 400, then 400 for the last call.
            assertEquals(List.of(200L, 300L, 400L, 400L), bases);
        } finally {
            // The logger is looked up by name, so the handler is removed even when an assertion
            // fails.
            logger.removeHandler(handler);
        }
    }
}
