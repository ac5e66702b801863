// Stand-in for the generated gRPC service descriptor of google.firestore.v1.Firestore
// (firebase-firestore is not served): zzd() names the Listen method, zzc() the Write method.
// gRPC is not on the class path, so the methods are named by their full gRPC method names.
package com.google.b.a;

public final class zzu {
    private zzu() {
    }

    public static String zzc() {
        return "google.firestore.v1.Firestore/Write";
    }

    public static String zzd() {
        return "google.firestore.v1.Firestore/Listen";
    }
}
