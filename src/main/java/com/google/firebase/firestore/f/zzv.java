/*
 * Turns each listen-stream response into a decoded change and a version, then passes both to the
 * zzv.zza listener held by the base class. zza(zzac) and zza(int) build add and remove requests
 * through the serializer zzd, and both check super.zzb() first.
 */
package com.google.firebase.firestore.f;

import com.google.b.a.zzae;
import com.google.firebase.firestore.c.zzac;
import com.google.protobuf.ByteString;

import java.util.Map;

public final class zzv extends com.google.firebase.firestore.f.zza {
    public static final ByteString zzc_4 = ByteString.EMPTY;
    private final zzn zzd;

    interface zza extends zzq.zzb {
        void zza(com.google.firebase.firestore.d.zzm version, zzt change);
    }

    @Override
    public final boolean zza() {
        return super.zza();
    }

    @Override
    public final void zzb(Object obj) {
        // The cast assumes every response is a zzae, and the later cast assumes the base listener
        // implements zzv.zza; either mismatch throws ClassCastException.
        zzae wrappedReadResponse = (zzae) obj;
        zza_3.zza();
        zzt watchChange = this.zzd.zza(wrappedReadResponse);
        // The version is the constant d.zzm.zza for every response except a TARGET_CHANGE whose
        // zzc() is 0. Only in that case is zzf() decoded by the serializer.
        com.google.firebase.firestore.d.zzm snapshotVersion = wrappedReadResponse.zza() != zzae.zzb.TARGET_CHANGE ? com.google.firebase.firestore.d.zzm.zza : wrappedReadResponse.zzb().zzc() != 0 ? com.google.firebase.firestore.d.zzm.zza : this.zzd.zzb(wrappedReadResponse.zzb().zzf());
        ((zza) zzb_3).zza(snapshotVersion, watchChange);
    }

    @Override
    public final boolean zzb() {
        return super.zzb();
    }

    @Override
    public final void zzd() {
        super.zzd();
    }

    @Override
    public final void zze() {
        super.zze();
    }

    zzv(com.google.firebase.firestore.g.zzm asyncQueue, com.google.firebase.firestore.g.zza networkChannel, zzn serializer) {
        super(asyncQueue, com.google.b.a.zzu.zzd(), networkChannel, com.google.firebase.firestore.g.zza.zzc.LISTEN_STREAM_CONNECTION_BACKOFF, com.google.firebase.firestore.g.zza.zzc.LISTEN_STREAM_IDLE);
        this.zzd = serializer;
    }

    public final void zza(zzac target) {
        com.google.a.a.a.a.zza.zza(super.zzb(), "Watching queries requires an open stream");
        com.google.b.a.zzac.zza builder = com.google.b.a.zzac.zza().zza(this.zzd.zza()).zza(this.zzd.zzb(target));
        Map<String, String> map = this.zzd.zza(target);
        // The map from zzd.zza(target) is added only when it is non-null; a null result leaves the
        // request without it.
        if (map != null) {
            builder.zza(map);
        }
        zza(builder.build());
    }

    public final void zza(int targetId) {
        com.google.a.a.a.a.zza.zza(super.zzb(), "Unwatching targets requires an open stream");
        zza(com.google.b.a.zzac.zza().zza(this.zzd.zza()).zza(targetId).build());
    }
}
