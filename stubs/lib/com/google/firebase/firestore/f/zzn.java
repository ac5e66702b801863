// Stand-in for Firestore's internal RemoteSerializer (firebase-firestore is not served): converts
// between the model types and the request/response messages. The messages are stand-ins too, so a
// target and a mutation are sent as themselves rather than as wire messages.
package com.google.firebase.firestore.f;

import com.google.b.a.zzae;
import com.google.b.a.zzbc;
import com.google.firebase.firestore.c.zzac;
import com.google.firebase.firestore.d.a.zzd;
import com.google.firebase.firestore.d.a.zzg;
import com.google.firebase.firestore.d.zzm;
import com.google.protobuf.Timestamp;

import java.util.Map;

public final class zzn {
    private final String databaseName;

    public zzn(String databaseName) {
        this.databaseName = databaseName;
    }

    /** The database name every request names. */
    public String zza() {
        return databaseName;
    }

    /** Encodes the target to watch. */
    public Object zzb(zzac target) {
        return target;
    }

    /** The labels of the target's listen request, or null for none. */
    public Map<String, String> zza(zzac target) {
        return target.labels();
    }

    public zzt zza(zzae response) {
        return new zzt(response);
    }

    public zzm zzb(Timestamp timestamp) {
        return new zzm(timestamp);
    }

    /** Encodes a mutation as a write. */
    public Object zza(zzd mutation) {
        return mutation;
    }

    public zzg zza(zzbc result, zzm commitVersion) {
        // This stub always uses commitVersion; Firestore uses the result's update time when one is
        // set.
        return new zzg(commitVersion);
    }
}
