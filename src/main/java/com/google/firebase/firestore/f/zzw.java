/*
 * Drives a write stream in two phases. After start, the first response answers the handshake: it
 * sets zze and fires the listener's zza(). Every later response is decoded into a commit version
 * and a list of results. Each response also replaces the stream token zzf, and zza(List) attaches
 * the current token to every batch it sends. zzj must run before zza(List), and zza(zza) clears
 * zze, so each restart repeats the handshake.
 */
package com.google.firebase.firestore.f;

import com.google.b.a.zzba;
import com.google.b.a.zzbb;
import com.google.b.a.zzbc;
import com.google.common.base.Preconditions;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzw extends com.google.firebase.firestore.f.zza {
    public static final ByteString zzc_4 = ByteString.EMPTY;
    private boolean zze = false;
    private ByteString zzf = zzw.zzc_4;
    private final zzn zzd;

    public interface zza extends zzq.zzb {
        void zza();

        void zza(com.google.firebase.firestore.d.zzm commitVersion, List<com.google.firebase.firestore.d.a.zzg> results);
    }

    @Override
    public final void zza(zzq.zzb callback) {
        // Resolves to the more specific zza(zza) overload, so the handshake flag is reset. A
        // callback that is not a zzw.zza throws ClassCastException.
        zza((zza) callback);
    }

    @Override
    public final boolean zza() {
        return super.zza();
    }

    @Override
    public final void zzb(Object responseArg) {
        zzbb response = (zzbb) responseArg;
        this.zzf = response.zza();
        // The token above is stored even for the handshake answer, whose results are not read.
        if (!this.zze) {
            this.zze = true;
            ((zza) zzb_3).zza();
            return;
        }
        zza_3.zza();
        com.google.firebase.firestore.d.zzm commitVersion = this.zzd.zzb(response.zzc());
        int count = response.zzb();
        List<com.google.firebase.firestore.d.a.zzg> results = new ArrayList<>(count);
        // Results keep the response's order, and each is decoded with the same commitVersion; a
        // response with 2 results yields a 2-element list.
        for (int i = 0; i < count; i++) {
            zzbc result = response.zza(i);
            results.add(this.zzd.zza(result, commitVersion));
        }
        ((zza) zzb_3).zza(commitVersion, results);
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

    zzw(com.google.firebase.firestore.g.zzm asyncQueue, com.google.firebase.firestore.g.zza networkChannel, zzn serializer) {
        super(asyncQueue, com.google.b.a.zzu.zzc(), networkChannel, com.google.firebase.firestore.g.zza.zzc.WRITE_STREAM_CONNECTION_BACKOFF, com.google.firebase.firestore.g.zza.zzc.WRITE_STREAM_IDLE);
        this.zzd = serializer;
    }

    public final void zza(zza callback) {
        this.zze = false;
        super.zza(callback);
    }

    @Override
    protected final void zzc() {
        // Once the handshake is done, this sends an empty batch, which carries only the current
        // stream token.
        if (this.zze) {
            zza(Collections.emptyList());
        }
    }

    final boolean zzh() {
        return this.zze;
    }

    final ByteString zzi() {
        return this.zzf;
    }

    final void zza(ByteString streamToken) {
        this.zzf = Preconditions.checkNotNull(streamToken);
    }

    final void zzj() {
        com.google.a.a.a.a.zza.zza(super.zzb(), "Writing handshake requires an opened stream");
        com.google.a.a.a.a.zza.zza(!this.zze, "Handshake already completed");
        zza(zzba.zza().zza(this.zzd.zza()).build());
    }

    final void zza(List<com.google.firebase.firestore.d.a.zzd> mutations) {
        com.google.a.a.a.a.zza.zza(super.zzb(), "Writing mutations requires an opened stream");
        com.google.a.a.a.a.zza.zza(this.zze, "Handshake must be complete before writing mutations");
        zzba.zza writes = zzba.zza();
        for (com.google.firebase.firestore.d.a.zzd mutation : mutations) {
            writes.zza(this.zzd.zza(mutation));
        }
        writes.zza(this.zzf);
        zza(writes.build());
    }
}
