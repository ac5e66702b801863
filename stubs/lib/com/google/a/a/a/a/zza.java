// Stand-in for Firestore's internal assertion helper (firebase-firestore is not served):
// zza(condition, message, args) is a hard assertion that fails with the formatted message.
package com.google.a.a.a.a;

public final class zza {
    private zza() {
    }

    public static void zza(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(message, args));
        }
    }
}
