// Stand-in for Firestore's internal Stream interface (firebase-firestore is not served): the files
// use only its nested callback type zzb, which the watch and write listeners extend.
package com.google.firebase.firestore.f;

public interface zzq {
    interface zzb {
    }
}
