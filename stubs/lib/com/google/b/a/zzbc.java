// Stand-in for Firestore's WriteResult message (firebase-firestore is not served): one entry of a
// write response. The files only pass it on to the serializer, so it carries no fields.
package com.google.b.a;

public final class zzbc {
}
