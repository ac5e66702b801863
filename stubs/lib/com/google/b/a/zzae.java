// Stand-in for Firestore's ListenResponse message (firebase-firestore is not served): zza() is the
// kind of response (zzb), zzb() the target change, whose zzc() is the number of target ids and
// zzf() the read time. Built with the kind and the target change it answers.
package com.google.b.a;

import com.google.protobuf.Timestamp;

public final class zzae {
    private final zzb responseType;
    private final TargetChange targetChange;

    /**
     * Any kind may carry a target change here. The message's oneof allows it only for
     * TARGET_CHANGE.
     */
    public zzae(zzb responseType, TargetChange targetChange) {
        this.responseType = responseType;
        this.targetChange = targetChange;
    }

    public zzb zza() {
        return responseType;
    }

    public TargetChange zzb() {
        return targetChange;
    }

    public enum zzb {
        TARGET_CHANGE,
        DOCUMENT_CHANGE,
        DOCUMENT_DELETE,
        DOCUMENT_REMOVE,
        FILTER,
        RESPONSETYPE_NOT_SET
    }

    /** The target change carried by a response. */
    public static final class TargetChange {
        private final int targetIdCount;
        private final Timestamp readTime;

        public TargetChange(int targetIdCount, Timestamp readTime) {
            this.targetIdCount = targetIdCount;
            this.readTime = readTime;
        }

        public int zzc() {
            return targetIdCount;
        }

        public Timestamp zzf() {
            return readTime;
        }
    }
}
