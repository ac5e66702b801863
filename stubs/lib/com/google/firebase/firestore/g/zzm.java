// Stand-in for the Firestore channel a stream runs on (firebase-firestore is not served): the
// first argument of the stream constructors. Nothing is sent over a network, so it has no members.
package com.google.firebase.firestore.g;

public final class zzm {
}
