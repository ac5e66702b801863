// Stand-in for Firestore's internal SnapshotVersion (firebase-firestore is not served): a point in
// time; the constant zza is the empty version (NONE).
package com.google.firebase.firestore.d;

import com.google.protobuf.Timestamp;

public final class zzm {
    public static final zzm zza = new zzm(Timestamp.getDefaultInstance());

    private final Timestamp timestamp;

    public zzm(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public Timestamp timestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof zzm && ((zzm) other).timestamp.equals(timestamp);
    }

    @Override
    public int hashCode() {
        return timestamp.hashCode();
    }

    @Override
    public String toString() {
        return "zzm(" + timestamp.getSeconds() + "s " + timestamp.getNanos() + "ns)";
    }
}
