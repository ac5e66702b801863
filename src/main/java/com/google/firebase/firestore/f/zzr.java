/*
 * Holds state for one target: a snapshot version fixed at construction, a zza state starting at
 * NONE, an optional zzs created on first read, and a ByteString that defaults to zzv.zzc_4, the
 * empty ByteString.
 */
package com.google.firebase.firestore.f;

import com.google.common.base.Preconditions;
import com.google.protobuf.ByteString;

import javax.annotation.Nullable;

public final class zzr {
    private final com.google.firebase.firestore.d.zzm zza_3;
    @Nullable
    private zzs zzc;
    private zza zzb = zza.NONE;
    private ByteString zzd = zzv.zzc_4;

    public zzr(com.google.firebase.firestore.d.zzm snapshotVersion) {
        this.zza_3 = snapshotVersion;
    }

    public zzr(zzs targetData, com.google.firebase.firestore.d.zzm snapshotVersion, zza state) {
        this.zzc = targetData;
        this.zza_3 = snapshotVersion;
        this.zzb = state;
    }

    public final zza zza() {
        return this.zzb;
    }

    public final void zza(zza state) {
        this.zzb = state;
    }

    /**
     * Never returns null, because a missing zzs is replaced once by a new zzs.zzb, and later calls
     * reuse that same object.
     */
    public final zzs zzb() {
        if (this.zzc == null) {
            this.zzc = new zzs.zzb();
        }
        return this.zzc;
    }

    public final void zza(@Nullable zzs targetData) {
        this.zzc = targetData;
    }

    public final com.google.firebase.firestore.d.zzm zzc() {
        return this.zza_3;
    }

    public final ByteString zzd() {
        return this.zzd;
    }

    /**
     * Rejects null with a NullPointerException. A bare null literal would not compile here, since
     * three zza overloads take unrelated reference types.
     */
    final void zza(ByteString resumeToken) {
        this.zzd = Preconditions.checkNotNull(resumeToken);
    }

    public enum zza {
        NONE,
        MARK_NOT_CURRENT,
        MARK_CURRENT
    }
}
