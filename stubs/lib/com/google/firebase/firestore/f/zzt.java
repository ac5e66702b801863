// Stand-in for Firestore's internal WatchChange (firebase-firestore is not served): the change the
// serializer decodes from one listen response; it keeps that response.
package com.google.firebase.firestore.f;

import com.google.b.a.zzae;

public final class zzt {
    private final zzae response;

    public zzt(zzae response) {
        this.response = response;
    }

    public zzae response() {
        return response;
    }
}
