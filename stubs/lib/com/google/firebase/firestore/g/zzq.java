// Stand-in for Firestore's internal Logger (firebase-firestore is not served): zzb(tag, message)
// logs a debug message, here to the java.util.logging logger named by the tag at level FINE.
package com.google.firebase.firestore.g;

import java.util.logging.Logger;

public final class zzq {
    private zzq() {
    }

    public static void zzb(String tag, String message) {
        Logger.getLogger(tag).fine(message);
    }
}
