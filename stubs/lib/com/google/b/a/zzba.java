// Stand-in for Firestore's WriteRequest message (firebase-firestore is not served): zza() makes a
// builder that takes the database, the encoded writes (in order) and the stream token.
// The readable accessors are for tests; the files only build requests.
package com.google.b.a;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzba {
    private final String database;
    private final List<Object> writes;
    private final ByteString streamToken;

    private zzba(zza builder) {
        this.database = builder.database;
        this.writes = Collections.unmodifiableList(new ArrayList<>(builder.writes));
        this.streamToken = builder.streamToken;
    }

    public static zza zza() {
        return new zza();
    }

    public String database() {
        return database;
    }

    public List<Object> writes() {
        return writes;
    }

    /** The stream token, empty when none was set. */
    public ByteString streamToken() {
        return streamToken;
    }

    public static final class zza {
        private String database = "";
        private final List<Object> writes = new ArrayList<>();
        private ByteString streamToken = ByteString.EMPTY;

        private zza() {
        }

        public zza zza(String database) {
            this.database = database;
            return this;
        }

        public zza zza(Object write) {
            this.writes.add(write);
            return this;
        }

        public zza zza(ByteString streamToken) {
            this.streamToken = streamToken;
            return this;
        }

        public zzba build() {
            return new zzba(this);
        }
    }
}
