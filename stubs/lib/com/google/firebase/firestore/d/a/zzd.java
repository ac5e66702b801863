// Stand-in for Firestore's internal Mutation (firebase-firestore is not served): one change to
// write. The files only hand it to the serializer, so it carries no fields.
package com.google.firebase.firestore.d.a;

public class zzd {
}
