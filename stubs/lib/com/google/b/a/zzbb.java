// Stand-in for Firestore's WriteResponse message (firebase-firestore is not served): zza() is the
// stream token, zzb() the number of write results, zza(i) result i and zzc() the commit time,
// all as given to the constructor.
package com.google.b.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import java.util.ArrayList;
import java.util.List;

public final class zzbb {
    private final ByteString streamToken;
    private final Timestamp commitTime;
    private final List<zzbc> writeResults;

    public zzbb(ByteString streamToken, Timestamp commitTime, List<zzbc> writeResults) {
        this.streamToken = streamToken;
        this.commitTime = commitTime;
        this.writeResults = new ArrayList<>(writeResults);
    }

    public ByteString zza() {
        return streamToken;
    }

    public zzbc zza(int index) {
        return writeResults.get(index);
    }

    public int zzb() {
        return writeResults.size();
    }

    public Timestamp zzc() {
        return commitTime;
    }
}
