/*
 * Schedules a task on the dispatch queue after a growing, jittered delay and keeps at most one
 * such task pending, since each zza(Runnable) call cancels the previous one. zza() resets the base
 * delay to 0, and zzb() raises it to the maximum.
 */
package com.google.firebase.firestore.g;

public final class zzl {
    private long zzf;
    private zza.zzb zzg;
    private final double zzd;
    private final zza zza;
    private final long zzc;
    private final long zze;
    private final zza.zzc zzb;

    public zzl(zza dispatchQueue, zza.zzc timerId, long initialDelayMs, double backoffFactor, long maxDelayMs) {
        this.zza = dispatchQueue;
        this.zzb = timerId;
        this.zzc = initialDelayMs;
        this.zzd = 1.5d;
        this.zze = maxDelayMs;
        this.zzf = 0L;
    }

    public final void zza() {
        this.zzf = 0L;
    }

    public final void zzb() {
        this.zzf = this.zze;
    }

    public final void zza(Runnable r) {
        zzc();
        // The jitter shifts the wait by up to half the base in either direction. The base then
        // grows by 1.5x and is clamped to the range from initial to max. With initial 1000 and max
        // 60000, the waits are 0, then about 1000, 1500 and 2250.
        long delayWithJitterMs = this.zzf + ((long) ((Math.random() - 0.5d) * this.zzf));
        if (this.zzf > 0) {
            zzq.zzb(getClass().getSimpleName(), "Backing off for " + delayWithJitterMs + "ms (base delay: " + this.zzf + "ms)");
        }
        this.zzg = this.zza.zza(this.zzb, delayWithJitterMs, r);
        this.zzf = (long) (this.zzf * this.zzd);
        if (this.zzf < this.zzc) {
            this.zzf = this.zzc;
        } else if (this.zzf > this.zze) {
            this.zzf = this.zze;
        }
    }

    public final void zzc() {
        if (this.zzg != null) {
            this.zzg.zza();
            this.zzg = null;
        }
    }
}
