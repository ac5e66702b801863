/*
 * Checks zzv through its recorded sentRequests list. After a listener is given through zza, zza
 * with a target records a request holding the database name, that same target object and its
 * labels. zza with an int records a request carrying only that number as removeTarget. Before the
 * listener is given, and after zze, both calls throw IllegalStateException and record nothing.
 */
package com.google.firebase.firestore.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.b.a.zzac;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The watch stream zzv: watch and unwatch requests, only on an open stream. */
public class WatchStreamTest {
    /**
     * The same name is given to zzn and expected back in every request's database().
     */
    private static final String DB = "projects/p/databases/(default)";

    private final zzv stream = new zzv(new com.google.firebase.firestore.g.zzm(),
            new com.google.firebase.firestore.g.zza(), new zzn(DB));
    /**
     * The listener ignores its callbacks; passing it is what lets the stream accept watch and
     * unwatch calls.
     */
    private final zzv.zza listener = (version, change) -> { };

    @Test
    public void buildsWatchRequestsWithAndWithoutLabelsAndAnUnwatchWithTheTargetIdAlone() {
        com.google.firebase.firestore.c.zzac plain = new com.google.firebase.firestore.c.zzac(1, null);
        // Compared by equals later, so the request may hold a copy rather than this map.
        Map<String, String> labels = Map.of("goog-listen-tags", "limbo-document");
        com.google.firebase.firestore.c.zzac labelled = new com.google.firebase.firestore.c.zzac(2, labels);
        stream.zza(listener);

        stream.zza(plain);
        stream.zza(labelled);
        stream.zza(7);

        List<Object> sent = stream.sentRequests();
        assertEquals(3, sent.size());
        zzac watch = (zzac) sent.get(0);
        assertEquals(DB, watch.database());
        assertSame(plain, watch.target());
        // A target built with null labels yields an empty label map, not null.
        assertTrue(watch.labels().isEmpty());
        zzac watchWithLabels = (zzac) sent.get(1);
        assertSame(labelled, watchWithLabels.target());
        assertEquals(labels, watchWithLabels.labels());
        zzac unwatch = (zzac) sent.get(2);
        assertEquals(DB, unwatch.database());
        // 7 is not a watched target id; the unwatch request is built from the number alone.
        assertEquals(7, unwatch.removeTarget());
        assertNull(unwatch.target());
        assertTrue(unwatch.labels().isEmpty());
    }

    @Test
    public void refusesWatchAndUnwatchOnAClosedStream() {
        com.google.firebase.firestore.c.zzac target = new com.google.firebase.firestore.c.zzac(1, null);
        for (int round = 0; round < 2; round++) {
            // first before the stream is started, then after it was started and stopped
            assertEquals("Watching queries requires an open stream",
                    assertThrows(IllegalStateException.class, () -> stream.zza(target)).getMessage());
            assertEquals("Unwatching targets requires an open stream",
                    assertThrows(IllegalStateException.class, () -> stream.zza(1)).getMessage());
            stream.zza(listener);
            stream.zze();
        }
        // Both refused calls, in both rounds, left no request behind.
        assertTrue(stream.sentRequests().isEmpty());
    }
}
