// Stand-in for Firestore's internal AbstractStream (firebase-firestore is not served): the base of
// the watch and write streams. It keeps the started and open state, the listener (zzb_3) and the
// connection backoff (zza_3); zza(Object) sends a request, which is recorded (sentRequests())
// since no network is involved, and opening the stream calls the zzc() hook.
package com.google.firebase.firestore.f;

import com.google.firebase.firestore.g.zzl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class zza {
    protected final zzl zza_3;
    protected zzq.zzb zzb_3;
    private boolean started;
    private boolean open;
    private final List<Object> sent = new ArrayList<>();

    /**
     * @param channel the channel the stream runs on
     * @param method the full name of the gRPC method the stream calls
     * @param queue the queue the connection backoff is scheduled on
     * @param connectionTimerId the timer id of the connection backoff
     * @param idleTimerId the timer id of the idle timeout
     */
    zza(com.google.firebase.firestore.g.zzm channel, String method,
            com.google.firebase.firestore.g.zza queue,
            com.google.firebase.firestore.g.zza.zzc connectionTimerId,
            com.google.firebase.firestore.g.zza.zzc idleTimerId) {
        // channel, method and idleTimerId are ignored in this stub; Firestore uses them to open
        // the call and to close an idle stream.
        this.zza_3 = new zzl(queue, connectionTimerId, 1000L, 1.5d, 60000L);
    }

    /** Whether the stream is started. */
    public boolean zza() {
        return started;
    }

    /** Whether the stream is open. */
    public boolean zzb() {
        return open;
    }

    /** Starts the stream with the given listener. */
    public void zza(zzq.zzb listener) {
        this.zzb_3 = listener;
        zzd();
    }

    /** Starts and opens the stream, then calls the onOpen hook zzc(). */
    public void zzd() {
        started = true;
        open = true;
        zzc();
    }

    /** Stops the stream and cancels any pending backoff. */
    public void zze() {
        started = false;
        open = false;
        zza_3.zzc();
    }

    /** Called when the stream opens. */
    protected void zzc() {
    }

    /** Handles one response from the server. */
    public abstract void zzb(Object response);

    /** Sends a request on the stream. */
    protected void zza(Object request) {
        sent.add(request);
    }

    /** The requests sent so far, oldest first. */
    public List<Object> sentRequests() {
        return Collections.unmodifiableList(sent);
    }
}
