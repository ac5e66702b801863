/*
 * Checks zzw through its recorded requests and a listener that logs events. zza with mutations
 * throws until a listener is given and again until the handshake is done. zzj sends the handshake
 * request with the database, no writes and an empty token. Each response passed to zzb stores its
 * stream token, which zzi returns. The first response sets zzh and reports the handshake; later
 * ones report the commit version followed by one version per write result. Each mutation request
 * carries its writes and the latest token.
 */
package com.google.firebase.firestore.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.b.a.zzba;
import com.google.b.a.zzbb;
import com.google.b.a.zzbc;
import com.google.firebase.firestore.d.a.zzd;
import com.google.firebase.firestore.d.a.zzg;
import com.google.firebase.firestore.d.zzm;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The write stream zzw: handshake first, then mutations carrying the latest stream token. */
public class WriteStreamTest {
    private static final String DB = "projects/p/databases/(default)";

    /**
     * Records "handshake" for the handshake callback and version objects for commits, in the order
     * they arrive.
     */
    private final List<Object> events = new ArrayList<>();
    private final zzw stream = new zzw(new com.google.firebase.firestore.g.zzm(),
            new com.google.firebase.firestore.g.zza(), new zzn(DB));
    private final zzw.zza listener = new zzw.zza() {
        @Override
        public void zza() {
            events.add("handshake");
        }

        @Override
        public void zza(zzm commitVersion, List<zzg> results) {
            // The commit version goes in before the result versions, so a response with two
            // results adds three entries.
            events.add(commitVersion);
            for (zzg result : results) {
                events.add(result.version());
            }
        }
    };

    /**
     * Reads the newest recorded request; it throws if nothing has been sent yet.
     */
    private zzba lastSent() {
        List<Object> sent = stream.sentRequests();
        return (zzba) sent.get(sent.size() - 1);
    }

    @Test
    public void refusesMutationsBeforeTheHandshake() {
        List<zzd> mutations = List.of(new zzd());
        assertEquals("Writing mutations requires an opened stream",
                assertThrows(IllegalStateException.class, () -> stream.zza(mutations)).getMessage());
        stream.zza(listener);
        // Giving a listener does not complete the handshake on its own.
        assertFalse(stream.zzh());
        assertEquals("Handshake must be complete before writing mutations",
                assertThrows(IllegalStateException.class, () -> stream.zza(mutations)).getMessage());
        assertTrue(stream.sentRequests().isEmpty());

        stream.zzj();
        assertEquals(DB, lastSent().database());
        assertTrue(lastSent().writes().isEmpty());
        // No response has arrived yet, so the handshake carries ByteString.EMPTY as its token.
        assertEquals(ByteString.EMPTY, lastSent().streamToken());
    }

    @Test
    public void takesTheStreamTokenFromEachResponseAndSendsItAfterTheMutations() {
        ByteString tokenA = ByteString.copyFromUtf8("a");
        ByteString tokenB = ByteString.copyFromUtf8("b");
        Timestamp commitTime = Timestamp.newBuilder().setSeconds(5).build();
        stream.zza(listener);
        stream.zzj();

        // This first response, with a default timestamp and no results, is reported only as
        // "handshake", not as a commit.
        stream.zzb(new zzbb(tokenA, Timestamp.getDefaultInstance(), Collections.emptyList()));
        assertTrue(stream.zzh());
        assertEquals(tokenA, stream.zzi());
        assertEquals(List.of("handshake"), events);

        zzd first = new zzd();
        zzd second = new zzd();
        stream.zza(List.of(first, second));
        // The second call sends tokenA, the token stored from the handshake response.
        assertEquals(List.of(first, second), lastSent().writes());
        assertEquals(tokenA, lastSent().streamToken());

        stream.zzb(new zzbb(tokenB, commitTime, List.of(new zzbc(), new zzbc())));
        assertEquals(tokenB, stream.zzi());
        zzm version = new zzm(commitTime);
        // commitTime of 5 seconds with two zzbc results adds the commit version plus one per
        // result: three entries, each equal to new zzm(commitTime) here.
        assertEquals(List.of("handshake", version, version, version), events);

        // An empty batch is still sent, with tokenB, the token from the latest response.
        stream.zza(Collections.emptyList());
        assertTrue(lastSent().writes().isEmpty());
        assertEquals(tokenB, lastSent().streamToken());
    }
}
