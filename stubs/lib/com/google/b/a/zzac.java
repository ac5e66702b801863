// Stand-in for Firestore's ListenRequest message (firebase-firestore is not served): zza() makes a
// builder that takes the database, the target to add or the target id to remove, and the labels.
// The readable accessors are for tests; the files only build requests.
package com.google.b.a;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class zzac {
    private final String database;
    private final Object target;
    private final int removeTarget;
    private final Map<String, String> labels;

    private zzac(zza builder) {
        this.database = builder.database;
        this.target = builder.target;
        this.removeTarget = builder.removeTarget;
        this.labels = Collections.unmodifiableMap(new LinkedHashMap<>(builder.labels));
    }

    public static zza zza() {
        return new zza();
    }

    public String database() {
        return database;
    }

    /** The encoded target to watch, or null for a removal. */
    public Object target() {
        return target;
    }

    /** The target id to stop watching, or 0 when a target is added. */
    public int removeTarget() {
        return removeTarget;
    }

    /** The labels, empty when none were set. */
    public Map<String, String> labels() {
        return labels;
    }

    public static final class zza {
        private String database = "";
        private Object target;
        private int removeTarget;
        private final Map<String, String> labels = new LinkedHashMap<>();

        private zza() {
        }

        public zza zza(String database) {
            this.database = database;
            return this;
        }

        /**
         * Both target and removal can be set here. In ListenRequest they form one oneof, so
         * setting one clears the other.
         */
        public zza zza(Object target) {
            this.target = target;
            return this;
        }

        public zza zza(int removeTarget) {
            this.removeTarget = removeTarget;
            return this;
        }

        public zza zza(Map<String, String> labels) {
            this.labels.putAll(labels);
            return this;
        }

        public zzac build() {
            return new zzac(this);
        }
    }
}
