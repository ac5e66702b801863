// Stand-in for Firestore's internal MutationResult (firebase-firestore is not served): the outcome
// of one write, holding the version it was decoded with.
package com.google.firebase.firestore.d.a;

import com.google.firebase.firestore.d.zzm;

public final class zzg {
    private final zzm version;

    public zzg(zzm version) {
        this.version = version;
    }

    public zzm version() {
        return version;
    }
}
