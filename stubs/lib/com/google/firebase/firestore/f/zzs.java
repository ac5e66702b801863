// Stand-in for Firestore's internal target data (firebase-firestore is not served): zzs.zzb is a
// concrete kind with a no-argument constructor, which zzr creates on first read.
package com.google.firebase.firestore.f;

public abstract class zzs {
    public static final class zzb extends zzs {
    }
}
